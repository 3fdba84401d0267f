/*
 * Stand-in for the ad service (not rebuilt here): no ad is ever requested or loaded.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        /**
         * Ignores the ID, unlike the Mobile Ads SDK, which marks that device for test ads.
         */
        public Builder addTestDevice(String testDeviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
