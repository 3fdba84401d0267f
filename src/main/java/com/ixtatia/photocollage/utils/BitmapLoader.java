/*
 * Turns a failed file decode into an IOException, so callers handle a bad path with their other
 * I/O errors instead of checking for null.
 */
package com.ixtatia.photocollage.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;

public class BitmapLoader {

    /**
     * Decodes the image file at path; a path that is missing or holds no image throws.
     */
    public static Bitmap load(String path) throws IOException {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IOException("No image at " + path);
        }
        return bitmap;
    }
}
