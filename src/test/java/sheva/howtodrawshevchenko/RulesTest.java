/*
 * Checks the rules behind the user jobs: how AssetRepository names lesson folders and picks step
 * images, that an unmapped attribute or element in listdata.xml leaves the list empty, and that a
 * stored lock flag overrides the position rule. The parse test replaces MainActivity's assets by
 * subclassing it. The subclass returns an AssetManager built over a temporary zip that holds only
 * assets/listdata.xml.
 */
package sheva.howtodrawshevchenko;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sheva.howtodrawshevchenko.mv.model.entities.Lesson;
import sheva.howtodrawshevchenko.mv.model.repositories.AssetRepository;
import sheva.howtodrawshevchenko.mv.view.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs rest on: asset folder names and step listing, the strict listdata.xml parse,
 * and a stored lesson state over the 30 % rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void lessonFolderIsZeroPaddedBelowTenAndStepTakesItsEntryOfTheListing() throws IOException {
        AssetRepository repository = new AssetRepository(getApplication());
        // Both results are discarded; these calls only need to run without throwing.
        repository.getIconForLesson(3);
        repository.getIconForLesson(12);
        ImageView view = new ImageView(getApplication());
        // Lesson 3 uses folder lesson03 and lesson 12 uses lesson12, so numbers below ten get a
        // leading zero.
        view.setImageDrawable(repository.getImageForLessonAndStep(3, 0));
        assertTrue(JobsTest.sameImage(view, "lesson03/step0.png"));
        // The step index picks the matching entry of the folder listing, here step4.png.
        view.setImageDrawable(repository.getImageForLessonAndStep(12, 4));
        assertTrue(JobsTest.sameImage(view, "lesson12/step4.png"));
    }

    @Test
    public void listDataWithUnmappedXmlFailsToParseAndTheListStaysEmpty() throws IOException {
        // Left unclosed so each case can add to the tag before ending it.
        String lesson = "<lesson id=\"1\" name=\"Eyes\" steps=\"2\" rate=\"1\" order=\"1\"";
        // Case 0 is valid, case 1 adds an unmapped attribute, and case 2 adds an unmapped element.
        String[] listData = {"<app>" + lesson + " /></app>", "<app>" + lesson + " author=\"T\" /></app>",
                "<app>" + lesson + " /><title>T</title></app>"};
        for (int i = 0; i < listData.length; i++) {
            // Set before the activity is built, since listdata.xml is read from getAssets.
            OtherListDataActivity.assets = assetsWithListData(listData[i]);
            MainActivity activity = Robolectric.buildActivity(OtherListDataActivity.class).setup().get();
            // Valid XML gives one row. Either unmapped piece must fail the whole parse, leaving
            // zero rows without crashing setup.
            assertEquals(i == 0 ? 1 : 0, ((RecyclerView) activity.findViewById(R.id.rvMainList)).getAdapter().getItemCount());
        }
    }

    @Test
    public void storedStateWinsOverThePositionRuleEitherWay() {
        // Moustache (id 12) is first and Portrait (id 7) last in the sorted list.
        getApplication().getSharedPreferences(IConstants.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE).edit()
                .putBoolean("12", true).putBoolean("7", false).apply();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains posted work so the list is filled before its rows are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rvMainList);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        View last = list.findViewHolderForAdapterPosition(4).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.ivItemLocked).getVisibility());
        assertEquals(View.GONE, last.findViewById(R.id.ivItemLocked).getVisibility());
        // No idle follows these clicks: the last row's intent is expected at once, while the first
        // row starts nothing.
        first.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        last.performClick();
        assertEquals(7, ((Lesson) shadowOf(activity).getNextStartedActivity().getParcelableExtra(IConstants.LESSON_ENTITY)).getId());
    }

    private AssetManager assetsWithListData(String xml) throws IOException {
        // Writes a zip laid out like an APK, holding only assets/listdata.xml.
        File apk = folder.newFile();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            zip.putNextEntry(new ZipEntry("assets/listdata.xml"));
            zip.write(xml.getBytes(StandardCharsets.UTF_8));
        }
        // AssetManager's constructor and addAssetPath are not public SDK API, so they are called
        // through reflection.
        AssetManager assets = ReflectionHelpers.callConstructor(AssetManager.class);
        ReflectionHelpers.callInstanceMethod(assets, "addAssetPath", ReflectionHelpers.ClassParameter.from(String.class, apk.getPath()));
        return assets;
    }

    /** MainActivity reading its assets, and so listdata.xml, from the given package. */
    public static class OtherListDataActivity extends MainActivity {
        /**
         * Static, so every instance returns the last manager assigned.
         */
        static AssetManager assets;

        @Override
        public AssetManager getAssets() {
            return assets;
        }
    }
}
