/*
 * A second lazily created singleton interstitial, separate from AdManager's, uses the
 * full_ads_frame unit id and follows the same flow. init builds the ad and requests it. Closing an
 * ad notifies the stored listener and preloads the next one. showInterstitial shows a loaded ad or
 * calls the listener at once.
 */
package com.ixtatia.photocollage.utils;

import android.content.Context;

import com.ixtatia.photocollage.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FrameAdManager {

    private static FrameAdManager instance;
    private InterstitialAd interstitialAd;
    /**
     * Replaced on each showInterstitial call; only the latest caller is notified when the ad
     * closes.
     */
    private FrameAdCloseListener listener;

    public static FrameAdManager getInstance() {
        if (instance == null) {
            instance = new FrameAdManager();
        }
        return instance;
    }


    public void init(Context context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.full_ads_frame));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
                requestAd();
            }

            // A failed load leaves the ad unloaded; the next request comes from showInterstitial's
            // fallback branch, after an ad closes, or from another init.
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });
        requestAd();
    }

    /**
     * Does nothing until init has run.
     */
    private void requestAd() {
        // Skips while a load is running or an ad is ready, so calls never overlap.
        if (interstitialAd == null || interstitialAd.isLoading() || interstitialAd.isLoaded()) return;
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build());
    }

    public void showInterstitial(FrameAdCloseListener listener) {
        this.listener = listener;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // Without a ready ad, the caller is released immediately and a new load is attempted.
            if (listener != null) {
                listener.onAdClosed();
                requestAd();
            }
        }
    }

    public interface FrameAdCloseListener {
        void onAdClosed();
    }

}
