/*
 * Returns a filter group of a neutral contrast pass followed by two equal bulges of radius 0.17
 * and scale 0.38.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * big eye
 */

public class BigEyes extends GPUImageFilter {
    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        filter.addFilter(new GPUImageContrastFilter(1.0f));

        // Centres sit at opposite diagonal offsets, (0.32, 0.6) and (0.68, 0.4), so the two bulges
        // are not level with each other.
        GPUImageBulgeDistortionFilter bulge1 = new GPUImageBulgeDistortionFilter(0.17f, 0.38f, new PointF(0.32f, 0.6f));
        GPUImageBulgeDistortionFilter bulge2 = new GPUImageBulgeDistortionFilter(0.17f, 0.38f, new PointF(0.68f, 0.4f));

        filter.addFilter(bulge1);
        filter.addFilter(bulge2);

        return filter;
    }
}
