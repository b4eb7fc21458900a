/*
 * Loads lesson images from the app assets: each lesson has a folder named "lesson" plus a
 * two-digit id that holds icon.png and the step images. Both loaders open the file, decode it with
 * Drawable.createFromStream and close the stream; destroy clears the Context and must be the last
 * call.
 */
package sheva.howtodrawshevchenko.mv.model.repositories;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetRepository {

    private Context context;

    public AssetRepository(Context context) {
        this.context = context;
    }

    public Drawable getIconForLesson(int lessonId) throws IOException {
        String lessonFolder;
        // Ids below 10 get a leading zero, so id 7 maps to lesson07 and id 12 to lesson12.
        if (lessonId >= 10) {
            lessonFolder = "lesson" + lessonId;
        } else {
            lessonFolder = "lesson" + "0" + lessonId;
        }
        AssetManager assetManager = context.getAssets();
        try (InputStream is = assetManager.open(lessonFolder + "/" + "icon" + ".png")) {
            return Drawable.createFromStream(is, null);
        }
    }

    public Drawable getImageForLessonAndStep(int lessonId, int step) throws IOException {
        String lessonFolder;
        if (lessonId >= 10) {
            Log.v("AssetRepository", "lessId = " + lessonId + " | step = " + step);
            lessonFolder = "lesson" + lessonId;
        } else {
            lessonFolder = "lesson" + "0" + lessonId;
        }
        AssetManager assetManager = context.getAssets();
        // list returns the entry names in the folder, and the step image is chosen by its index in
        // this array.
        String[] drawables = assetManager.list(lessonFolder);
        Log.v("AssetRep", String.valueOf(assetManager.list(lessonFolder).length));

        // Step 0 takes entry 1 and step n takes entry n+1, so entry 0 is never used; an index past
        // the array throws ArrayIndexOutOfBoundsException, not IOException.
        String filePath = drawables[step+1];
        try (InputStream is = assetManager.open(lessonFolder + "/" + filePath)) {
            return Drawable.createFromStream(is, null);
        }
    }

    public void destroy() {
        context = null;
    }
}
