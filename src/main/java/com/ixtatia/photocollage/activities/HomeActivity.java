/*
 * Home screen that sends each feature button to its screen after a storage-permission check, and
 * times ads and a rating prompt around it. A tap goes mainClick → openFeature →
 * requestPermissionAndOpen. Once TedPermission reports the storage permissions granted, the mode
 * number sets the static AppSettings flags and opens MultiPickerActivity with an "is_start" value,
 * or opens FrameChooseActivity or AlbumActivity behind an interstitial. Timestamps and counters
 * kept in Prefs gate both the album interstitial and the rating prompt in onResume.
 * HomeActivity_ViewBinding injects the views, and initViews sets up the ad managers before
 * initData loads the native ad.
 */
package com.ixtatia.photocollage.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cody.supads.activity.AboutActivity;
import com.cody.supads.activity.StartActivity;
import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.utils.AdManager;
import com.ixtatia.photocollage.utils.AppSettings;
import com.ixtatia.photocollage.utils.FrameAdManager;
import com.ixtatia.photocollage.utils.Prefs;
import com.ixtatia.photocollage.utils.StorageUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.List;

public class HomeActivity extends BaseActivity {
    /**
     * Package-private so HomeActivity_ViewBinding, in the same package, can assign these views
     * directly.
     */
    LinearLayout mCollage;
    LinearLayout mCollageRate;
    LinearLayout mCollage3D;
    LinearLayout mTextCollage;
    LinearLayout mFreeStyle;
    LinearLayout mLibrary;
    FrameLayout nativeAds;
    ImageView ivTitle;
    private BottomSheetDialog bottomSheetDialog;
    private AlertDialog alertDialog;

    /**
     * Single entry point for the feature buttons; it only forwards the mode number, 0 to 5, to the
     * permission flow.
     */
    private void openFeature(final int launchMode) {
        requestPermissionAndOpen(launchMode);
    }

