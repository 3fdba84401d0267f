/*
 * Wraps a two-input GPUImage filter in a GpuFilter while keeping a reference to it, so setOverlay
 * can pass it the second image.
 */
package com.ixtatia.photocollage.filter.gpu;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * A two-input filter: the photo is its first image, the overlay its second.
 */
public class BitmapGpuFilter extends GpuFilter {
    private final GPUImageTwoInputFilter blend;

    public BitmapGpuFilter(GPUImageTwoInputFilter blend) {
        super(blend);
        this.blend = blend;
    }

    public void setOverlay(Bitmap overlay) {
        blend.setBitmap(overlay);
    }
}
