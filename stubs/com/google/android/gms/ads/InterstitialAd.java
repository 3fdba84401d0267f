/*
 * Stand-in for the ad service (not rebuilt here): requests go nowhere and no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An interstitial that never loads: b() (loaded) and c() (loading) are always false.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean b() {
        return false;
    }

    public boolean c() {
        return false;
    }

    public void d() {
    }
}
