/*
 * Returns a filter group of neutral contrast and one bulge centred at (0.5, 0.4) with radius 0.35.
 * Its strength is set by a level, and each call replaces the bulge field.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class MouthFilter {
    private float scale = 1.0f;
    private GPUImageBulgeDistortionFilter bulge1 = null;

    public GPUImageFilter getFilter(int filterLevel) {

        if (filterLevel == 0) {
            scale = 0.2f;
        } else if (filterLevel == 1) {
            scale = 0.6f;
        } else {
            scale = 1.0f;
        }

        // The final scale is 0.12 for level 0, 0.36 for level 1 and 0.6 otherwise. For example,
        // level 0 gives 0.2 × 0.6 = 0.12.
        float finalScale = scale * 0.6f;

        GPUImageFilterGroup filter = new GPUImageFilterGroup();

        filter.addFilter(new GPUImageContrastFilter(1.0f));

        bulge1 = new GPUImageBulgeDistortionFilter();
        bulge1.setCenter(new PointF(0.5f, 0.4f));
        bulge1.setRadius(0.35f);
        bulge1.setScale(finalScale);
        filter.addFilter(bulge1);

        return filter;
    }
}
