/*
 * Builds a two-step chain: a contrast filter at factor 1.0, which leaves colours as they are, then
 * the project's water filter. Each getFilter call returns new filter objects.
 */
package com.pelratro.CrazyCamera.filters;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageWaterFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class WaterFilter extends GPUImageFilter {

    public GPUImageFilter getFilter() {
        GPUImageFilterGroup imageFilterGroup = new GPUImageFilterGroup();
        imageFilterGroup.addFilter(new GPUImageContrastFilter(1.0f));
        imageFilterGroup.addFilter(new GPUImageWaterFilter());
        return imageFilterGroup;
    }
}
