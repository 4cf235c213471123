// Stand-in for Google Mobile Ads' RewardedVideoAd: never filled; a load reports a failure later on the main thread to the listener set by then.
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always false here; the SDK gives true after a load.
     */
    public boolean isLoaded() {
        return false;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onRewardedVideoAdFailedToLoad(3); // 3: no fill
                }
            }
        });
    }

    public void show() {}
}
