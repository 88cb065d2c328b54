/*
 * Returns a filter group of a neutral contrast pass followed by a GPUImageKigurumiFilter centred
 * at (0.5, 0.4) with radius 0.35. Its scale is chosen from a level.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageKigurumiFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class KigurumiFilter {
    private float scale = 1.0f;
    private GPUImageKigurumiFilter kigurumi = null;

    public GPUImageFilter getFilter(int filterLevel) {

        if (filterLevel == 0) {
            scale = 0.75f;
        } else if (filterLevel == 1) {
            scale = 0.9f;
        } else {
            scale = 1.0f;
        }

        // Multiplying by 1.0 leaves the level factor as it is: 0.75 for level 0, 0.9 for level 1,
        // or 1.0 for any other level.
        float finalScale = scale * 1.0f;

        GPUImageFilterGroup filter = new GPUImageFilterGroup();

        filter.addFilter(new GPUImageContrastFilter(1.0f));

        kigurumi = new GPUImageKigurumiFilter();
        kigurumi.setCenter(new PointF(0.5f, 0.4f));
        kigurumi.setRadius(0.35f);
        kigurumi.setScale(finalScale);
        filter.addFilter(kigurumi);

        return filter;
    }
}
