// Stand-in for Google Mobile Ads' AdListener: ad event callbacks, no-ops to override.
package com.google.android.gms.ads;

public class AdListener {
    public void onAdLoaded() {}

    public void onAdFailedToLoad(int errorCode) {}

    public void onAdOpened() {}

    public void onAdClosed() {}

    public void onAdLeftApplication() {}
}
