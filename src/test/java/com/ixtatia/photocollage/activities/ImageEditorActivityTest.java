/*
 * Robolectric tests of the image editor with native graphics, so pixel values are real. setUp puts
 * a 400 by 300 gray bitmap with a red strip on its left edge into
 * SpecialCollageActivity.collageBitmap. It then starts the editor with "COMMON" 197, which the
 * tests expect to show that bitmap; 198 shows UniqueActivity.uniqueBitmap instead. Each tap idles
 * the main looper so posted work ends before the shown bitmap is read from the ImageView. Failures
 * inside the editor's EventBus subscriber reach the test as SubscriberExceptionEvents, collected
 * by onGpuFailure.
 */
package com.ixtatia.photocollage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.utils.FilterFactory;
import com.ixtatia.photocollage.utils.FilterRepository;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberExceptionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * GPUImage needs OpenGL ES 2, which Robolectric lacks: effects, overlays and sharpen are followed
 * up to the GPU, where GPUImage refuses to start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditorActivityTest {
    /**
     * Every channel is 100, so the contrast results are easy to read off: 100 doubles to 200.
     */
    private static final int GRAY = Color.rgb(100, 100, 100);
    /**
     * Filled only while this test object is registered on the default EventBus.
     */
    private final List<SubscriberExceptionEvent> gpuFailures = new ArrayList<>();
    private Bitmap photo;
    private ImageEditorActivity editor;

    @Before
    public void setUp() {
        photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(GRAY);
        Paint red = new Paint();
        red.setColor(Color.RED);
        // Columns 0 to 9 are red. After a horizontal flip the red must sit at x = 399 and gray at
        // x = 0.
        new Canvas(photo).drawRect(0, 0, 10, 300, red);
        SpecialCollageActivity.collageBitmap = photo;
        editor = start(197);
    }

    private static ImageEditorActivity start(int mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageEditorActivity.class).putExtra("COMMON", mode);
        return Robolectric.buildActivity(ImageEditorActivity.class, intent).setup().get();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.iv_photo_editor)).getDrawable()).getBitmap();
    }

    private void tap(int id) {
        editor.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Subscribe
    public void onGpuFailure(SubscriberExceptionEvent event) {
        gpuFailures.add(event);
    }

    @Test
    public void startShowsTheBitmapOfTheCallingScreen() {
        assertSame(photo, shown());
        UniqueActivity.uniqueBitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        editor = start(198);
        assertSame(UniqueActivity.uniqueBitmap, shown());
    }

    @Test
    public void rotateAndFlipStackAndResetRestores() {
        tap(R.id.ll_rotate_3d);
        // Rotating by a quarter turn swaps 400 by 300 to 300 by 400.
        assertEquals(300, shown().getWidth());
        assertEquals(400, shown().getHeight());
        tap(R.id.ll_reset_3d);
        // Reset gives back the very same bitmap, not a copy.
        assertSame(photo, shown());
        tap(R.id.ll_flip_3d);
        assertEquals(Color.RED, shown().getPixel(399, 150));
        assertEquals(GRAY, shown().getPixel(0, 150));
        tap(R.id.ll_reset_3d);
        assertSame(photo, shown());
    }

    @Test
    public void contrastScalesEachChannelOfTheOriginal() {
        // The rotation is done first so that the 400-wide result shows contrast works on the
        // original, not on the rotated image.
        tap(R.id.ll_rotate_3d);
        tap(R.id.ll_contrast_3d);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.ll_seekbar_contrast).getVisibility());
        SeekBar contrast = editor.findViewById(R.id.sb_contrast);
        contrast.setProgress(20);
        assertEquals(400, shown().getWidth());
        // Progress 20 doubles each channel, from 100 to 200. Progress 10 leaves it at 100, which
        // fits a factor of progress / 10.
        assertEquals(Color.rgb(200, 200, 200), shown().getPixel(200, 150));
        contrast.setProgress(10);
        assertEquals(GRAY, shown().getPixel(200, 150));
    }

    @Test
    public void changePhotoShowsTheRowsImageOrKeepsThePhoto() throws Exception {
        tap(R.id.ll_change_photo_3d);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File file = File.createTempFile("picked", ".png");
        Bitmap picked = Bitmap.createBitmap(50, 40, Bitmap.Config.ARGB_8888);
        picked.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Uri row = Uri.parse("content://photos.test/images/7");
        // The content resolver returns this cursor for queries on the row's URI. The editor reads
        // the picked file's path from it.
        shadowOf(editor.getContentResolver()).setCursor(row, new PathRow(file.getPath()));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(row));
        assertEquals(50, shown().getWidth());
        tap(R.id.ll_rotate_3d);
        tap(R.id.ll_reset_3d);
        // Reset after a rotate shows blue, so the picked photo has become the original that reset
        // returns to.
        assertEquals(Color.BLUE, shown().getPixel(0, 0));

        Bitmap kept = shown();
        // No cursor is registered for this URI, so loading fails. The editor toasts and keeps the
        // image it showed.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://nowhere/1")));
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
        assertSame(kept, shown());
    }

    @Test
    public void doneHandsTheShownImageBackAndBackDoesNot() {
        tap(R.id.ll_flip_3d);
        Bitmap flipped = shown();
        tap(R.id.btn_done);
        // Done passes the shown bitmap, not the original, back through the static editedBitmap.
        assertSame(flipped, ImageEditorActivity.editedBitmap);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());

        editor = start(197);
        tap(R.id.btn_back);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void effectTapRunsThatEffectsFilter() {
        tap(R.id.ll_effect_3d);
        RecyclerView effects = editor.findViewById(R.id.rv_filter);
        // The effect list has one row per entry in FilterRepository.FilterSource.filters.
        assertEquals(FilterRepository.FilterSource.filters.size(), effects.getAdapter().getItemCount());
        // Position 2 is the sepia effect, matching index 2 of the list in the factory test.
        View sepia = effects.findViewHolderForAdapterPosition(2).itemView;
        IllegalStateException noGpu = assertThrows(IllegalStateException.class, sepia::performClick);
        assertTrue(noGpu.getMessage().contains("OpenGL ES 2.0"));
    }

    @Test
    public void factoryGivesEachEffectItsFilter() {
        // load() fills FilterSource.filters. The expected array gives, by index, the class of the
        // first filter in each effect's group.
        FilterRepository.load();
        Class<?>[] expected = {GPUImageFilter.class, GPUImageGrayscaleFilter.class, GPUImageSepiaToneFilter.class,
                GPUImageColorInvertFilter.class, GPUImageSketchFilter.class, GPUImageVignetteFilter.class};
        assertEquals(expected.length, FilterRepository.FilterSource.filters.size());
        for (int i = 0; i < expected.length; i++) {
            String effect = FilterRepository.FilterSource.filters.get(i);
            assertSame(expected[i], FilterFactory.create(editor, effect).getFilters().get(0).getClass());
        }
    }

    @Test
    public void overlayTapPostsItsPositionToTheEditor() {
        // Registering lets the test receive the SubscriberExceptionEvent that EventBus posts when
        // the editor's subscriber throws.
        EventBus.getDefault().register(this);
        tap(R.id.ll_overlay_3d);
        RecyclerView overlays = editor.findViewById(R.id.rv_overlay);
        assertEquals(3, overlays.getAdapter().getItemCount());
        // Tapping overlay 1 posts its position, and the editor's handler fails at the GPU.
        overlays.findViewHolderForAdapterPosition(1).itemView.performClick();
        EventBus.getDefault().unregister(this);
        // Editors of earlier tests stay registered too; this one's failure is the one to find.
        SubscriberExceptionEvent failure = gpuFailures.stream().filter(e -> e.causingSubscriber == editor).findFirst().get();
        // causingEvent is the posted object, so it must equal the boxed position 1.
        assertEquals(1, failure.causingEvent);
    }

    @Test
    public void blurAndSharpenActOnRelease() {
        tap(R.id.ll_blur_3d);
        SeekBar blur = editor.findViewById(R.id.sb_blur);
        // A change in progress alone does not touch the image; the work waits for release.
        blur.setProgress(5);
        assertSame(photo, shown());
        blur.setProgress(0);
        // setProgress never calls onStopTrackingTouch, so the release is sent by hand. Blur
        // released at 0 keeps the photo.
        shadowOf(blur).getOnSeekBarChangeListener().onStopTrackingTouch(blur);
        assertSame(photo, shown());

        tap(R.id.ll_sharpen_3d);
        SeekBar sharpen = editor.findViewById(R.id.sb_sharpen);
        sharpen.setProgress(20);
        assertSame(photo, shown());
        // Sharpen released at 20 reaches the GPU and throws.
        assertThrows(IllegalStateException.class,
                () -> shadowOf(sharpen).getOnSeekBarChangeListener().onStopTrackingTouch(sharpen));
    }

    /** The row that the media provider gives for a picked photo: its file's path. */
    private static class PathRow extends BaseCursor {
        private final String path;

        PathRow(String path) {
            this.path = path;
        }

        @Override
        public boolean moveToFirst() {
            return true;
        }

        @Override
        public int getColumnIndex(String column) {
            return 0;
        }

        @Override
        public String getString(int column) {
            return path;
        }

        @Override
        public void close() {
        }
    }
}
