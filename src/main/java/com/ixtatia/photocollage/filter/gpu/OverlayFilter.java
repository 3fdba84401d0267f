/*
 * A BitmapGpuFilter using GPUImage's overlay blend; setOverlay supplies the blend image.
 */
package com.ixtatia.photocollage.filter.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

public class OverlayFilter extends BitmapGpuFilter {

    public OverlayFilter() {
        super(new GPUImageOverlayBlendFilter());
    }
}
