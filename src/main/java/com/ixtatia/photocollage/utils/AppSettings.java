/*
 * Mutable static state shared by screens: scrapbook mode changes makeCollage's layout, and the
 * overlay ids set OverlayAdapter's items and their order.
 */
package com.ixtatia.photocollage.utils;

import com.ixtatia.photocollage.R;

/**
 * Flags that the home screen sets before a picker opens, and the image editor's overlays.
 */
public class AppSettings {
    public static boolean isScrapbookMode;
    public static boolean isAddMode;
    public static int[] overlayResIds = {R.drawable.overlay_1, R.drawable.overlay_2, R.drawable.overlay_3};
}
