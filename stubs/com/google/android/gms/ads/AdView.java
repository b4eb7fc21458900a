// Stand-in for the ads SDK's banner view: once a load succeeds it shows a plain strip with the
// word "Ad"; pause, resume and destroy have no ad to act on.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd(AdRequest request) {
        MobileAds.answerLoad(getContext(), new Runnable() {
            @Override
            public void run() {
                setText("Ad");
                setBackgroundColor(Color.LTGRAY);
                adListener.onAdLoaded();
            }
        }, new MobileAds.ErrorCallback() {
            @Override
            public void onError(int errorCode) {
                adListener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
