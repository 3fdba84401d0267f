/*
 * Narrows the photo picker to a single image and sends it to UniqueActivity instead of the collage
 * screen.
 */
package com.ixtatia.photocollage.activities;

/**
 * The album editor's picker: one photo, opened in UniqueActivity.
 */
public class AlbumActivity extends MultiPickerActivity {

    @Override
    protected boolean allowMultiple() {
        return false;
    }

    @Override
    protected Class<?> nextScreen() {
        return UniqueActivity.class;
    }
}
