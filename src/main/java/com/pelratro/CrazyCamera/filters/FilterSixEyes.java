/*
 * Returns a filter group that runs a neutral contrast pass and then a GPUImageSixEyesFilter,
 * creating new instances on each call.
 */
package com.pelratro.CrazyCamera.filters;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageSixEyesFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class FilterSixEyes extends GPUImageFilter {
    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1.0f);
        filter.addFilter(contrast);

        // Built with its defaults; no parameter is set on it here.
        GPUImageSixEyesFilter sixEyesFilter = new GPUImageSixEyesFilter();
        filter.addFilter(sixEyesFilter);

        return filter;
    }
}
