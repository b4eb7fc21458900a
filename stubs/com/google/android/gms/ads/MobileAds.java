// Stand-in for the ads SDK's MobileAds. No ad is fetched and nothing goes on the network: a load
// succeeds when the device has an active network and fails otherwise, answered on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    /** The error code the SDK reports when there is no network. */
    static final int ERROR_CODE_NETWORK_ERROR = 2;

    /**
     * Gives a new object on each call; the SDK returns one shared instance.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd(context);
    }

    /** Posts onLoaded, or onFailed with the network error code, to the main looper. */
    public static void answerLoad(Context context, final Runnable onLoaded, final ErrorCallback onFailed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = network != null && network.isConnected();
        post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    onLoaded.run();
                } else {
                    onFailed.onError(ERROR_CODE_NETWORK_ERROR);
                }
            }
        });
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface ErrorCallback {
        void onError(int errorCode);
    }
}
