// Stand-in for Google Mobile Ads' NativeAppInstallAd: a loaded app install ad's assets (never filled here).
package unnamed;

import java.util.List;

public interface AppInstallAd {
    String getHeadline();

    String getBody();

    String getCallToAction();

    NativeAd.Image getIcon();

    List<NativeAd.Image> getImages();

    interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(AppInstallAd ad);
    }
}
