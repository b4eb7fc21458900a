/*
 * Finds the activity the manifest marks as launcher through the package manager, rather than
 * naming MainActivity, and builds it with the launch intent. Rows are read from the RecyclerView's
 * attached children, so only rows laid out on the screen are printed. The decor view is then drawn
 * into a bitmap of its measured size and saved.
 */
package sheva.howtodrawshevchenko;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

import static org.robolectric.RuntimeEnvironment.getApplication;

/**
 * Starts the app under Robolectric as the launcher would (README: the start command), prints the
 * rows of the lesson list and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Intent intent = getApplication().getPackageManager().getLaunchIntentForPackage(getApplication().getPackageName());
        Activity activity = Robolectric.buildActivity(Activity.class.getClassLoader()
                .loadClass(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Drains the work posted during setup before the rows are read.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        RecyclerView list = screen.findViewById(R.id.rvMainList);
        // getChildCount counts the rows currently laid out, not all the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println(text(row, R.id.tvItemName) + " | " + text(row, R.id.tvItemSteps) + " | "
                    + text(row, R.id.tvItemComplexity) + " | "
                    + (row.findViewById(R.id.ivItemLocked).getVisibility() == View.VISIBLE ? "locked" : "open"));
        }
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The target folder must already exist relative to the working directory, or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
