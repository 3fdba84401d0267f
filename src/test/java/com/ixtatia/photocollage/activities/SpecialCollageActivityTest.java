/*
 * Robolectric tests, with native graphics, of how collages are built and shown. open() writes one
 * 300 by 200 solid PNG per colour to a temporary file. It puts the files' URIs and an optional
 * frame in the intent and starts the given screen, SpecialCollageActivity or UniqueActivity. Tests
 * read the result from iv_collage. They also call the static makeCollage and
 * BitmapUtils.centerCrop directly to check grid layout and cropping.
 */
package com.ixtatia.photocollage.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.model.PhotoFrame;
import com.ixtatia.photocollage.utils.AppSettings;
import com.ixtatia.photocollage.utils.BitmapUtils;
import com.ixtatia.photocollage.utils.Prefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpecialCollageActivityTest {
    private SpecialCollageActivity screen;

    @Before
    public void setUp() {
        // Scrapbook mode is a static flag that one test turns on, so each test starts with it off.
        AppSettings.isScrapbookMode = false;
    }

    private static Bitmap solid(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Uri photoFile(int color) throws Exception {
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            solid(color, 300, 200).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    private void open(Class<? extends SpecialCollageActivity> type, PhotoFrame frame, int... colors) throws Exception {
        ArrayList<Uri> photos = new ArrayList<>();
        for (int color : colors) {
            photos.add(photoFile(color));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type)
                .putParcelableArrayListExtra(MultiPickerActivity.EXTRA_PHOTOS, photos)
                .putExtra(MultiPickerActivity.EXTRA_FRAME, frame);
        screen = Robolectric.buildActivity(type, intent).setup().get();
    }

    private Bitmap shown() {
        return ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_collage)).getDrawable()).getBitmap();
    }

    private void tap(int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photosMakeAGridInTheFramesShape() throws Exception {
        open(SpecialCollageActivity.class, null, Color.RED, Color.BLUE);
        // With no frame the collage is 1080 high. Two photos give ceil(sqrt(2)) = 2 columns, so
        // red fills the left and blue the right.
        assertEquals(1080, shown().getHeight());
        assertEquals(Color.RED, shown().getPixel(10, 540));
        assertEquals(Color.BLUE, shown().getPixel(1070, 540));

        open(SpecialCollageActivity.class, new PhotoFrame(3, 4), Color.RED);
        // A 3 by 4 frame makes the height 1080 × 4 / 3 = 1440.
        assertEquals(1440, shown().getHeight());

        AppSettings.isScrapbookMode = true;
        open(SpecialCollageActivity.class, null, Color.RED, Color.BLUE);
        // Turned off right after opening, before the checks, so a failing check cannot leave it on
        // for later tests.
        AppSettings.isScrapbookMode = false;
        // In scrapbook mode the photos are inset. The edge at x = 10 shows the background, and red
        // starts further in.
        assertEquals(SpecialCollageActivity.SCRAPBOOK_BACKGROUND, shown().getPixel(10, 540));
        assertEquals(Color.RED, shown().getPixel(270, 540));
    }

    @Test
    public void gridHasCeilSqrtColumns() {
        int[] colors = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN};
        ArrayList<Bitmap> photos = new ArrayList<>();
        for (int color : colors) {
            photos.add(solid(color, 30, 30));
        }
        // Five photos give ceil(sqrt(5)) = 3 columns and 2 rows. That makes cells 360 wide and 540
        // tall on a 1080 square.
        Bitmap collage = SpecialCollageActivity.makeCollage(photos, null, false);
        // Blue is index 2, so it is the last cell of row 0 (x 720 to 1079, y 0 to 539). Yellow and
        // cyan start row 1, and the sixth cell stays transparent.
        assertEquals(Color.BLUE, collage.getPixel(900, 270));
        assertEquals(Color.YELLOW, collage.getPixel(180, 810));
        assertEquals(Color.CYAN, collage.getPixel(540, 810));
        assertEquals(Color.TRANSPARENT, collage.getPixel(900, 810));
    }

    @Test
    public void editHandsTheCollageToTheEditorAndShowsItsResult() throws Exception {
        open(SpecialCollageActivity.class, null, Color.RED);
        Bitmap collage = shown();
        tap(R.id.btn_edit);
        Intent edit = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageEditorActivity.class.getName(), edit.getComponent().getClassName());
        // The collage goes to the editor through the static collageBitmap, with mode 197.
        assertEquals(197, edit.getIntExtra("COMMON", 0));
        assertSame(collage, SpecialCollageActivity.collageBitmap);
        ImageEditorActivity.editedBitmap = solid(Color.GREEN, 10, 10);
        // On RESULT_OK the screen shows the editor's static editedBitmap in place of its own.
        shadowOf(screen).receiveResult(edit, Activity.RESULT_OK, new Intent());
        assertSame(ImageEditorActivity.editedBitmap, shown());
    }

    @Test
    public void stickerIsDrawnAtTheCentreAndTheDialogCloses() throws Exception {
        open(SpecialCollageActivity.class, null, Color.RED);
        tap(R.id.btn_sticker);
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sticker");
        RecyclerView stickers = dialog.getView().findViewById(R.id.rv_sticker);
        String[] files = screen.getAssets().list("emoji");
        // The sticker list has one row per file in the emoji assets folder.
        assertEquals(files.length, stickers.getAdapter().getItemCount());
        stickers.findViewHolderForAdapterPosition(1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        try (InputStream in = screen.getAssets().open("emoji/" + files[1])) {
            // The sticker's pixel (48, 48) is expected at the collage's centre (540, 540). Red at
            // (100, 540) shows the rest of the photo is untouched.
            assertEquals(BitmapFactory.decodeStream(in).getPixel(48, 48), shown().getPixel(540, 540));
        }
        assertEquals(Color.RED, shown().getPixel(100, 540));
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("sticker"));

        tap(R.id.btn_sticker);
        dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("sticker");
        // The back key also closes the sticker dialog without drawing.
        dialog.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("sticker"));
    }

    @Test
    public void saveWritesThePngWhileTheProgressShowsAndCountsAUse() throws Exception {
        open(SpecialCollageActivity.class, null, Color.RED, Color.BLUE);
        screen.findViewById(R.id.btn_save).performClick();
        // The click only queues the dialog fragment, so pending transactions are run to show it.
        screen.getSupportFragmentManager().executePendingTransactions();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.saving), shadowOf(progress).getMessage());
        // Saving runs off the main thread. The loop idles the main looper up to 500 times at 10
        // ms, about 5 s, until the "progress" fragment is removed.
        for (int i = 0; i < 500 && screen.getSupportFragmentManager().findFragmentByTag("progress") != null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("progress"));
        // The PNG goes to the app's external Pictures folder, and exactly one file is written.
        File[] saved = screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        Bitmap png = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(Color.BLUE, png.getPixel(1070, 540));
        // A save counts one use under "time_rate", the key the home screen's rate prompt reads.
        assertEquals(1, Prefs.getPrefInt(screen, "time_rate"));
    }

    @Test
    public void uniqueShowsThePhotoAsItIsAndEditsIt() throws Exception {
        open(UniqueActivity.class, null, Color.GREEN);
        // UniqueActivity shows the photo at its own size, 300 wide, not fitted to a grid.
        assertEquals(300, shown().getWidth());
        assertEquals(Color.GREEN, shown().getPixel(0, 0));
        tap(R.id.btn_edit);
        // Editing from UniqueActivity uses mode 198 and hands over the shown bitmap as
        // uniqueBitmap.
        assertEquals(198, shadowOf(screen).getNextStartedActivityForResult().intent.getIntExtra("COMMON", 0));
        assertSame(shown(), UniqueActivity.uniqueBitmap);
    }

    @Test
    public void centerCropDrawsTheMiddleRowsAndKeepsBadInput() {
        Bitmap source = solid(Color.RED, 400, 400);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(source).drawRect(0, 100, 400, 300, green);
        // 400 by 400 scaled by 0.5 is 200 by 200. Its middle 100 rows are source rows 100 to 299,
        // exactly the green band, so the first and last rows of the crop are green.
        Bitmap crop = BitmapUtils.centerCrop(source, 200, 100);
        assertEquals(200, crop.getWidth());
        assertEquals(Color.GREEN, crop.getPixel(100, 0));
        assertEquals(Color.GREEN, crop.getPixel(100, 99));
        // A zero target size returns the source itself, and null input gives null.
        assertSame(source, BitmapUtils.centerCrop(source, 0, 100));
        assertNull(BitmapUtils.centerCrop(null, 200, 100));
    }
}
