/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

/**
 * a() tells whether the ad has a video; none has.
 */
public class VideoController {

    public boolean a() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public static class VideoLifecycleCallbacks {

        public void a() {
        }
    }
}