    /**
     * The switch runs only in onPermissionGranted, so no feature opens until the storage
     * permissions are granted. On API levels below Jelly Bean nothing is requested and no feature
     * opens. A mode outside 0–5 matches no case and does nothing.
     */
    private void requestPermissionAndOpen(final int launchMode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            final TedPermission.Builder permissionBuilder = TedPermission.with(this);
            permissionBuilder.setPermissionListener(new PermissionListener() {
                @Override
                public void onPermissionGranted() {
                    // Each multi-picker mode sets both static flags before starting the picker,
                    // because those flags outlive this screen and would otherwise carry over from
                    // an earlier mode. Mode 1 is the only one that turns scrapbook mode on.
                    switch (launchMode) {
                        case 0:
                            AppSettings.isScrapbookMode = false;
                            AppSettings.isAddMode = false;
                            openMultiPicker(111);
                            break;
                        case 1:
                            AppSettings.isScrapbookMode = true;
                            AppSettings.isAddMode = false;
                            openMultiPicker(222);
                            break;
                        case 2:
                            // The frame chooser opens only from the ad-closed callback, so
                            // navigation waits for the interstitial to finish.
                            FrameAdManager.getInstance().showInterstitial(new FrameAdManager.FrameAdCloseListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(new Intent(HomeActivity.this, FrameChooseActivity.class));
                                }
                            });
                            break;
                        case 3:
                            AppSettings.isAddMode = false;
                            AppSettings.isScrapbookMode = false;
                            openMultiPicker(333);
                            break;
                        case 4:
                            AppSettings.isAddMode = false;
                            AppSettings.isScrapbookMode = false;
                            openMultiPicker(444);
                            break;
                        case 5:
                            // Album Editor - kiểm tra cooldown 45s
                            long currentTime = System.currentTimeMillis();
                            long lastAlbumInterstitialTime = Prefs.getLastInterstitialTime(HomeActivity.this);
                            long timeSinceLastAd = currentTime - lastAlbumInterstitialTime;
                            
                            // Worked example: a stored time of 100000 and a tap at 130000 gives
                            // 30000 ms, so AlbumActivity opens at once and the stored time stays
                            // unchanged. A tap at 150000 gives 50000 and goes through the
                            // interstitial. The time is written only inside the ad callback, so
                            // the cooldown restarts only when the ad path completes, not on the
                            // direct path.
                            if (timeSinceLastAd >= 45000) {
                                // Đủ 45s
                                AdManager.getInstance().showInterstitial(() -> {
                                    Intent intent = new Intent(HomeActivity.this, AlbumActivity.class);
                                    startActivity(intent);
                                    // Lưu thời gian
                                    Prefs.setLastInterstitialTime(HomeActivity.this, System.currentTimeMillis());
                                });
                            } else {
                                // Chưa đủ 45s, mở activity ngay
                                Intent intent = new Intent(HomeActivity.this, AlbumActivity.class);
                                startActivity(intent);
                            }
                            break;
                    }
                }

                @Override
                public void onPermissionDenied(List<String> list) {
                    // A denial shows only a toast; the requested feature is not opened.
                    Toast.makeText(HomeActivity.this, HomeActivity.this.getString(R.string.permission_denied), Toast.LENGTH_LONG).show();
                }
            });
            // Both permissions are requested in one check, and the granted branch runs only when
            // none of them is denied.
            permissionBuilder.setPermissions("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE");
            permissionBuilder.check();
        }
    }

    /**
     * The picker receives the mode's number unchanged in the "is_start" extra, which tells it
     * which flow started it.
     */
    private void openMultiPicker(int type) {
        Intent mIntent = new Intent(this, MultiPickerActivity.class);
        mIntent.putExtra("is_start", type);
        startActivity(mIntent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initViews() {
        // Both ad singletons get this activity here, before any showInterstitial call a feature
        // button can make.
        AdManager.getInstance().init(this);
        FrameAdManager.getInstance().init(this);
    }

    @Override
    protected void initData() {
        prepareLayout();
        
        // Load native ad
        AdManager.loadNativeAdWithCallback(this, nativeAds, shouldBeHidden -> {
            if (shouldBeHidden == 0) {
                ivTitle.setVisibility(View.VISIBLE);
            } else {
                ivTitle.setVisibility(View.GONE);
            }
        });
    }

    public void onCloseClick(View view) {
        // finishAffinity closes this activity and the activities below it in the task that share
        // its affinity.
        finishAffinity();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The rating prompt fires only when all of these hold: the "time_rate" counter is at least
        // 5, the app is not marked rated, and either no prompt time is stored (0) or at least
        // 60000 * 240 = 14,400,000 ms (four hours) have passed. Example: a counter of 6, unrated,
        // with the last prompt five hours ago passes; a counter of 4 never does.
        long currentTime = System.currentTimeMillis();
        long lastShownTime = Prefs.getPrefLong(this, "space_time_ads");
        long timeElapsed = currentTime - lastShownTime;
        if (Prefs.getPrefInt(this, "time_rate") >= 5 && ! Prefs.isRated(this) && ((Prefs.getPrefLong(this, "space_time_ads") == 0) || timeElapsed >= 60000 * 240)) {
            // The counter and timestamp are reset before showing, so a quick return to this screen
            // cannot trigger the prompt twice.
            Prefs.setPrefInt(this, "time_rate", 0);
            Prefs.setPrefLong(this, "space_time_ads", System.currentTimeMillis());
            showInterstitialAd(2);
        }
    }

    private void showInterstitialAd(int type) {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back hands off to StartActivity.onEventExit. Every key, back included, returns false,
        // and the superclass handler is not called.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            StartActivity.onEventExit(this);
        }
        return false;
    }

    private void deselectLayoutMode() {
    }

    private void prepareLayout() {
    }

    public void mainClick(View v) {
        // Button ids map to modes: collage 0, scapbook 1, frame 2, collage_promo_button 3,
        // collage_rate 4, single 5.
        switch (v.getId()) {
            case R.id.collage:
                // Every feature button requires StorageUtils.checkSd to pass. The title image skips
                // it.
                if (! StorageUtils.checkSd(this)) return;
                openFeature(0);
                break;
            case R.id.collage_rate:
                if (! StorageUtils.checkSd(this)) return;
                openFeature(4);
                break;
            case R.id.scapbook:
                if (! StorageUtils.checkSd(this)) return;
                openFeature(1);
                break;
            case R.id.frame:
                if (! StorageUtils.checkSd(this)) return;
                openFeature(2);
                break;
            case R.id.collage_promo_button:
                if (! StorageUtils.checkSd(this)) return;
                openFeature(3);
                break;
            case R.id.single:
                if (! StorageUtils.checkSd(this)) return;
                openFeature(5);
                break;
            case R.id.ivTitle:
                startActivity(new Intent(this, AboutActivity.class));
                break;
        }
    }

    public void onRateClick(int type, View v) {
        // Marking the app rated first stops the onResume prompt from appearing again. The market:
        // link is tried first, and the web URL is used only when no app handles it; type 1 then
        // closes the task.
        Prefs.setRated(this, true);
        String appPackageName = getApplicationContext().getPackageName(); // getPackageName() from Context or Activity object
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException ignored) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
        }
        if (type == 1) {
            finishAffinity();
        }
    }

    public void onFeedbackClick(int type, View v) {
        // Feedback also sets the rated flag, so either choice silences the rating prompt.
        Prefs.setRated(this, true);
        startActivity(new Intent(HomeActivity.this, FeedbackActivity.class));
        if (type == 1) {
            finishAffinity();
        }
    }

    public void onExitClick(int type, View v) {
        // Only type 1 leaves; any other type does nothing.
        if (type == 1) {
            finishAffinity();
        }
    }
}
