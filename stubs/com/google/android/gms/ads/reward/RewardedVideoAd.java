// Stand-in for the ads SDK's rewarded video: a load succeeds with an active network, and show()
// plays the video through at once (opened, started, rewarded, closed). No video exists.
package com.google.android.gms.ads.reward;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

public class RewardedVideoAd {

    private final Context context;
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context) {
        this.context = context;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Ignores the ad unit id and request, unlike the real SDK, which uses them to fetch an ad.
     */
    public void loadAd(String adUnitId, AdRequest request) {
        MobileAds.answerLoad(context, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdLoaded();
            }
        }, new MobileAds.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                listener.onRewardedVideoAdFailedToLoad(errorCode);
            }
        });
    }

    public void show() {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdOpened();
                listener.onRewardedVideoStarted();
                listener.onRewarded(new RewardItem() {
                });
                listener.onRewardedVideoAdClosed();
            }
        });
    }

    public void pause(Context context) {
    }

    public void resume(Context context) {
    }

    public void destroy(Context context) {
    }
}
