/*
 * Returns a filter group with neutral contrast and two outward bulges side by side, centred at x
 * 0.25 and 0.75 on the middle row with radius 0.46. Each call makes new bulges and replaces the
 * fields.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class LongerFilter {
    private float scale1 = 1.0f;
    private GPUImageBulgeDistortionFilter bulge1 = null, bulge2 = null;

    public GPUImageFilter getFilter(int filterLevel) {

        if (filterLevel == 0) {
            scale1 = 0.6f;
        } else if (filterLevel == 1) {
            scale1 = 0.8f;
        } else {
            scale1 = 1.0f;
        }

        // Level 0 gives 0.6 × 0.28 = 0.168, level 1 gives 0.224, and any other level gives 0.28.
        float finalScale1 = scale1 * 0.28f;

        GPUImageFilterGroup filter = new GPUImageFilterGroup();

        filter.addFilter(new GPUImageContrastFilter(1.0f));

        bulge1 = new GPUImageBulgeDistortionFilter();
        bulge1.setCenter(new PointF(0.25f, 0.5f));
        bulge1.setRadius(0.46f);
        bulge1.setScale(finalScale1);
        filter.addFilter(bulge1);

        // Both bulges share the level-derived scale and sit equally far from x 0.5, so the two
        // halves distort as mirror images.
        bulge2 = new GPUImageBulgeDistortionFilter();
        bulge2.setCenter(new PointF(0.75f, 0.5f));
        bulge2.setRadius(0.46f);
        bulge2.setScale(finalScale1);
        filter.addFilter(bulge2);

        return filter;
    }
}
