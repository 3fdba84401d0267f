/*
 * Edits one bitmap, taken from another screen's static field according to the "COMMON" intent
 * extra, and hands the result back through the static editedBitmap. commonClick switches the
 * bottom tabs: each tab first clears all selections and hides every panel. It then opens a filter
 * list, an overlay list or a seek bar, or applies rotate, flip, reset or a photo change at once.
 * Effects and contrast render from originalBitmap, while blur, sharpen and overlays render from
 * workingBitmap, the image on screen when their tab was opened. Overlay picks arrive as Integer
 * EventBus events while the activity is started.
 */
package com.ixtatia.photocollage.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.adapter.FilterAdapter;
import com.ixtatia.photocollage.adapter.OnFilterSelectedListener;
import com.ixtatia.photocollage.adapter.OverlayAdapter;
import com.ixtatia.photocollage.filter.gpu.GpuFilterRunner;
import com.ixtatia.photocollage.filter.gpu.OverlayFilter;
import com.ixtatia.photocollage.filter.gpu.SharpenFilter;
import com.ixtatia.photocollage.filter.gpu.GpuFilter;
import com.ixtatia.photocollage.filter.gpu.BitmapGpuFilter;
import com.ixtatia.photocollage.utils.AppSettings;
import com.ixtatia.photocollage.utils.BitmapLoader;
import com.ixtatia.photocollage.utils.FilterFactory;
import com.ixtatia.photocollage.utils.FilterRepository;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Display single image to be edited with various filters
 */
public class ImageEditorActivity extends BaseActivity implements OnFilterSelectedListener {
    protected FrameLayout adContainerView;
    AdView adView;
    ImageView mPhotoEditor;
    RecyclerView mRvFilter;
    RecyclerView mRvOverlay;
    SeekBar mSeekBarBlur;
    SeekBar mSeekBarContrast;
    SeekBar mSeekBarSharpen;
    LinearLayout llBlur;
    LinearLayout llChangePhoto;
    LinearLayout llContrast;
    LinearLayout llEffect;
    LinearLayout llFlip;
    LinearLayout llOverlay;
    LinearLayout llReset;
    LinearLayout llRotate;
    LinearLayout llSharpen;
    LinearLayout llSeekBarBlur;
    LinearLayout llSeekBarContrast;
    LinearLayout llSeekBarSharpen;
    /**
     * Holds the final image after doneEditor; the result Intent carries no extras, so the caller
     * reads the image from here.
     */
    public static Bitmap editedBitmap;
    /**
     * Source image for effects, contrast and reset; replaced when a new photo is picked.
     */
    private Bitmap originalBitmap;
    /**
     * Snapshot of the displayed bitmap, taken when the overlay, blur or sharpen tab opens, so
     * repeated slider moves or overlay picks replace each other instead of stacking.
     */
    private Bitmap workingBitmap;
    /**
     * Assigned only in initData from the "COMMON" extra, with a default of 0; the values 197 and
     * 198 choose which static bitmap initViews shows.
     */
    private int editorMode;
    /**
     * Static because the static createGpuFilter reads it; overlayEvent3D must set it before
     * building the filter.
     */
    private static int overlayResId;

    @Override
    public void onFilterSelected(int pos) {
        // pos indexes FilterRepository.FilterSource.filters, which initViews loads. Rendering
        // always starts from originalBitmap, so a second effect replaces the first and also drops
        // any rotate, flip, blur or overlay on screen.
        GpuFilter filter = FilterFactory.create(this, FilterRepository.FilterSource.filters.get(pos));
        GpuFilterRunner runner = new GpuFilterRunner(this);
        runner.setFilter(filter);
        Bitmap b = runner.apply(originalBitmap);
        mPhotoEditor.setImageBitmap(b);
    }

