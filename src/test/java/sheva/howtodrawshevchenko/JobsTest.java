/*
 * Drives MainActivity and LessonActivity under Robolectric as a user would, then checks the
 * results: list contents and lock icons, paging through a lesson, unlocking through ads, the rate
 * and exit dialogs, and the banners. Every test begins with startMain, then acts through tap,
 * press and forward. Each of these drains the main looper with idle, so posted work such as ad
 * load answers has run before any assertion. The field main holds the current MainActivity
 * controller, which row, locked, tap and assertOpened read. Started intents are only captured from
 * the shadow activity, so open builds LessonActivity separately.
 */
package sheva.howtodrawshevchenko;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import sheva.howtodrawshevchenko.mv.model.entities.Lesson;
import sheva.howtodrawshevchenko.mv.view.ui.activities.LessonActivity;
import sheva.howtodrawshevchenko.mv.view.ui.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each job of the app as a user runs it: MainActivity started as the launcher starts it, taps on
 * its rows, dialogs and buttons, the ads stand-in answering. listdata.xml sorted by order:
 * Moustache (id 12, 4 steps), Eyes (3), Hat (5), Coat (9), Portrait (7); the last three locked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class JobsTest {

    /**
     * startMain replaces this, so the helpers always read the latest MainActivity.
     */
    private ActivityController<MainActivity> main;

    @Test
    public void listShowsLessonsSortedWithLockPastThirtyPercent() {
        startMain();
        String[] names = {"Moustache", "Eyes", "Hat", "Coat", "Portrait"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], text(row(i), R.id.tvItemName));
            // Indexes 2 and up are expected locked. With five rows, 30 % is 1.5, so only positions
            // 0 and 1 fall below it.
            assertEquals(i >= 2, locked(i));
        }
        assertEquals("4 Steps", text(row(0), R.id.tvItemSteps));
        assertEquals("complexity 3", text(row(0), R.id.tvItemComplexity));
        // This compares decoded pixels, so an icon from the wrong lesson folder fails the test.
        assertTrue(sameImage((ImageView) row(0).findViewById(R.id.ivItemImage), "lesson12/icon.png"));
        // Two loads of rate3 give distinct objects, so the drawables are compared by the resource
        // id Robolectric records when each is created.
        assertEquals(shadowOf(getApplication().getResources().getDrawable(R.drawable.rate3)).getCreatedFromResId(),
                shadowOf(((ImageView) row(0).findViewById(R.id.ivItemRating)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void openLessonShowsOnePagePerStepWithNextAndBack() {
        startMain();
        LessonActivity lesson = open(tap(0));
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.vpLessonSteps);
        // Moustache has 4 steps but 5 pages: page 0 plus steps 1 to 4, matching the "Step n/4"
        // counter in assertPage.
        assertEquals(5, pager.getAdapter().getCount());
        assertPage(lesson, 0, View.INVISIBLE, View.VISIBLE);
        assertEquals(View.GONE, lesson.findViewById(R.id.avLessonBanner).getVisibility());

        // A 250 px leftward drag would turn an ordinary pager; this one must stay on page 0.
        swipe(pager);
        assertEquals(0, pager.getCurrentItem());

        // Swiping is off, so the loop walks steps 1 to 4 with the forward button. Forward turns
        // INVISIBLE only on step 4.
        for (int step = 1; step <= 4; step++) {
            page(lesson).findViewById(R.id.ibStepForward).performClick();
            idle();
            assertPage(lesson, step, View.VISIBLE, step == 4 ? View.INVISIBLE : View.VISIBLE);
        }
        assertEquals(View.VISIBLE, lesson.findViewById(R.id.avLessonBanner).getVisibility());
        // Back from step 4 returns to step 3, with both buttons visible again.
        page(lesson).findViewById(R.id.ibStepBack).performClick();
        idle();
        assertPage(lesson, 3, View.VISIBLE, View.VISIBLE);
    }

    @Test
    public void lockedLessonOpensAfterRewardedVideoAndStaysOpen() {
        startMain();
        // A locked row starts nothing and raises the unlock dialog instead.
        assertNull(tap(2));
        assertEquals("Unlock this lesson?", title(dialog()));
        // Declining must neither start the lesson nor unlock the row.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertTrue(locked(2));

        // Tapping again raises the dialog again. Accepting shows the rewarded video, and Hat (id
        // 5) is expected to open.
        tap(2);
        press(AlertDialog.BUTTON_POSITIVE);
        assertOpened(5);
        // The default of true makes the check fail if the key was never written, so false proves
        // the unlock was stored.
        assertFalse(getApplication().getSharedPreferences(IConstants.SHAREDPREFERENCES_NAME, Context.MODE_PRIVATE)
                .getBoolean("5", true));
        assertFalse(locked(2));

        // A full teardown and a fresh start show the unlock comes from stored preferences, not
        // from in-memory state.
        main.pause().stop().destroy();
        startMain();
        assertFalse(locked(2));
    }

    @Test
    public void interstitialThenNoAdStillUnlockAndOpen() {
        ConnectivityManager connectivity = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the original network can be put back later.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        startMain();

        // The video fails to load offline; the network is back for the interstitial.
        tap(3);
        // The network is read when a load is requested during the click, and the answer is posted.
        // Restoring it before idle lets the interstitial requested afterwards see a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ((AlertDialog) dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        idle();
        // Coat (id 9) must still open after the interstitial replaces the failed video.
        assertOpened(9);
        assertFalse(locked(3));

        // With no network, both ads fail, yet Portrait (id 7) must still unlock and open.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        tap(4);
        press(AlertDialog.BUTTON_POSITIVE);
        assertOpened(7);
        assertFalse(locked(4));
    }

    @Test
    public void ratePromptAsksOncePerLessonUntilAnsweredYesOrNo() {
        startMain();
        LessonActivity lesson = open(tap(0));
        // Kept so the check below proves forward raised a new dialog, not an earlier one.
        Dialog before = ShadowDialog.getLatestDialog();
        // One forward step from page 0 is enough to raise the rate prompt.
        forward(lesson);
        Dialog rate = dialog();
        assertTrue(rate != before);
        assertEquals("Rate", title(rate));
        // After the neutral answer, more steps in the same lesson must raise no new dialog, so the
        // latest dialog is still the same one.
        press(AlertDialog.BUTTON_NEUTRAL);
        forward(lesson);
        forward(lesson);
        assertSame(rate, dialog());

        // "Later" kept the prompt on, so the next lesson asks again; "no" turns it off.
        forward(open(tap(1)));
        assertTrue(rate != dialog());
        // After the negative answer, later lessons raise no new dialog, even when the same lesson
        // is opened twice.
        press(AlertDialog.BUTTON_NEGATIVE);
        rate = dialog();
        forward(open(tap(0)));
        forward(open(tap(0)));
        assertSame(rate, dialog());
    }

    @Test
    public void rateYesOpensStoreAppElseWebPage() {
        startMain();
        LessonActivity lesson = open(tap(0));
        forward(lesson);
        press(AlertDialog.BUTTON_POSITIVE);
        // With nothing registered yet, the yes answer leads to the market URI.
        assertEquals(Uri.parse("market://details?id=sheva.howtodrawshevchenko"),
                shadowOf(lesson).getNextStartedActivity().getData());

        // Sets "can we rate?" in the default preferences file, named after the package, so the
        // prompt appears again on the next open.
        getApplication().getSharedPreferences("sheva.howtodrawshevchenko_preferences", Context.MODE_PRIVATE).edit()
                .putBoolean("can we rate?", true).apply();
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=sheva.howtodrawshevchenko");
        shadowOf(getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        // checkActivities(true) makes startActivity throw when no activity resolves an intent.
        // Only the web URI is registered, so the market intent fails and the web page is expected
        // instead.
        shadowOf(getApplication()).checkActivities(true);
        lesson = open(tap(0));
        forward(lesson);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(web, shadowOf(lesson).getNextStartedActivity().getData());
    }

    @Test
    public void backOnListAsksBeforeLeaving() {
        startMain();
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("Leaving this App?", title(dialog()));
        // No keeps the activity running; the second back, answered yes, finishes it.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(main.get().isFinishing());
        main.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(AlertDialog.BUTTON_POSITIVE);
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void listBannerShowsOnceLoadedAndHidesOffline() {
        startMain();
        // The device starts with a network, so the banner load succeeds and the banner shows once
        // startMain has drained the looper.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.avMainBanner).getVisibility());
        // Goes through pause and resume so the activity's banner lifecycle calls also run before
        // teardown.
        main.pause().resume().pause().stop().destroy();

        ConnectivityManager connectivity = (ConnectivityManager) getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Offline, the banner load fails and the banner must end up GONE.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        startMain();
        assertEquals(View.GONE, main.get().findViewById(R.id.avMainBanner).getVisibility());
    }

    /**
     * Pixel-compares the view's bitmap with the decoded asset. An unreadable asset becomes an
     * AssertionError, and a drawable that is not a bitmap throws ClassCastException. It is static
     * and package-visible because RulesTest reuses it.
     */
    static boolean sameImage(ImageView view, String asset) {
        try {
            return ((BitmapDrawable) view.getDrawable()).getBitmap().sameAs(BitmapFactory.decodeStream(getApplication().getAssets().open(asset)));
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    private void startMain() {
        // setup runs create, start, postCreate, resume and visible; idle then runs the work they
        // posted.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
    }

    private View row(int position) {
        RecyclerView list = (RecyclerView) main.get().findViewById(R.id.rvMainList);
        // Only rows that have been laid out have a view holder; for any other row this throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean locked(int position) {
        // A row counts as locked only when the lock icon is VISIBLE; GONE or INVISIBLE means open.
        return row(position).findViewById(R.id.ivItemLocked).getVisibility() == View.VISIBLE;
    }

    /** Taps a row and returns the activity it started, if any. */
    private Intent tap(int position) {
        row(position).performClick();
        idle();
        // Returns null when the tap only raised a dialog. getNextStartedActivity also removes the
        // intent it returns.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private void assertOpened(int lessonId) {
        // This takes the next started intent, so it only works after a tap that returned null;
        // otherwise tap already consumed the intent.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(LessonActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(lessonId, ((Lesson) intent.getParcelableExtra(IConstants.LESSON_ENTITY)).getId());
    }

    private static LessonActivity open(Intent intent) {
        // Builds the lesson from the captured intent, with the Lesson parcelable as its extra, as
        // a real start would.
        LessonActivity lesson = Robolectric.buildActivity(LessonActivity.class, intent).setup().get();
        idle();
        return lesson;
    }

    private static View page(LessonActivity lesson) {
        ViewPager pager = (ViewPager) lesson.findViewById(R.id.vpLessonSteps);
        // Relies on instantiateItem returning the fragment already added at this position, so
        // getView is the page on screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    private static void assertPage(LessonActivity lesson, int step, int back, int forward) {
        View page = page(lesson);
        // Fixed to Moustache: folder lesson12 and a total of 4 steps.
        assertEquals("Step " + step + "/4", text(page, R.id.tvStepsCounter));
        assertTrue(sameImage((ImageView) page.findViewById(R.id.ivStepImage), "lesson12/step" + step + ".png"));
        assertEquals(back, page.findViewById(R.id.ibStepBack).getVisibility());
        assertEquals(forward, page.findViewById(R.id.ibStepForward).getVisibility());
    }

    private static void forward(LessonActivity lesson) {
        page(lesson).findViewById(R.id.ibStepForward).performClick();
        idle();
    }

    private static void swipe(View view) {
        long start = SystemClock.uptimeMillis();
        // A horizontal drag at y 200 from x 300 down to 50, with moves 10 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, 300, 200, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(start, start + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 50, 200, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(start, start + 60, MotionEvent.ACTION_UP, 50, 200, 0));
        idle();
    }

    private static Dialog dialog() {
        // The latest dialog shown anywhere in the test, not tied to one activity.
        return ShadowDialog.getLatestDialog();
    }

    private static void press(int button) {
        ((AlertDialog) dialog()).getButton(button).performClick();
        idle();
    }

    private static CharSequence title(Dialog dialog) {
        // Uses the AppCompat title id, so it works only for support AlertDialogs.
        return text(dialog.getWindow().getDecorView(), android.support.v7.appcompat.R.id.alertTitle);
    }

    private static CharSequence text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText();
    }

    private static void idle() {
        // Runs everything queued on the main looper, including posted ad answers, until the queue
        // is empty.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
