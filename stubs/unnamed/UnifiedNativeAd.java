// Stand-in for Google Mobile Ads' UnifiedNativeAd: a loaded native ad's assets (never filled here).
package unnamed;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public interface UnifiedNativeAd {
    String a(); // headline

    List<NativeAd.Image> b(); // images

    String c(); // body

    NativeAd.Image d(); // icon

    String e(); // call to action

    String h(); // store

    String i(); // price

    VideoController j();

    interface OnUnifiedNativeAdLoadedListener {
        void a(UnifiedNativeAd ad);
    }
}
