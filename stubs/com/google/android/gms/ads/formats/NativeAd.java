// Stand-in for Google Mobile Ads' NativeAd: holds the native ad image types.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public interface NativeAd {
    interface Image {
        Drawable getDrawable();
    }
}
