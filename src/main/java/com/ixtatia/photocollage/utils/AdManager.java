/*
 * A lazily created singleton owns a single interstitial ad, and static helpers fill native ad
 * layouts. init builds the interstitial with the full_ads unit id. Its listener forwards the close
 * event and preloads the next ad. showInterstitial stores the caller's listener, then either shows
 * a loaded ad or, if none is ready, calls the listener at once so the caller can go on. The showX
 * helpers inflate a layout, fill it through populateNativeAd or populateNativeAdWithoutMedia, and
 * replace the container's content with it.
 */
package com.ixtatia.photocollage.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixtatia.photocollage.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.List;

/**
 * One interstitial shared across the process; no ad loads until init has run.
 */
public class AdManager {

    /**
     * Created on the first getInstance call and then kept for the life of the process.
     */
    private static AdManager instance;
    private InterstitialAd interstitialAd;
    /**
     * Holds only the listener from the latest showInterstitial call; an earlier caller's listener
     * is replaced.
     */
    private AdCloseListener listener;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void loadBanner(Context context, AdView adView) {
    }

    public void init(Context context) {
        // Calling init again replaces the interstitial and its listener, and any ad already loaded
        // on the old object is dropped.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getString(R.string.full_ads));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed();
                }
                // Starts loading the next ad right after one closes, so a later showInterstitial
                // can show it without waiting.
                requestAd();
            }
        });
        requestAd();
    }

    /**
     * Does nothing until init has run.
     */
    private void requestAd() {
        // Returns early while a load is in flight or an ad is already waiting, so repeated calls
        // never start duplicate requests.
        if (interstitialAd == null || interstitialAd.isLoading() || interstitialAd.isLoaded()) return;
        interstitialAd.loadAd(new AdRequest.Builder()
                .addTestDevice("YOUR_TEST_DEVICE_ID")
                .build());
    }

    public void showInterstitial(AdCloseListener listener) {
        this.listener = listener;
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            // With no ad ready, the listener runs synchronously, so the caller's flow continues
            // exactly as if an ad had been shown and closed.
            if (listener != null) {
                listener.onAdClosed();
                requestAd();
            }
        }
    }
    public void loadNativeAd(Activity context, FrameLayout nativeAdContainer) {
    }
    public static void showNativeAdWithCallback(Activity context, FrameLayout nativeAdContainer, final NativeAdLoadListener listener) {
    }

    public static void loadNativeAdWithCallback(Activity context, FrameLayout nativeAdContainer, final NativeAdLoadListener listener) {
    }

    /**
     * Fills a UnifiedNativeAdView. A video ad uses the media view and hides the image view. Any
     * other ad shows its first image, if it has one, and hides the media view. Headline, body,
     * call-to-action and icon are then bound, and the icon view is hidden when the ad has no icon.
     * setNativeAd comes last, after every asset view is set.
     */
    public static void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // The layout must contain both ad_media and ad_image; one of them is always hidden below.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);

        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            List<NativeAd.Image> images = nativeAd.getImages();
            // An ad with no images leaves the image view unchanged.
            if (images.size() > 0) {
                mainImageView.setImageDrawable(images.get(0).getDrawable());
            }
        }

        // The casts that follow require ad_headline and ad_body to be TextViews, ad_call_to_action
        // a Button and ad_app_icon an ImageView.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    // Same as populateNativeAd, but without the media and main image views
    private static void populateNativeAdWithoutMedia(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        // Only these four assets are looked up, so a layout used with this method does not need
        // ad_media or ad_image.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Inflates ads_in_view with no parent and fills it without media. It then swaps it into the
     * container and makes the container visible.
     */
    static void showInViewNativeAd(Activity activity, FrameLayout nativeAdContainer, UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ads_in_view, null);
        populateNativeAdWithoutMedia(nativeAd, adView);
        // Clearing first means a repeated call replaces the previous ad instead of stacking a
        // second one.
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same steps as showInViewNativeAd but with the ad_unified layout, which must include the
     * media and image views.
     */
    static void showUnifiedNativeAd(Activity activity, FrameLayout nativeAdContainer, UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_unified, null);
        populateNativeAd(nativeAd, adView);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Same as showUnifiedNativeAd but inflates the ad_big_native layout.
     */
    static void showBigNativeAd(Activity activity, FrameLayout nativeAdContainer, UnifiedNativeAd nativeAd) {
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater()
                .inflate(R.layout.ad_big_native, null);
        populateNativeAd(nativeAd, adView);
        nativeAdContainer.removeAllViews();
        nativeAdContainer.addView(adView);
        nativeAdContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Invoked either when a shown interstitial is closed or straight away when none was loaded.
     */
    public interface AdCloseListener {
        void onAdClosed();
    }

    /**
     * Receives a native ad's load outcome as a single int state, not as separate success and
     * failure callbacks.
     */
    public interface NativeAdLoadListener {
        /**
         * ForwardingAdListener sends 0 from onAdFailedToLoad and 1 from onAdLoaded.
         */
        void onNativeAdResult(int state);
    }

}
