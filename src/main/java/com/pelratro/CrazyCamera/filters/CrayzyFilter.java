/*
 * Returns a five-stage filter group: neutral contrast, then a swirl followed by a bulge on each
 * side. The left pair sits at x 0.3 and the right pair at x 0.7. The swirls sit at y 0.6 and the
 * bulges at y 0.4, and each group stage is applied in the order it is added.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;
import jp.co.cyberagent.android.gpuimage.GPUImageSwirlFilter;

public class CrayzyFilter extends GPUImageFilter {
    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        GPUImageContrastFilter contrast = new GPUImageContrastFilter(1.0f);
        filter.addFilter(contrast);

        // The swirl arguments are radius 0.15 and angle 0.2; the bulges below use radius 0.1 and
        // scale 0.3.
        GPUImageSwirlFilter swirl1 = new GPUImageSwirlFilter(0.15f, 0.2f, new PointF(0.3f, 0.6f));
        filter.addFilter(swirl1);

        GPUImageBulgeDistortionFilter bulge1 = new GPUImageBulgeDistortionFilter(0.1f, 0.3f, new PointF(0.3f, 0.4f));
        filter.addFilter(bulge1);

        GPUImageSwirlFilter swirl2 = new GPUImageSwirlFilter(0.15f, 0.2f, new PointF(0.7f, 0.6f));
        filter.addFilter(swirl2);

        GPUImageBulgeDistortionFilter bulge2 = new GPUImageBulgeDistortionFilter(0.1f, 0.3f, new PointF(0.7f, 0.4f));
        filter.addFilter(bulge2);

        return filter;
    }
}