    public void commonClick(View v) {
        switch (v.getId()) {
            case R.id.ll_overlay_3d:
                deselectAllTabs();
                hideAllPanels();
                llOverlay.setSelected(true);
                mRvOverlay.setVisibility(View.VISIBLE);
                // Overlays apply to what is on screen now, including any earlier rotate or flip.
                workingBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                mRvOverlay.setHasFixedSize(true);
                LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                mRvOverlay.setLayoutManager(layoutManager2);
                OverlayAdapter adapter2 = new OverlayAdapter(this);
                mRvOverlay.setAdapter(adapter2);
                adapter2.notifyDataSetChanged();
                TranslateAnimation animation2 = new TranslateAnimation(0, 0, 50, 0);
                animation2.setDuration(300);
                mRvOverlay.startAnimation(animation2);
                break;
            case R.id.ll_rotate_3d:
                deselectAllTabs();
                hideAllPanels();
                Matrix mat = new Matrix();
                // A 90-degree clockwise turn swaps the sides, so an 800x600 image becomes 600x800.
                // The scale step uses the bitmap's own width and height, so it keeps the size.
                mat.postRotate(90);
                Bitmap bMapRotate = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                bMapRotate = Bitmap.createScaledBitmap(bMapRotate, bMapRotate.getWidth(), bMapRotate.getHeight(), true);
                bMapRotate = Bitmap.createBitmap(bMapRotate, 0, 0, bMapRotate.getWidth(), bMapRotate.getHeight(), mat, true);
                mPhotoEditor.setImageBitmap(bMapRotate);
                break;
            case R.id.ll_effect_3d:
                deselectAllTabs();
                hideAllPanels();
                llEffect.setSelected(true);
                mRvFilter.setVisibility(View.VISIBLE);
                mRvFilter.setHasFixedSize(true);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
                mRvFilter.setLayoutManager(layoutManager);
                FilterAdapter adapter = new FilterAdapter(this);
                mRvFilter.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                adapter.setOnFilterSelectedListener(this);
                TranslateAnimation animation = new TranslateAnimation(0, 0, 50, 0);
                animation.setDuration(300);
                mRvFilter.startAnimation(animation);
                break;
            case R.id.ll_blur_3d:
                deselectAllTabs();
                hideAllPanels();
                llBlur.setSelected(true);
                llSeekBarBlur.setVisibility(View.VISIBLE);
                // Blur always works from this snapshot: releasing the slider at 10 and then at 5
                // gives a radius-5 blur, not two blurs in a row.
                workingBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                mSeekBarBlur.setOnSeekBarChangeListener(new EditSeekBarListener());
                TranslateAnimation animation1 = new TranslateAnimation(0, 0, 50, 0);
                animation1.setDuration(300);
                llSeekBarBlur.startAnimation(animation1);
                break;
            case R.id.ll_flip_3d:
                deselectAllTabs();
                hideAllPanels();
                Bitmap bMapFlip = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                bMapFlip = flipHorizontally(bMapFlip);
                mPhotoEditor.setImageBitmap(bMapFlip);
                break;
            case R.id.ll_contrast_3d:
                deselectAllTabs();
                hideAllPanels();
                llContrast.setSelected(true);
                llSeekBarContrast.setVisibility(View.VISIBLE);
                // Contrast takes no snapshot because it renders from originalBitmap on every
                // change.
                mSeekBarContrast.setOnSeekBarChangeListener(new EditSeekBarListener());
                TranslateAnimation animation3 = new TranslateAnimation(0, 0, 50, 0);
                animation3.setDuration(300);
                llSeekBarContrast.startAnimation(animation3);
                break;
            case R.id.ll_sharpen_3d:
                deselectAllTabs();
                hideAllPanels();
                llSharpen.setSelected(true);
                llSeekBarSharpen.setVisibility(View.VISIBLE);
                workingBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
                mSeekBarSharpen.setOnSeekBarChangeListener(new EditSeekBarListener());
                TranslateAnimation animation4 = new TranslateAnimation(0, 0, 50, 0);
                animation4.setDuration(300);
                mSeekBarSharpen.startAnimation(animation4);
                break;
            case R.id.ll_reset_3d:
                deselectAllTabs();
                hideAllPanels();
                mPhotoEditor.setImageBitmap(null);
                // Reset shows originalBitmap, which a newly picked photo replaces, so after a
                // photo change it returns to that new photo.
                mPhotoEditor.setImageBitmap(originalBitmap);
                break;
            case R.id.ll_change_photo_3d:
                deselectAllTabs();
                hideAllPanels();
                // The pick comes back to onActivityResult under request code 706.
                Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(photoPickerIntent, 706);
                break;
        }
    }

