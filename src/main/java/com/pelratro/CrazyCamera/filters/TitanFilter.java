/*
 * Builds a chain of a contrast filter at factor 1.0 and the project's stretch distortion filter,
 * with the stretch centre set to (0.51, 0.51). Each getFilter call creates a new stretch filter
 * and keeps it in a field.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageStretchDistortionFilter;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class TitanFilter extends GPUImageFilter {

    GPUImageStretchDistortionFilter stretchFilter = null;
    PointF point = new PointF();

    public GPUImageFilter getFilter() {
        GPUImageFilterGroup imageFilterGroup = new GPUImageFilterGroup();
        imageFilterGroup.addFilter(new GPUImageContrastFilter(1.0f));
        stretchFilter = new GPUImageStretchDistortionFilter();
        setCenter();
        imageFilterGroup.addFilter(stretchFilter);
        return imageFilterGroup;
    }

    /**
     * Writes (0.51, 0.51) into the shared point field and passes it to the stretch filter. The
     * null check matters because the stretch filter exists only after getFilter has created it,
     * which getFilter does before calling here.
     */
    private void setCenter() {
        float centerValue = 0.51f;
        point.set(centerValue, centerValue);
        if (stretchFilter != null) {
            stretchFilter.setCenter(point);
        }
    }

}
