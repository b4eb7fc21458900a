// Stand-in for the ads SDK's full-screen ad: a load succeeds with an active network, and show()
// plays the ad through at once (opened, then closed).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private final Context context;
    private AdListener adListener = new AdListener() {
    };

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * Ignored here; the SDK needs an id set before loadAd, or throws.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(context, new Runnable() {
            @Override
            public void run() {
                adListener.onAdLoaded();
            }
        }, new MobileAds.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void show() {
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdOpened();
                adListener.onAdClosed();
            }
        });
    }
}
