/*
 * Returns a filter group of a neutral contrast pass followed by a GPUImageMirrorFilter built with
 * argument 1; MirrorVertical1 differs only in passing 2.
 */
package com.pelratro.CrazyCamera.filters;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageMirrorFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * Mirror filter
 */

public class MirrorHorizontal1 extends GPUImageFilter {
    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        filter.addFilter(new GPUImageContrastFilter(1.0f));

        filter.addFilter(new GPUImageMirrorFilter(1));

        return filter;
    }
}
