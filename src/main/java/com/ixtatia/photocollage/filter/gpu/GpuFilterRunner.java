/*
 * Holds one GPUImage instance: setFilter must be called before apply, and the filter stays in
 * place for every later apply until it is replaced.
 */
package com.ixtatia.photocollage.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

/**
 * Runs one filter over a bitmap on the GPU; the device must support OpenGL ES 2.
 */
public class GpuFilterRunner {
    private final GPUImage gpuImage;

    public GpuFilterRunner(Context context) {
        gpuImage = new GPUImage(context);
    }

    public void setFilter(GpuFilter filter) {
        // Replacing the filter affects only later apply calls.
        gpuImage.setFilter(filter);
    }

    /**
     * Returns a filtered copy; the input is left as it is.
     */
    public Bitmap apply(Bitmap bitmap) {
        return gpuImage.getBitmapWithFilterApplied(bitmap);
    }
}
