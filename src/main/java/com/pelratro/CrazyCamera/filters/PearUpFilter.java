/*
 * Builds a GPUImage chain of a contrast filter at factor 1.0, which changes nothing, followed by
 * three magnifying bulge distortions applied in sequence. Each call makes new filters and keeps
 * them in the bulge fields.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class PearUpFilter {
    private GPUImageBulgeDistortionFilter bulge1;
    private GPUImageBulgeDistortionFilter bulge2;
    private GPUImageBulgeDistortionFilter bulge3;

    public GPUImageFilter getFilter(){
        GPUImageFilterGroup filterGroup = new GPUImageFilterGroup();
        GPUImageContrastFilter contrastFilter = new GPUImageContrastFilter(1.0f);
        filterGroup.addFilter(contrastFilter);

        // All three scales are positive, so every circle magnifies its content. The larger circle
        // sits at (0.5, 0.75); the two radius-0.3 circles sit at (0.2, 0.8) and (0.8, 0.2).
        bulge1 = new GPUImageBulgeDistortionFilter(0.4f , 0.5f , new PointF(0.5f , 0.75f));
        bulge2 = new GPUImageBulgeDistortionFilter(0.3f , 0.4f  , new PointF(0.2f , 0.8f));
        bulge3= new GPUImageBulgeDistortionFilter(0.3f , 0.4f  , new PointF(0.8f , 0.2f));

        filterGroup.addFilter(bulge1);
        filterGroup.addFilter(bulge2);
        filterGroup.addFilter(bulge3);
        return filterGroup;
    }
}
