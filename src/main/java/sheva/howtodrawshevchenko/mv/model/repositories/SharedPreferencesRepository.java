/*
 * Stores one boolean for each integer id in the given SharedPreferences, with the id's decimal
 * string as the key, e.g. id 5 is stored under "5".
 */
package sheva.howtodrawshevchenko.mv.model.repositories;

import android.content.SharedPreferences;

public class SharedPreferencesRepository {

    private SharedPreferences sharedPreferences;

    public SharedPreferencesRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }


    public void setStateForId(int key, boolean state) {
        // apply writes asynchronously, so reads see the new value at once, but it reaches disk
        // later.
        sharedPreferences.edit().putBoolean(String.valueOf(key), state).apply();
    }

    public boolean getStateForId(int key) {
        // An id that was never stored reads as true.
        return sharedPreferences.getBoolean(String.valueOf(key), true);
    }

    public boolean getStateForId(int key, boolean defaultState) {
        return sharedPreferences.getBoolean( String.valueOf(key), defaultState );
    }

    public void destroy() {
        sharedPreferences = null;
    }

}
