/*
 * Ripples the image in rings around its center: the fragment shader shifts each pixel's sample
 * point along the line to the center by a sine of the squared distance, and the phase uniform
 * moves the rings. The phase is stored by the constructor, its location is found in onInit, and it
 * is uploaded in onInitialized. setNormalizedPhase can change the phase later.
 */
package com.pelratro.CrazyCamera.gpuFilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageWaterFilter extends GPUImageFilter {
    private float normalizedPhase;

    private int normalizedPhaseLocation;

    public GPUImageWaterFilter() {
        this(0.7f);
    }

    /**
     * The sample shift works out to (x, y) * 3.5 * delt, where delt = 0.004 / dist * sin(dist² * π
     * / 0.04 + phase * 6π) and x and y are measured from 0.5. At dist 0.2 with phase 0.7, the sine
     * is sin(5.2π) ≈ -0.59 and delt ≈ -0.0118, so the sample moves about 0.008 toward the center.
     * A phase step of 1/3 adds 2π, so phases p and p + 1/3 give the same image.
     */
    public GPUImageWaterFilter(float normalizedPhase) {
        super(NO_FILTER_VERTEX_SHADER,
                "varying highp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "\n" +
                        "uniform highp float normalizedPhase;\n" +
                        "\n" +
                        "\n" +
                        "void main()\n" +
                        "{\n" +
                        "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, textureCoordinate.y);\n" +
                        "   \n" +
                        "   highp float x = textureCoordinateToUse.x - 0.5;\n" +
                        "   highp float y = textureCoordinateToUse.y - 0.5;\n" +
                        "   highp float dist = sqrt(x*x + y*y);\n" +
                        "   \n" +
                        " highp float m_pi = 3.14159265358979323846;\n" +
                        "   highp float delt = 0.004 / dist * sin(dist * dist * m_pi / 0.04 + normalizedPhase * 6.0 * m_pi);\n" +
                        "   gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse + vec2(x / dist * delt, y / dist * delt) * dist*3.5);\n" +
                        "}\n");
        // The phase is stored and uploaded in onInitialized, after the uniform location is known.
        this.normalizedPhase = normalizedPhase;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Must follow super.onInit, which builds the program that this location belongs to.
        normalizedPhaseLocation = GLES20.glGetUniformLocation(getProgram(), "normalizedPhase");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setNormalizedPhase(normalizedPhase);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
    }

    /**
     * The upload is deferred to the next draw by GPUImageFilter.setFloat.
     */
    public void setNormalizedPhase(float normalizedPhase) {
        this.normalizedPhase = normalizedPhase;
        setFloat(normalizedPhaseLocation, normalizedPhase);
    }
}
