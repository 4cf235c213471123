// Stand-in for Google Mobile Ads' VideoController: a native ad's video, with its lifecycle callbacks.
package com.google.android.gms.ads;

public class VideoController {
    /**
     * Always false here, unlike the SDK.
     */
    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {}

    public static class VideoLifecycleCallbacks {
        public void onVideoEnd() {}
    }
}
