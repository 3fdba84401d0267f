/*
 * Reads the photo URIs from the intent, decodes them, lays them out with makeCollage and shows the
 * result. The bitmap on screen is kept in one field that every action reads or replaces through
 * show. Editing passes it out by a static field and takes back ImageEditorActivity.editedBitmap on
 * RESULT_OK; a sticker is drawn onto a copy; saving writes a PNG off the main thread.
 * UniqueActivity changes only the layout step and the editor hand-off.
 */
package com.ixtatia.photocollage.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.ixtatia.photocollage.R;
import com.ixtatia.photocollage.fragments.ProgressDialogFragment;
import com.ixtatia.photocollage.fragments.StickerFragment;
import com.ixtatia.photocollage.model.PhotoFrame;
import com.ixtatia.photocollage.utils.AppSettings;
import com.ixtatia.photocollage.utils.BitmapUtils;
import com.ixtatia.photocollage.utils.Prefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes one collage of the picked photos, in the PhotoFrame's shape (square without one), and lets
 * the user edit it, add a sticker and save it.
 */
public class SpecialCollageActivity extends BaseActivity implements StickerFragment.OnStickerLoadedListener {
    /** The bitmap that ImageEditorActivity edits in mode 197. */
    public static Bitmap collageBitmap;
    /**
     * Output width in pixels; the height follows from the frame's ratio.
     */
    static final int COLLAGE_WIDTH = 1080;
    static final int SCRAPBOOK_BACKGROUND = Color.rgb(250, 243, 224);
    private static final int EDIT = 1;
    private ImageView ivCollage;
    /**
     * Only show writes this, so saving, stickers and editing all start from what the user sees.
     */
    private Bitmap bitmap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_collage;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        ivCollage = findViewById(R.id.iv_collage);
        // initViews runs during onCreate, so the photos are decoded on the main thread before the
        // first frame.
        show(buildBitmap(loadPhotos()));
    }

    private List<Bitmap> loadPhotos() {
        List<Bitmap> photos = new ArrayList<>();
        for (Uri uri : getIntent().<Uri>getParcelableArrayListExtra(MultiPickerActivity.EXTRA_PHOTOS)) {
            // A URI that cannot be opened is logged and skipped; one that opens but is not an
            // image decodes to null and is skipped too, so the list can be shorter than the picked
            // URIs.
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                Bitmap photo = BitmapFactory.decodeStream(in);
                if (photo != null) {
                    photos.add(photo);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return photos;
    }

    protected Bitmap buildBitmap(List<Bitmap> photos) {
        // With no frame extra, as when the picker was not opened from FrameChooseActivity, this is
        // null and the collage is square.
        PhotoFrame frame = getIntent().getParcelableExtra(MultiPickerActivity.EXTRA_FRAME);
        return makeCollage(photos, frame, AppSettings.isScrapbookMode);
    }

    /**
     * The photos in a grid of ceil(sqrt(n)) columns, each cropped to fill its cell. In scrapbook
     * mode each photo keeps a margin on a light background, like a pasted print.
     */
    static Bitmap makeCollage(List<Bitmap> photos, PhotoFrame frame, boolean scrapbook) {
        int width = COLLAGE_WIDTH;
        // Integer math truncates: 3:4 gives 1080*4/3 = 1440, 9:16 gives 1920.
        int height = frame == null ? width : width * frame.getHeight() / frame.getWidth();
        Bitmap collage = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(collage);
        int margin = 0;
        if (scrapbook) {
            canvas.drawColor(SCRAPBOOK_BACKGROUND);
            // 1080/40 = 27 px on every side of each photo.
            margin = width / 40;
        }
        int columns = (int) Math.ceil(Math.sqrt(photos.size()));
        // Rows round up, so the last row may be partly empty: 5 photos give 3 columns and (5+2)/3
        // = 2 rows.
        int rows = (photos.size() + columns - 1) / columns;
        int cellWidth = width / columns;
        int cellHeight = height / rows;
        for (int i = 0; i < photos.size(); i++) {
            // Each photo is cropped to its cell minus both margins, e.g. 306x666 for 5 photos in a
            // 3:4 frame with scrapbook on.
            Bitmap cell = BitmapUtils.centerCrop(photos.get(i), cellWidth - 2 * margin, cellHeight - 2 * margin);
            // Cells fill row by row: with 3 columns of 360 and rows of 720, photo 4 lands at x =
            // 1*360+27 = 387, y = 1*720+27 = 747.
            canvas.drawBitmap(cell, i % columns * cellWidth + margin, i / columns * cellHeight + margin, null);
        }
        return collage;
    }

    private void show(Bitmap shown) {
        bitmap = shown;
        ivCollage.setImageBitmap(shown);
    }

    /**
     * Hands the shown bitmap to the image editor and returns the editor's mode for it.
     */
    protected int handToEditor(Bitmap shown) {
        // The static field carries the bitmap because the intent only carries the int mode.
        collageBitmap = shown;
        return 197;
    }

    public void onEditClick(View v) {
        startActivityForResult(new Intent(this, ImageEditorActivity.class).putExtra("COMMON", handToEditor(bitmap)), EDIT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EDIT && resultCode == RESULT_OK) {
            // A cancelled edit leaves the shown bitmap as it was.
            show(ImageEditorActivity.editedBitmap);
        }
    }

    public void onAddStickerClick(View v) {
        StickerFragment.newInstance().show(getSupportFragmentManager(), "sticker");
    }

    /**
     * Draws the sticker at the centre, a third of the picture wide, and closes the stream.
     */
    @Override
    public void onStreamReady(InputStream stream) {
        Bitmap sticker = BitmapFactory.decodeStream(stream);
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Drawing needs a mutable bitmap, and the copy also leaves the previous bitmap, which the
        // editor's static field may still hold, untouched.
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = result.getWidth() / 3;
        // The height keeps the sticker's ratio: a 200x100 sticker on a 1080-wide collage becomes
        // 360x180.
        int height = width * sticker.getHeight() / sticker.getWidth();
        int left = (result.getWidth() - width) / 2;
        // Centred: left = (1080-360)/2 = 360 and top = (1080-180)/2 = 450 on a square collage.
        int top = (result.getHeight() - height) / 2;
        new Canvas(result).drawBitmap(sticker, null, new Rect(left, top, left + width, top + height), null);
        show(result);
    }

    /**
     * Writes the shown bitmap as a PNG under the app's pictures folder while the progress dialog
     * shows; each save counts one use for the home screen's rate prompt.
     */
    public void onSaveClick(View v) {
        final ProgressDialogFragment progress = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putString("noti_text", getString(R.string.saving));
        progress.setArguments(args);
        progress.show(getSupportFragmentManager(), "progress");
        // Taking the bitmap now means a sticker or edit made during the save does not change what
        // is written.
        final Bitmap toSave = bitmap;
        final File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                "collage_" + System.currentTimeMillis() + ".png");
        new Thread(() -> {
            boolean saved;
            try (OutputStream out = new FileOutputStream(file)) {
                // compress can report false without throwing; that and an I/O error both end as a
                // failed save.
                saved = toSave.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                saved = false;
            }
            final boolean written = saved;
            runOnUiThread(() -> {
                // Allowing state loss avoids a crash if the activity saved its state while the
                // file was written.
                progress.dismissAllowingStateLoss();
                if (written) {
                    // The count is read, raised and written back only after a successful write.
                    Prefs.setPrefInt(this, "time_rate", Prefs.getPrefInt(this, "time_rate") + 1);
                    Toast.makeText(this, getString(R.string.saved_to, file.getPath()), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, R.string.save_failed, Toast.LENGTH_LONG).show();
                }
            });
        }).start();
    }
}
