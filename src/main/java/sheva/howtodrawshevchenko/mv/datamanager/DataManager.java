/*
 * Shared string constants; SHAREDPREFERENCES_NAME names the preference file that DataManager
 * opens.
 */
package sheva.howtodrawshevchenko.mv.datamanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;

import java.io.IOException;

import sheva.howtodrawshevchenko.IConstants;
import sheva.howtodrawshevchenko.mv.model.repositories.AssetRepository;
import sheva.howtodrawshevchenko.mv.model.repositories.SharedPreferencesRepository;

public class DataManager {

    private AssetRepository assetRepository;
    private SharedPreferencesRepository sharedPreferencesRepository;

    public DataManager(Context context) {
        assetRepository = new AssetRepository(context);
        // The file is opened in private mode under one fixed name, so every DataManager, built
        // from any Context of the app, shares the same stored states.
        sharedPreferencesRepository = new SharedPreferencesRepository(context.getSharedPreferences(IConstants.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE));
    }

    @Nullable
    public Drawable getIconForLessonId(int lessonId) {
        Drawable drawable = null;
        try {
            drawable = assetRepository.getIconForLesson(lessonId);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Nullable
    public Drawable getImageForLessonAndStep(int lessonId, int number) {
        Drawable drawable = null;
        try {
            drawable = assetRepository.getImageForLessonAndStep(lessonId, number);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    public void setStateForId(int id, boolean state) {
        sharedPreferencesRepository.setStateForId(id, state);
    }

    public boolean getStateForId(int id) {
        return sharedPreferencesRepository.getStateForId(id);
    }

    public boolean getStateForId(int id, boolean defaultState) {
        return sharedPreferencesRepository.getStateForId(id, defaultState);
    }

    public void destroy() {
        assetRepository.destroy();
        sharedPreferencesRepository.destroy();
    }
}
