// Stand-in for Google Mobile Ads' UnifiedNativeAd: a loaded native ad's assets (never filled here).
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public interface UnifiedNativeAd {
    String getHeadline();

    List<NativeAd.Image> getImages();

    String getBody();

    NativeAd.Image getIcon();

    String getCallToAction();

    String getStore();

    String getPrice();

    VideoController getVideoController();

    interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
