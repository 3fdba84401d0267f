/*
 * A single-filter group that lets GpuFilterRunner and the subclasses treat every effect as one
 * type.
 */
package com.ixtatia.photocollage.filter.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * One GPUImage filter, held as a one-filter group so that GPUImage can run it as it is.
 */
public class GpuFilter extends GPUImageFilterGroup {

    public GpuFilter(GPUImageFilter filter) {
        // Subclasses keep their own reference to this filter so they can change its settings
        // later.
        addFilter(filter);
    }
}
