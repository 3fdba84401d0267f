/*
 * Stand-in for the ad service (not rebuilt here): requests go nowhere and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that never loads: isLoaded() and isLoading() are always false.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Does nothing, so the listener never fires; the SDK requests an ad.
     */
    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isLoading() {
        return false;
    }

    public void show() {
    }
}
