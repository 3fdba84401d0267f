/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    /**
     * Ignores context and width, unlike the Mobile Ads SDK, which sizes the banner from them.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
