/*
 * Returns a filter group that keeps contrast neutral and then applies one bulge of radius 0.5 and
 * scale 0.4, centred on the image, magnifying its middle.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class CenterZoomFilter extends GPUImageFilter {
    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        filter.addFilter(new GPUImageContrastFilter(1.0f));

        // From the centre, a radius of 0.5 reaches the image edges.
        GPUImageBulgeDistortionFilter bulge = new GPUImageBulgeDistortionFilter(0.5f, 0.4f, new PointF(0.5f, 0.5f));

        filter.addFilter(bulge);

        return filter;
    }
}
