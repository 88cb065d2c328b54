/*
 * Returns a filter group of neutral contrast plus two identical bulges at (0.5, 0.3) with radius
 * 0.31. Their strength follows a three-step level, and each call replaces the bulge fields with
 * new stages.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class FishFilter {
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

        // The final bulge scale is 0.18, 0.24 or 0.3 for level 0, level 1, or any other value
        // including negatives. For example, level 1 gives 0.8 × 0.3 = 0.24.
        float finalScale = scale * 0.3f;

        GPUImageFilterGroup filter = new GPUImageFilterGroup();

        filter.addFilter(new GPUImageContrastFilter(1.0f));

        bulge1 = new GPUImageBulgeDistortionFilter();
        bulge1.setCenter(new PointF(0.5f, 0.3f));
        bulge1.setScale(finalScale);
        bulge1.setRadius(0.31f);
        filter.addFilter(bulge1);

        // Same centre, radius and scale as bulge1, so the distortion is applied twice in a row and
        // compounds.
        bulge2 = new GPUImageBulgeDistortionFilter();
        bulge2.setCenter(new PointF(0.5f, 0.3f));
        bulge2.setScale(finalScale);
        bulge2.setRadius(0.31f);
        filter.addFilter(bulge2);

        return filter;
    }
}
