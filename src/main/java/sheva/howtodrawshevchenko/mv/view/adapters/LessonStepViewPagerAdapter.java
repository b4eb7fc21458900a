/*
 * Pager adapter that creates one StepFragment for each page of a lesson and, while pages are
 * built, may show a rating dialog. The answer is kept under "can we rate?" in the package's
 * _preferences file: yes or no turn the dialog off for good, while Later keeps it on so that a
 * later adapter can ask again.
 */
package sheva.howtodrawshevchenko.mv.view.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.AlertDialog;

import sheva.howtodrawshevchenko.mv.view.ui.fragments.StepFragment;

public class LessonStepViewPagerAdapter extends FragmentStatePagerAdapter {

    private final int lessonId;
    private final int stepsCount;
    private final Context context;
    /**
     * Limits the dialog to once per adapter instance, whatever the stored flag says.
     */
    private boolean asked = false;

    public LessonStepViewPagerAdapter(FragmentManager fm, int lessonId, int lessonSteps, Context context) {
        super(fm);
        this.lessonId = lessonId;
        stepsCount = lessonSteps;
        this.context = context;
    }

    @Override
    public Fragment getItem(int position) {

        // Ask once for a rating after about 40% of the lesson, unless the user declined before
        if (position * 100f / stepsCount + 1 >= 40 && !asked && context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean("can we rate?", true)) {
            asked = true;
            new AlertDialog.Builder(context)
                    .setTitle("Rate")
                    .setCancelable(false)
                    .setMessage("Are you ready to rate this app now?")
                    .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("can we rate?", false).apply();
                            dialog.dismiss();
                            final String appPackageName = context.getPackageName();
                            // The store app is tried first; if no activity can handle that intent,
                            // the same listing opens in the web store instead.
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                            } catch (ActivityNotFoundException anfe) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                            }
                        }
                    })
                    .setNegativeButton("no", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("can we rate?", false).apply();
                            dialog.dismiss();
                        }
                    })
                    .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Writing true keeps the default, so a later adapter can show the
                            // dialog again.
                            context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit().putBoolean("can we rate?", true).apply();
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
        return StepFragment.newInstance(lessonId, position, stepsCount);
    }

    @Override
    public int getCount() {
        // One page more than stepsCount, so positions run from 0 through stepsCount, and each
        // position is passed to StepFragment along with stepsCount.
        return stepsCount + 1;
    }
}
