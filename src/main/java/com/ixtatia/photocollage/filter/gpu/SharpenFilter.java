/*
 * A sharpen effect whose strength can be changed after creation through setSharpness.
 */
package com.ixtatia.photocollage.filter.gpu;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;

public class SharpenFilter extends GpuFilter {
    private final GPUImageSharpenFilter sharpen;

    public SharpenFilter() {
        this(new GPUImageSharpenFilter());
    }

    /**
     * The private constructor lets one filter object both join the group and stay in a field.
     */
    private SharpenFilter(GPUImageSharpenFilter sharpen) {
        super(sharpen);
        this.sharpen = sharpen;
    }

    public void setSharpness(float sharpness) {
        sharpen.setSharpness(sharpness);
    }
}
