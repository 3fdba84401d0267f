/*
 * Butter Knife binder that copies HomeActivity's views from the inflated layout into its
 * package-private fields when it is constructed. Each lookup is a required one, so a missing id or
 * a view of another type fails at once instead of leaving a null field. Four fields have names
 * that differ from their ids: collage_promo_button fills mCollage3D, frame fills mTextCollage,
 * scapbook fills mFreeStyle and single fills mLibrary.
 */
package com.ixtatia.photocollage.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixtatia.photocollage.R;

@SuppressWarnings("ALL")
public class HomeActivity_ViewBinding implements Unbinder {

    public HomeActivity_ViewBinding(HomeActivity target, View source) {
        target.mCollage = Utils.findRequiredViewAsType(source, R.id.collage, "field 'mCollage'", LinearLayout.class);
        target.mCollageRate = Utils.findRequiredViewAsType(source, R.id.collage_rate, "field 'mCollageRate'", LinearLayout.class);
        target.mCollage3D = Utils.findRequiredViewAsType(source, R.id.collage_promo_button, "field 'mCollage3D'", LinearLayout.class);
        target.mTextCollage = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mTextCollage'", LinearLayout.class);
        target.mFreeStyle = Utils.findRequiredViewAsType(source, R.id.scapbook, "field 'mFreeStyle'", LinearLayout.class);
        target.mLibrary = Utils.findRequiredViewAsType(source, R.id.single, "field 'mLibrary'", LinearLayout.class);
        target.nativeAds = Utils.findRequiredViewAsType(source, R.id.native_ads, "field 'nativeAds'", FrameLayout.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
