/*
 * Returns a filter group of neutral contrast and two pinching distortions side by side at x 0.25
 * and 0.75 on the middle row, with radius 0.34. Their depth follows a level.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class NoseFilter {
    private float scale = 1.0f;
    private GPUImageBulgeDistortionFilter bulge1 = null, bulge2 = null;

    public GPUImageFilter getFilter(int filterLevel) {

        if (filterLevel == 0) {
            scale = 0.6f;
        } else if (filterLevel == 1) {
            scale = 0.8f;
        } else {
            scale = 1.0f;
        }

        // The negative factor makes the bulge filter pull inward: level 0 gives -0.144, level 1
        // gives -0.192, and anything else gives -0.24.
        float finalScale = scale * -0.24f;

        GPUImageFilterGroup filter = new GPUImageFilterGroup();

        filter.addFilter(new GPUImageContrastFilter(1.0f));

        bulge1 = new GPUImageBulgeDistortionFilter();
        bulge1.setCenter(new PointF(0.25f, 0.5f));
        bulge1.setRadius(0.34f);
        bulge1.setScale(finalScale);
        filter.addFilter(bulge1);

        // Shares finalScale with bulge1, so both sides pinch by the same amount.
        bulge2 = new GPUImageBulgeDistortionFilter();
        bulge2.setCenter(new PointF(0.75f, 0.5f));
        bulge2.setRadius(0.34f);
        bulge2.setScale(finalScale);
        filter.addFilter(bulge2);

        return filter;
    }
}
