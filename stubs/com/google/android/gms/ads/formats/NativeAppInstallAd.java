// Stand-in for Google Mobile Ads' NativeAppInstallAd: a loaded app install ad's assets (never filled here).
package com.google.android.gms.ads.formats;

import java.util.List;

public interface NativeAppInstallAd {
    String getHeadline();

    String getBody();

    String getCallToAction();

    NativeAd.Image getIcon();

    List<NativeAd.Image> getImages();

    interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}