    private Bitmap flipHorizontally(Bitmap image) {
        Matrix matrix = new Matrix();
        // preScale(-1, 1) mirrors the image left to right; filtering is off because the size does
        // not change.
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
    }

    void backEditor() {
        finish();
    }

    void doneEditor() {
        // The displayed bitmap, with every applied edit, becomes the result, and setResult comes
        // before finish so the caller gets RESULT_OK.
        editedBitmap = ((BitmapDrawable) mPhotoEditor.getDrawable()).getBitmap();
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the 706 request with data is handled. The picked URI is queried for the MediaStore
        // DATA column, and the first row's value is used as a file path; the cursor is closed in
        // finally even if reading fails. Any exception on the way, including a failed load, only
        // shows a toast and keeps the current image.
        if (requestCode == 706 && resultCode == RESULT_OK && null != data) {
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(data.getData(),
                        filePathColumn, null, null, null);
                String picturePath;
                try {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picturePath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
                Bitmap bitmap = BitmapLoader.load(picturePath);
                mPhotoEditor.setImageBitmap(bitmap);
                // Updating originalBitmap as well makes effects, contrast and reset work on the
                // new photo.
                this.originalBitmap = bitmap;
            } catch (Exception e) {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void deselectAllTabs() {
        llChangePhoto.setSelected(false);
        llReset.setSelected(false);
        llEffect.setSelected(false);
        llReset.setSelected(false);
        llFlip.setSelected(false);
        llContrast.setSelected(false);
        llOverlay.setSelected(false);
        llBlur.setSelected(false);
        llSharpen.setSelected(false);
    }

    private void hideAllPanels() {
        // Hiding every panel before one is shown keeps at most one tool panel visible.
        mRvFilter.setVisibility(View.GONE);
        mRvOverlay.setVisibility(View.GONE);
        llSeekBarContrast.setVisibility(View.GONE);
        llSeekBarBlur.setVisibility(View.GONE);
        llSeekBarSharpen.setVisibility(View.GONE);
    }

    /**
     * One class serves all three seek bars and tells them apart by view id.
     */
    private class EditSeekBarListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar sb, int progress,
                                      boolean isFromUser) {
            switch (sb.getId()) {
                // Contrast redraws on each change: progress 15 gives a factor of 1.5, progress 10
                // leaves the image unchanged, and progress 0 turns every pixel black.
                case R.id.sb_contrast:
                    Bitmap contrastImg = adjustContrast(originalBitmap, progress / 10f, 0);
                    mPhotoEditor.setImageBitmap(contrastImg);
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar sb) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar sb) {
            // Blur and sharpen render once per drag, when the finger lifts, from workingBitmap. A
            // blur progress of 0 restores the snapshot unblurred; any other value is used directly
            // as the blur radius.
            switch (sb.getId()) {
                case R.id.sb_blur:
                    mPhotoEditor.setDrawingCacheEnabled(true);
                    if (sb.getProgress() == 0) {
                        mPhotoEditor.setImageBitmap(workingBitmap);
                    } else {
                        Bitmap blurImg = applyBlur(workingBitmap, sb.getProgress());
                        mPhotoEditor.setImageBitmap(blurImg);
                        mPhotoEditor.invalidate();
                    }
                    break;
                case R.id.sb_sharpen:
                    Bitmap sharpenImg = applySharpen(workingBitmap, sb.getProgress());
                    mPhotoEditor.setImageBitmap(sharpenImg);
                    break;
                default:
                    break;
            }
        }


    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onStart() {
        // Registering before super.onStart and unregistering after super.onStop limits overlay
        // events to the time the activity is started.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void overlayEvent3D(final Integer position) {
        overlayResId = AppSettings.overlayResIds[position];
        GpuFilter filter = createGpuFilter(this, OverlayFilter.class);
        GpuFilterRunner runner = new GpuFilterRunner(this);
        runner.setFilter(filter);
        Bitmap b = runner.apply(workingBitmap);
        mPhotoEditor.setImageBitmap(b);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_editor_activity;
    }

    @Override
    protected void initViews() {
        // Filters are loaded here, before the effect list or onFilterSelected can index them.
        FilterRepository.load();
        // editorMode is set only by initData; any value other than 197 or 198 leaves
        // originalBitmap as it was.
        if (editorMode == 197) {
            originalBitmap = SpecialCollageActivity.collageBitmap;
        } else if (editorMode == 198) {
            originalBitmap = UniqueActivity.uniqueBitmap;
        }
        mPhotoEditor.setImageBitmap(originalBitmap);
    }

    @Override
    protected void initData() {
        editorMode = getIntent().getIntExtra("COMMON", 0);
    }

    /******************************admob************************/
    protected void onAdViewReady(AdView adView) {

    }

    private static Bitmap withAlpha(Bitmap b, int alpha) {
        // Draws b onto a transparent ARGB_8888 canvas with the paint's alpha, so a value of 127
        // out of 255 gives roughly half opacity.
        Bitmap transBitmap = Bitmap.createBitmap(b.getWidth(), b.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas tempCanvas = new Canvas(transBitmap);
        tempCanvas.drawARGB(0, 0, 0, 0);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        tempCanvas.drawBitmap(b, 0, 0, paint);
        return transBitmap;
    }

    private AdSize createAdSize() {
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the width to dp: 1080 px at density 2.625 gives 411 dp, the width used to size
        // the anchored adaptive banner.
        int adWidth = (int) (widthPixels / density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private Bitmap applyBlur(Bitmap image, int progress) {
        try {
            // Works on an ARGB_8888 copy, which matches the four-byte U8_4 element the blur script
            // is created with; if copying fails, the original bitmap is used.
            image = copyBitmap(image);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // out has the same size. The script reads input and writes output, and copyTo moves the
        // pixels into out before the RenderScript context is destroyed.
        Bitmap out = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
        RenderScript rs = RenderScript.create(this);
        Allocation input = Allocation.createFromBitmap(rs, image);
        Allocation output = Allocation.createFromBitmap(rs, out);
        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        script.setInput(input);
        script.setRadius(progress);
        script.forEach(output);
        output.copyTo(out);
        rs.destroy();
        return out;
    }

    private Bitmap copyBitmap(Bitmap bitmap) throws Exception {
        // Copies through an int array of width*height ARGB values: a 1000x800 image needs 800,000
        // ints, about 3.2 MB, on top of the new bitmap.
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap
                .getHeight());
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result
                .getHeight());
        return result;
    }

    private Bitmap applySharpen(Bitmap fullImage, int progress) {
        SharpenFilter filter = new SharpenFilter();
        // Integer division: progress 37 gives a sharpness of 3, and any progress below 10 gives 0.
        filter.setSharpness(progress / 10);
        GpuFilterRunner runner = new GpuFilterRunner(this);
        runner.setFilter(filter);
        return runner.apply(fullImage);
    }


    private static GpuFilter createGpuFilter(Context context, Class<? extends BitmapGpuFilter> filterClass) {
        try {
            // newInstance needs a public no-argument constructor. Any failure, including one while
            // decoding overlayResId, prints the stack trace and returns null.
            BitmapGpuFilter filter = filterClass.newInstance();
            filter.setOverlay(withAlpha(BitmapFactory.decodeResource(context.getResources(), overlayResId), 127));
            return filter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap adjustContrast(Bitmap src, float value, float offset)
    {
        int width = src.getWidth();
        int height = src.getHeight();
        // Each colour channel is multiplied by value, offset is added, and alpha is kept. With
        // value 1.5, a channel of 100 becomes 150, and a channel of 200 would reach 300 and is
        // clamped to 255.
        ColorMatrix cmImg = new ColorMatrix(new float[] {
                 value, 0, 0, 0, offset,
                 0, value, 0, 0, offset,
                 0, 0, value, 0, offset,
                 0, 0, 0, 1.0f, 0 });
        // The result has src's size and config, and src is drawn at the origin through the colour
        // filter.
        Bitmap bmResult = Bitmap.createBitmap(width, height, src.getConfig());
        Canvas canvas = new Canvas(bmResult);
        Paint paint = new Paint();
        ColorMatrixColorFilter cmf = new ColorMatrixColorFilter(cmImg);
        paint.setColorFilter(cmf);
        canvas.drawBitmap(src, 0, 0, paint);
        return bmResult;
    }

}
