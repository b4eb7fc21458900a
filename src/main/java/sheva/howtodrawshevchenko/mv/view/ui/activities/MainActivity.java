/*
 * Lists lessons and puts an ad in front of each locked one before opening it in LessonActivity.
 * onCreate fills the adapter from InformationBuilder and installs a row click listener. A click on
 * a locked row asks for confirmation and loads a rewarded video, while an open row starts the
 * lesson at once. The rewarded callbacks, with an interstitial as fallback when the video fails to
 * load, unlock the row and start the lesson. The fields carry state from the click to these later
 * asynchronous callbacks, and the back key asks before finishing.
 */
package sheva.howtodrawshevchenko.mv.view.ui.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;

import sheva.howtodrawshevchenko.IConstants;
import sheva.howtodrawshevchenko.R;
import sheva.howtodrawshevchenko.mv.model.builder.InformationBuilder;
import sheva.howtodrawshevchenko.mv.view.adapters.MainListAdapter;
import sheva.howtodrawshevchenko.utils.ItemClickSupportRecyclerView;

public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    @BindView(R.id.rvMainList)
    RecyclerView rvMainList;

    @BindView(R.id.avMainBanner)
    AdView avBanner;
    /**
     * Created only when a video load begins and null before that, which is why most callbacks
     * check it first.
     */
    ProgressDialog progressDialog;

    private MainListAdapter adapter;
    private RewardedVideoAd rewardedVideoAd;
    private InterstitialAd interstitialAd;

    /**
     * Set in onRewarded, then read and reset in onRewardedVideoAdClosed, so closing the video
     * without a reward leaves the lesson locked.
     */
    private boolean rewarded = false;
    /**
     * Holds the lesson id passed to setState, while positionClicked is the row index used to fetch
     * the lesson that is launched.
     */
    private int lessonId;
    private int positionClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        AdRequest adRequest = new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build();
        avBanner.loadAd(adRequest);

        // The banner is shown only once an ad has actually loaded.
        avBanner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                avBanner.setVisibility(View.VISIBLE);
            }
        });

        // Registering this activity routes the results of the rewarded video to the callbacks
        // below.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);

        interstitialAd = new InterstitialAd(this);
        // The interstitial gets its listener and load request only after a rewarded video fails to
        // load.
        interstitialAd.setAdUnitId(getString(R.string.admob_inter_id));

        rvMainList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainListAdapter(this);
        rvMainList.setAdapter(adapter);

        InformationBuilder informationBuilder = new InformationBuilder(this);

        try {
            // A parse failure only prints the stack trace and leaves the adapter as it was;
            // finally releases the builder on both paths.
            adapter.updateList(informationBuilder.parse().getLesson());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            informationBuilder.destroy();
        }

        ItemClickSupportRecyclerView.addTo(rvMainList).setOnItemClickListener(new ItemClickSupportRecyclerView.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, final int position, View v) {

                // Stored before branching because the ad callbacks arrive later and must know
                // which row to open.
                positionClicked = position;

                // A true state marks the lesson as locked, so it is gated behind an ad.
                if (adapter.getState(position)) {

                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("Unlock this lesson?")
                            .setMessage("If you want to unlock this lesson you have to watch ad.")
                            .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    progressDialog = ProgressDialog.show(MainActivity.this, "Loading",
                                            "The ad is loading...", true);
                                    // Captured only on OK, so pressing Cancel leaves lessonId at
                                    // its previous value.
                                    lessonId = adapter.get(position).getId();
                                    // The outcome arrives in onRewardedVideoAdLoaded or in
                                    // onRewardedVideoAdFailedToLoad.
                                    rewardedVideoAd.loadAd(getResources().getString(R.string.admob_video_id), new AdRequest.Builder().build());
                                }
                            })
                            .setNegativeButton("Cancel", null)
                            .show();

                } else {

                    Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                    // Open lessons are launched straight away with no ad.
                    intent.putExtra(IConstants.LESSON_ENTITY, adapter.get(positionClicked));
                    startActivity(intent);
                }
            }
        });
    }

    //------------------ Video ad interface ------------------

    @Override
    public void onRewardedVideoAdLoaded() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // The video is shown as soon as it loads, since the user has been waiting behind the
        // progress dialog.
        rewardedVideoAd.show();
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {

        // Only a granted reward unlocks the lesson; resetting the flag makes the next video start
        // from false.
        if (rewarded) {
            rewarded = false;
            // The lesson is unlocked by its id, then the launched lesson is fetched by the clicked
            // row position.
            adapter.setState(lessonId, false);
            Intent intent = new Intent(MainActivity.this, LessonActivity.class);
            intent.putExtra(IConstants.LESSON_ENTITY, adapter.get(positionClicked));
            startActivity(intent);
        }

    }

    @Override
    public void onRewarded(RewardItem rewardItem) {
        rewarded = true;
        progressDialog.dismiss();
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // The listener is set anew on each failure. Both closing the interstitial and its failing
        // to load unlock the lesson and open it, so the user reaches the lesson either way.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                progressDialog.dismiss();
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                adapter.setState(lessonId, false);
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra(IConstants.LESSON_ENTITY, adapter.get(positionClicked));
                startActivity(intent);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                adapter.setState(lessonId, false);
                Intent intent = new Intent(MainActivity.this, LessonActivity.class);
                intent.putExtra(IConstants.LESSON_ENTITY, adapter.get(positionClicked));
                startActivity(intent);
            }
        });

        // This load ends in either onAdLoaded or onAdFailedToLoad of the listener above.
        interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("YOUR_TEST_DEVICE_ID").build());
    }

    //------------------ Back button ------------------

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first press of a held back key opens the dialog; repeat events fall through to
        // the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; only the "yes" button in the dialog does.
        showLeavingDialog();
    }

    private void showLeavingDialog() {
        new AlertDialog.Builder(this)
                .setTitle("Leaving this App?")
                .setMessage("Do you want to exit?")
                .setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("no", null)
                .show();
    }

    //------------------ Lifecycle ------------------

    @Override
    protected void onDestroy() {
        if (avBanner != null) {
            avBanner.destroy();
        }
        // The click support is removed from the list before the adapter is destroyed.
        ItemClickSupportRecyclerView.removeFrom(rvMainList);
        adapter.destroy();
        rewardedVideoAd.destroy(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        if (avBanner != null) {
            avBanner.pause();
        }
        // The rewarded video is paused, resumed and destroyed together with this activity, using
        // it as the context.
        rewardedVideoAd.pause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (avBanner != null) {
            avBanner.resume();
        }
        rewardedVideoAd.resume(this);
        super.onResume();
    }
}
