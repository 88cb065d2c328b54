/*
 * Builds a GPU filter chain of a neutral contrast pass followed by four bulge distortions, two
 * stacked near each top corner. Each getFilter call creates a new group and overwrites the four
 * bulge fields with its new stages. The class itself is never added to the chain it returns.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class AlienFilter extends GPUImageFilter {
    /**
     * Hold the stages from the latest getFilter call and stay null until the first call.
     */
    GPUImageBulgeDistortionFilter bulge1 = null, bulge2 = null, bulge3 = null, bulge4 = null;

    public GPUImageFilter getFilter() {
        GPUImageFilterGroup filter = new GPUImageFilterGroup();
        filter.addFilter(new GPUImageContrastFilter(1.0f));

        bulge1 = new GPUImageBulgeDistortionFilter();
        bulge1.setCenter(new PointF(0.125f, 0.125f));
        bulge1.setRadius(0.38f);
        bulge1.setScale(0.14f);
        filter.addFilter(bulge1);

        // Same x as bulge1 but 0.085 further along y, with a negative scale, so it pinches just
        // beside where bulge1 pushes out.
        bulge2 = new GPUImageBulgeDistortionFilter();
        bulge2.setCenter(new PointF(0.125f, 0.21f));
        bulge2.setRadius(0.39f);
        bulge2.setScale(-0.14f);
        filter.addFilter(bulge2);

        bulge3 = new GPUImageBulgeDistortionFilter();
        // Mirrors the first pair at x 0.875 with identical radius and scale values.
        bulge3.setCenter(new PointF(0.875f, 0.125f));
        bulge3.setRadius(0.38f);
        bulge3.setScale(0.14f);
        filter.addFilter(bulge3);

        bulge4 = new GPUImageBulgeDistortionFilter();
        bulge4.setCenter(new PointF(0.875f, 0.21f));
        bulge4.setRadius(0.39f);
        bulge4.setScale(-0.14f);
        filter.addFilter(bulge4);

        return filter;
    }
}
