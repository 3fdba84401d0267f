/*
 * Maps an effect name to a fresh GPU filter, each wrapped in a GpuFilter so GpuFilterRunner can
 * take it. Every call builds new objects, so no filter is shared between runs.
 */
package com.ixtatia.photocollage.utils;

import android.content.Context;

import com.ixtatia.photocollage.filter.gpu.GpuFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorInvertFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

public class FilterFactory {

    /**
     * The GPU filter for an effect of FilterRepository; the original, and any other name, passes
     * the image through unchanged.
     */
    public static GpuFilter create(Context context, String item) {
        // Matching is exact and case-sensitive on the FilterRepository constants; a null item
        // throws, as a switch on a String does.
        switch (item) {
            case FilterRepository.GRAYSCALE:
                return new GpuFilter(new GPUImageGrayscaleFilter());
            case FilterRepository.SEPIA:
                return new GpuFilter(new GPUImageSepiaToneFilter());
            case FilterRepository.INVERT:
                return new GpuFilter(new GPUImageColorInvertFilter());
            case FilterRepository.SKETCH:
                return new GpuFilter(new GPUImageSketchFilter());
            case FilterRepository.VIGNETTE:
                return new GpuFilter(new GPUImageVignetteFilter());
            default:
                // ORIGINAL has no case of its own, so it lands here with every unknown name.
                return new GpuFilter(new GPUImageFilter());
        }
    }
}
