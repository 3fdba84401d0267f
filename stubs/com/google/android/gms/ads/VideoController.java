/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

/**
 * No ad has a video.
 */
public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    /**
     * The callbacks are dropped here and never called.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public static class VideoLifecycleCallbacks {

        public void onVideoEnd() {
        }
    }
}
