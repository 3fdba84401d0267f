/*
 * Wires ImageEditorActivity to its layout: the constructor finds each view by id, stores it in the
 * activity's field, and hooks the back and done buttons to the activity's methods. The target's
 * fields and methods must therefore be reachable from this package, not private. It must run after
 * the layout is set on the source view, since every lookup is required.
 */
package com.ixtatia.photocollage.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixtatia.photocollage.R;

@SuppressWarnings("ALL")
public class ImageEditorActivity_ViewBinding implements Unbinder {

    /**
     * Each required lookup throws if the id is missing from source or the view is not of the given
     * type; the quoted field or method name only goes into that error message.
     */
    public ImageEditorActivity_ViewBinding(final ImageEditorActivity target, View source) {
        // One local is reused for both buttons, as only their click listeners are kept.
        View view;
        target.mPhotoEditor = Utils.findRequiredViewAsType(source, R.id.iv_photo_editor, "field 'mPhotoEditor'", ImageView.class);
        target.mRvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'mRvFilter'", RecyclerView.class);
        target.mRvOverlay = Utils.findRequiredViewAsType(source, R.id.rv_overlay, "field 'mRvOverlay'", RecyclerView.class);
        target.mSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.sb_blur, "field 'mSeekBarBlur'", SeekBar.class);
        target.mSeekBarContrast = Utils.findRequiredViewAsType(source, R.id.sb_contrast, "field 'mSeekBarContrast'", SeekBar.class);
        target.mSeekBarSharpen = Utils.findRequiredViewAsType(source, R.id.sb_sharpen, "field 'mSeekBarSharpen'", SeekBar.class);
        target.llBlur = Utils.findRequiredViewAsType(source, R.id.ll_blur_3d, "field 'llBlur'", LinearLayout.class);
        target.llChangePhoto = Utils.findRequiredViewAsType(source, R.id.ll_change_photo_3d, "field 'llChangePhoto'", LinearLayout.class);
        target.llContrast = Utils.findRequiredViewAsType(source, R.id.ll_contrast_3d, "field 'llContrast'", LinearLayout.class);
        target.llEffect = Utils.findRequiredViewAsType(source, R.id.ll_effect_3d, "field 'llEffect'", LinearLayout.class);
        target.llFlip = Utils.findRequiredViewAsType(source, R.id.ll_flip_3d, "field 'llFlip'", LinearLayout.class);
        target.llOverlay = Utils.findRequiredViewAsType(source, R.id.ll_overlay_3d, "field 'llOverlay'", LinearLayout.class);
        target.llReset = Utils.findRequiredViewAsType(source, R.id.ll_reset_3d, "field 'llReset'", LinearLayout.class);
        target.llRotate = Utils.findRequiredViewAsType(source, R.id.ll_rotate_3d, "field 'llRotate'", LinearLayout.class);
        target.llSharpen = Utils.findRequiredViewAsType(source, R.id.ll_sharpen_3d, "field 'llSharpen'", LinearLayout.class);
        target.llSeekBarBlur = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_blur, "field 'llSeekBarBlur'", LinearLayout.class);
        target.llSeekBarContrast = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_contrast, "field 'llSeekBarContrast'", LinearLayout.class);
        target.llSeekBarSharpen = Utils.findRequiredViewAsType(source, R.id.ll_seekbar_sharpen, "field 'llSeekBarSharpen'", LinearLayout.class);
        // The debouncing listener drops a tap that follows an accepted one too closely, so a quick
        // double tap calls backEditor once.
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'backEditor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backEditor();
            }
        });
        // Done is wired the same way, so doneEditor also runs once per debounced tap.
        view = Utils.findRequiredView(source, R.id.btn_done, "method 'doneEditor'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doneEditor();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
