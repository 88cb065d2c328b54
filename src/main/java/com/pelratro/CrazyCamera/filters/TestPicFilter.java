/*
 * Builds a chain of a contrast filter at factor 1.0 followed by two passes of the project's pinch
 * distortion filter, both centred at (0.5, 0.2). Only the first pass depends on strength. The
 * second, smaller pass always uses scale -0.7 and works on the first pass's output.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import com.pelratro.CrazyCamera.gpuFilters.GPUImagePinchDistortionFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class TestPicFilter {
    private float scale1 = 1.0F;
    private GPUImagePinchDistortionFilter pinch1 = null;
    private GPUImagePinchDistortionFilter pinch2 = null;

    public TestPicFilter() {
    }

    /**
     * Strength 0, 1 or any other value gives scale1 0.6, 0.8 or 1.0, so scale is 0.168, 0.224 or
     * 0.28.
     */
    public GPUImageFilter getFilter(int strength) {
        if (strength == 0) {
            scale1 = 0.6F;
        } else if (strength == 1) {
            scale1 = 0.8F;
        } else {
            scale1 = 1.0F;
        }

        float scale = 0.28F * scale1;
        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(new GPUImageContrastFilter(1.0f));
        // The first pinch is centred at (0.5, 0.2) with radius 0.7 and the strength's scale.
        pinch1 = new GPUImagePinchDistortionFilter();
        pinch1.setCenter(new PointF(0.5F,0.2F));
        pinch1.setRadius(0.7F);
        pinch1.setScale(scale);
        group.addFilter(pinch1);
        // Radius 0.4 and scale -0.7 are fixed here, so this pass looks the same at every strength.
        pinch2 = new GPUImagePinchDistortionFilter();
        pinch2.setCenter(new PointF(0.5F,0.2F));
        pinch2.setRadius(0.4F);
        pinch2.setScale(-0.7f);
        group.addFilter(pinch2);
        return group;
    }
}
