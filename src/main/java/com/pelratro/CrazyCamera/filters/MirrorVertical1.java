/*
 * Returns a new filter group on each call: contrast at its neutral 1.0, then a
 * GPUImageMirrorFilter given the argument 2.
 */
package com.pelratro.CrazyCamera.filters;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageMirrorFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class MirrorVertical1 {
    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        filter.addFilter(new GPUImageContrastFilter(1.0f));

        filter.addFilter(new GPUImageMirrorFilter(2));

        return filter;
    }
}
