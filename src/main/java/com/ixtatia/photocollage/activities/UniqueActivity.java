/*
 * Reuses the collage screen for one picked photo: it skips the grid layout and gives the editor a
 * different bitmap field and mode.
 */
package com.ixtatia.photocollage.activities;

import android.graphics.Bitmap;

import java.util.List;

/**
 * The album editor's screen: one photo, shown as it is, with SpecialCollageActivity's edit,
 * sticker and save.
 */
public class UniqueActivity extends SpecialCollageActivity {
    /** The bitmap that ImageEditorActivity edits in mode 198. */
    public static Bitmap uniqueBitmap;

    @Override
    protected Bitmap buildBitmap(List<Bitmap> photos) {
        // Only the first decoded photo is used, at its own size, with no frame or crop.
        return photos.get(0);
    }

    @Override
    protected int handToEditor(Bitmap shown) {
        uniqueBitmap = shown;
        return 198;
    }
}
