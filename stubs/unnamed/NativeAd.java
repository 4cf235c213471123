// Stand-in for Google Mobile Ads' NativeAd: holds the native ad image types.
package unnamed;

import android.graphics.drawable.Drawable;

public interface NativeAd {
    interface Image {
        Drawable a();
    }
}
