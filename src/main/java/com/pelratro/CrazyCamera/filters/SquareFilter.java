/*
 * Builds a chain that keeps contrast at factor 1.0 and then pinches the four image corners with
 * the library's bulge filter. The strength argument sets how hard the pinch is. Each call makes
 * new filters and keeps the last four in fields.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class SquareFilter {
    private float scale1 = 1.0F;
    private GPUImageBulgeDistortionFilter bulge1 = null;
    private GPUImageBulgeDistortionFilter bulge2 = null;
    private GPUImageBulgeDistortionFilter bulge3 = null;
    private GPUImageBulgeDistortionFilter bulge4 = null;

    public SquareFilter() {
    }

    /**
     * Strength 0, 1 or any other value gives scale1 0.2, 0.6 or 1.0, so scale is -0.04, -0.12 or
     * -0.2. The negative scale makes each circle pinch rather than bulge.
     */
    public GPUImageFilter getFilter(int strength) {
        if (strength == 0) {
            scale1 = 0.2F;
        } else if (strength == 1) {
            scale1 = 0.6F;
        } else {
            scale1 = 1.0F;
        }

        float scale = -0.2F * scale1;
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(new GPUImageContrastFilter(1.0f));
        // Each circle has radius 0.5 and is centred on a corner, so neighbouring circles reach the
        // midpoint of the edge they share. The four filters run in turn, each on the previous
        // one's output.
        bulge1 = new GPUImageBulgeDistortionFilter();
        bulge1.setCenter(new PointF(0.0F, 0.0F));
        bulge1.setRadius(0.5F);
        bulge1.setScale(scale);
        group.addFilter(bulge1);
        bulge2 = new GPUImageBulgeDistortionFilter();
        bulge2.setCenter(new PointF(1.0F, 0.0F));
        bulge2.setRadius(0.5F);
        bulge2.setScale(scale);
        group.addFilter(bulge2);
        bulge3 = new GPUImageBulgeDistortionFilter();
        bulge3.setCenter(new PointF(0.0F, 1.0F));
        bulge3.setRadius(0.5F);
        bulge3.setScale(scale);
        group.addFilter(bulge3);
        bulge4 = new GPUImageBulgeDistortionFilter();
        bulge4.setCenter(new PointF(1.0F, 1.0F));
        bulge4.setRadius(0.5F);
        bulge4.setScale(scale);
        group.addFilter(bulge4);
        return group;
    }
}
