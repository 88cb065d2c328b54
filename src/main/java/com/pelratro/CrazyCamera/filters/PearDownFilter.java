/*
 * Builds a GPUImage chain that keeps contrast at factor 1.0, which leaves colours unchanged, and
 * then runs two bulge distortions one after the other near x 0.5. Each getFilter call creates new
 * filters and keeps the last two bulges in fields.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class PearDownFilter {
    private GPUImageBulgeDistortionFilter bulge1;
    private GPUImageBulgeDistortionFilter bulge2;
    private GPUImageBulgeDistortionFilter bulge3;
    public GPUImageFilter getFilter(){
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(1.0f);
        filterGroup.addFilter(contrastFilter);

        // The library constructor takes radius, scale and centre. The first circle (radius 0.4,
        // scale 0.4) magnifies; the second (radius 0.5, scale -0.25) pinches because its scale is
        // negative.
        bulge1 = new GPUImageBulgeDistortionFilter(0.4f , 0.4f , new PointF(0.5f , 0.2f));
        bulge2 = new GPUImageBulgeDistortionFilter(0.5f , -0.25f , new PointF(0.5f , 0.25f));

        // The group renders filters in the order they are added, so the pinch works on the already
        // bulged image.
        filterGroup.addFilter(bulge1);
        filterGroup.addFilter(bulge2);

        return filterGroup;
    }
}
