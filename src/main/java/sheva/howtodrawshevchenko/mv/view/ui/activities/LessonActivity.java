/*
 * Shows one lesson as a pager of step fragments and answers those fragments' requests for images
 * and page moves. onCreate reads the Lesson parcelable from the launching intent and builds the
 * adapter from the lesson id and steps. It keeps the lesson so that later image lookups can use
 * its id. The banner ad and the DataManager follow the activity through pause, resume and destroy.
 */
package sheva.howtodrawshevchenko.mv.view.ui.activities;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import sheva.howtodrawshevchenko.IConstants;
import sheva.howtodrawshevchenko.R;
import sheva.howtodrawshevchenko.customviews.NonSwipeableViewPager;
import sheva.howtodrawshevchenko.mv.datamanager.DataManager;
import sheva.howtodrawshevchenko.mv.model.entities.Lesson;
import sheva.howtodrawshevchenko.mv.view.adapters.LessonStepViewPagerAdapter;
import sheva.howtodrawshevchenko.mv.view.ui.fragments.StepFragment;

public class LessonActivity extends AppCompatActivity implements StepFragment.IStepFragmentCallback {

    @BindView(R.id.vpLessonSteps)
    NonSwipeableViewPager vpLessonSteps;
    @BindView(R.id.avLessonBanner)
    AdView avBanner;

    private Lesson lesson;
    private DataManager dataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lesson);

        // The DataManager serves every image request from the step fragments and is released in
        // onDestroy.
        dataManager = new DataManager(this);
        // Binding must follow setContentView so that the pager and banner views already exist to
        // be found.
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder().build();
        avBanner.loadAd(adRequest);

        // Throws a NullPointerException if the intent has no extras; each launch in MainActivity
        // puts the lesson under LESSON_ENTITY.
        lesson = getIntent().getExtras().getParcelable(IConstants.LESSON_ENTITY);
        LessonStepViewPagerAdapter adapter = new LessonStepViewPagerAdapter(getSupportFragmentManager(), lesson.getId(), lesson.getSteps(),this);
        vpLessonSteps.setAdapter(adapter);
    }

    @Override
    public Drawable getImageForStep(int step) {
        // The fragment passes its pager position as the step, so the image is keyed by this
        // lesson's id and that position.
        return dataManager.getImageForLessonAndStep(lesson.getId(), step);
    }

    @Override
    public void backPressed() {
        // The first fragment hides and disables its back button, so this is not triggered from
        // page 0.
        vpLessonSteps.setCurrentItem(vpLessonSteps.getCurrentItem() - 1);
    }

    @Override
    public void forwardPressed() {
        vpLessonSteps.setCurrentItem(vpLessonSteps.getCurrentItem() + 1);
        // The banner is made visible on a forward step and nothing here hides it again.
        avBanner.setVisibility(View.VISIBLE);
    }


    @Override
    protected void onPause() {
        avBanner.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        avBanner.resume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // The ad view and the data manager are released before the activity itself is torn down.
        avBanner.destroy();
        dataManager.destroy();
        super.onDestroy();
    }
}
