/*
 * Adapts the ads SDK's AdListener to a NativeAdLoadListener by turning load failure and success
 * into int states. With a null listener, only the superclass methods run.
 */
package com.ixtatia.photocollage.utils;

import com.google.android.gms.ads.AdListener;

final class ForwardingAdListener extends AdListener {
    final AdManager.NativeAdLoadListener loadListener;

    ForwardingAdListener(AdManager.NativeAdLoadListener listener) {
        loadListener = listener;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
      if (loadListener!=null)
          loadListener.onNativeAdResult(0);
        super.onAdFailedToLoad(errorCode);
    }

    @Override
    public void onAdLoaded() {
        if (loadListener!=null)
            loadListener.onNativeAdResult(1);
        super.onAdLoaded();
    }
}
