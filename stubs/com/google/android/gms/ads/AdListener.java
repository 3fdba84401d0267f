/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

/**
 * a() is told when an ad closes, d() when one loads.
 */
public class AdListener {

    public void a() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
