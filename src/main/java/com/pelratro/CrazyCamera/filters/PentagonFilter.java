/*
 * Builds a pinch effect from nine circles. A contrast filter at factor 1.0 runs first, then one
 * multi-circle pass over the four corners and the centre, then a second pass over the four edge
 * midpoints. All circles share radius 0.25 and a negative scale that getFilter(int) derives from
 * strength. Each call makes new filters and keeps the last two passes in fields.
 */
package com.pelratro.CrazyCamera.filters;

import android.graphics.PointF;

import com.pelratro.CrazyCamera.gpuFilters.GPUImageBulgesFilter;

import java.util.Timer;

import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

public class PentagonFilter {
    private Timer timer = null;
    private float scale1 = 1.0f;
    private GPUImageBulgesFilter bulges1 = null;
    private GPUImageBulgesFilter bulges2 = null;

    public PentagonFilter() {

    }

    /**
     * Strength 0, 1 or other gives scale1 0.2, 0.6 or 1.0. That gives scale -0.04, -0.12 or -0.2,
     * so every circle pinches inward.
     */
    public GPUImageFilter getFilter(int strength) {
        if (strength == 1) {
            scale1 = 0.6F;
        } else if (strength == 0) {
            scale1 = 0.2F;
        } else {
            scale1 = 1.0F;
        }
        float scale = -0.2F * scale1;

        GPUImageFilterGroup group = new GPUImageFilterGroup();
        group.addFilter(new GPUImageContrastFilter(1.0f));
        // The five-argument setRadius sets the sixth radius to -1, so the shader never enters that
        // circle's branch. The circles sit at 0.15 and 0.85 on both axes and at the centre.
        bulges1 = new GPUImageBulgesFilter();
        bulges1.setRadius(0.25F, 0.25F, 0.25F, 0.25F, 0.25F);

        bulges1.setCenter(new PointF(0.15F, 0.15F), new PointF(0.15F, 0.85F), new PointF(0.85F, 0.15F), new PointF(0.85F, 0.85F), new PointF(0.5F, 0.5F));

        bulges1.setScale(scale);
        group.addFilter(bulges1);
        // The second pass reads the first pass's output. Where one of its edge-midpoint circles
        // overlaps a corner or centre circle, both warps apply, one on top of the other.
        bulges2 = new GPUImageBulgesFilter();
        bulges2.setRadius(0.25F, 0.25F, 0.25F, 0.25F);
        bulges2.setCenter(new PointF(0.15F, 0.5F), new PointF(0.5F, 0.15F), new PointF(0.5F, 0.85F), new PointF(0.85F, 0.5F));
        bulges2.setScale(scale);
        group.addFilter(bulges2);
        return group;
    }


    /**
     * Gives the same chain as getFilter(int) with strength 0: scale1 0.2 gives scale -0.04, the
     * mildest pinch.
     */
    public GPUImageFilter getFilter() {
        scale1 = 0.2F;
        float scale = -0.2F * scale1;
        GPUImageFilterGroup group = new GPUImageFilterGroup();

        group.addFilter(new GPUImageContrastFilter(1.0f));
        bulges1 = new GPUImageBulgesFilter();
        bulges1.setRadius(0.25F, 0.25F, 0.25F, 0.25F, 0.25F);

        bulges1.setCenter(new PointF(0.15F, 0.15F), new PointF(0.15F, 0.85F), new PointF(0.85F, 0.15F), new PointF(0.85F, 0.85F), new PointF(0.5F, 0.5F));

        bulges1.setScale(scale);
        group.addFilter(bulges1);
        bulges2 = new GPUImageBulgesFilter();
        bulges2.setRadius(0.25F, 0.25F, 0.25F, 0.25F);
        bulges2.setCenter(new PointF(0.15F, 0.5F), new PointF(0.5F, 0.15F), new PointF(0.5F, 0.85F), new PointF(0.85F, 0.5F));
        bulges2.setScale(scale);
        group.addFilter(bulges2);
        return group;
    }

}
