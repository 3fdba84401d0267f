/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

public class AdListener {

    public void onAdClosed() {
    }

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
