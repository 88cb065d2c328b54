/*
 * Pinches the image inward inside a circle around a chosen point: pixels within the radius sample
 * from farther out along the line from the center, which squeezes content toward it. The
 * constructor stores the radius, the strength and the center, and onInitialized uploads them once
 * onInit has looked up their uniform locations. The aspect ratio is derived and uploaded whenever
 * the output size changes, which keeps the circle round on screen.
 */
package com.pelratro.CrazyCamera.gpuFilters;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImagePinchDistortionFilter extends GPUImageFilter {

    private float radius;
    private float scale;
    private PointF center;
    private float aspectRatio;
    private int centerLocation;
    private int radiusLocation;
    private int scaleLocation;
    private int aspectRatioLocation;

    /**
     * Defaults to radius 0.25 and scale 0.5, centered at (0.5, 0.5) in texture coordinates.
     */
    public GPUImagePinchDistortionFilter() {
        this(0.25f, 0.5f, new PointF(0.5f, 0.5f));
    }

    /**
     * Inside the radius, the offset from the center is multiplied by 1 + (radius - dist) / radius
     * * scale. With the defaults, a pixel at the center gets 1.5 and one at dist 0.125 gets 1.25.
     * The factor falls to 1 at the rim, so the effect meets the untouched image without a seam.
     */
    public GPUImagePinchDistortionFilter(final float radius, final float scale, final PointF center) {
        super(NO_FILTER_VERTEX_SHADER,
                "" +
                        "precision mediump float;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform vec2 center;\n" +
                        "uniform float radius;\n" +
                        "uniform float scale;\n" +
                        "uniform float aspectRatio;\n" +
                        "void main(){\n" +
                        "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                        "   highp float dist = distance(center, textureCoordinateToUse);\n" +
                        "   textureCoordinateToUse = textureCoordinate;\n" +
                        "   if (dist < radius) {\n" +
                        "     textureCoordinateToUse -= center;\n" +
                        "     highp float percent = 1.0 + (radius - dist) / radius * scale;\n" +
                        "     textureCoordinateToUse = textureCoordinateToUse * percent;\n" +
                        "     textureCoordinateToUse += center;\n" +
                        "   }\n" +
                        "   gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse);\n" +
                        "}\n");
        this.radius = radius;
        this.scale = scale;
        this.center = center;
    }

    @Override
    public void onInit() {
        super.onInit();
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setRadius(radius);
        setScale(scale);
        setCenter(center);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        // Height over width, for example 1920 / 1080 ≈ 1.78 for a portrait frame; a zero width
        // gives infinity in float division rather than an exception.
        aspectRatio = (float) height / width;
        setAspectRatio(aspectRatio);
        super.onOutputSizeChanged(width, height);
    }

    private void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // The shader measures distance with y mapped to 0.5 + (y - 0.5) * uniform. The uniform is
        // height / width, so the pinched region is a circle of the given radius on screen.
        setFloat(aspectRatioLocation, aspectRatio);
    }

    public void setRadius(final float radius) {
        this.radius = radius;
        // A radius of 0 or less means no pixel passes the dist < radius test, so the image is left
        // unchanged.
        setFloat(radiusLocation, radius);
    }

    public void setScale(final float scale) {
        this.scale = scale;
        // A negative scale makes factors below 1, which sample closer to the center and so bulge
        // the region instead of pinching it.
        setFloat(scaleLocation, scale);
    }

    public void setCenter(final PointF center) {
        this.center = center;
        setPoint(centerLocation, center);
    }
}
