/*
 * Stretches the image around a chosen center: the fragment shader magnifies the area near the
 * center, leaves the outer parts where they are and blends between the two. The constructor stores
 * the center, onInit finds its uniform location and onInitialized uploads it. setCenter can change
 * the center later. The height-to-width ratio is recomputed and uploaded on every output size
 * change.
 */
package com.pelratro.CrazyCamera.gpuFilters;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageStretchDistortionFilter extends GPUImageFilter {
    private PointF centerPoint;
    private int centerLocation;
    private int aspectRatioLocation;
    private float aspectRatio;

    public GPUImageStretchDistortionFilter() {
        this(new PointF(0.5f, 0.5f));
    }

    /**
     * Coordinates are scaled to -1..1 and measured from the center. Each axis distance n then
     * becomes 0.5n + 0.5 * smoothstep(0.25, 0.5, n) * n. Below 0.25 this halves n, which doubles
     * the size of what lies near the center; from 0.5 on it keeps n, and at 0.375 it gives about
     * 0.28. The sign is saved and restored, so both sides of the center stretch alike.
     */
    public GPUImageStretchDistortionFilter(PointF center) {
        super(NO_FILTER_VERTEX_SHADER,
                "" +
                        "precision mediump float;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform vec2 center;\n" +
                        "void main(){\n" +
                        "\thighp vec2 normCoord = 2.0 * textureCoordinate - 1.0;\n" +
                        "\thighp vec2 normCenter = 2.0 * center - 1.0;\n" +
                        "\tnormCoord -= normCenter;\n" +
                        "\tmediump vec2 s = sign(normCoord);\n" +
                        "\tnormCoord = abs(normCoord);\n" +
                        "\tnormCoord = 0.5 * normCoord + 0.5 * smoothstep(0.25, 0.5, normCoord) * normCoord;\n" +
                        "\tnormCoord = s * normCoord;\n" +
                        "\tnormCoord += normCenter;\n" +
                        "\tmediump vec2 textureCoordinateToUse = normCoord / 2.0+ 0.5;\n" +
                        "\tgl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );\n" +
                        "}\n");
        this.centerPoint = center;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatioLocation");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setCenter(centerPoint);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Height over width; a zero width gives infinity in float division rather than an
        // exception.
        aspectRatio = (float) height / width;
        adjustAspectRatio(aspectRatio);
        super.onOutputSizeChanged(width, height);
    }

    private void adjustAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        setFloat(aspectRatioLocation, aspectRatio);

    }

    public void setCenter(PointF center) {
        // Stored as well as uploaded, so a later onInitialized sends the latest center.
        this.centerPoint = center;
        setPoint(centerLocation, center);
    }
}
