package com.pelratro.CrazyCamera.gpuFilters;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

/**
 * The kigurumi (mascot costume) head: inside radius of center the offset from center is multiplied
 * by 1 - (radius - dist) / radius * scale * 0.5, so the middle is magnified, by more as scale
 * grows (0 leaves the image unchanged), and the factor reaches 1.0 at the rim, where the head joins
 * the untouched picture. Distance is measured with y corrected by the aspect ratio, as in
 * GPUImageBulgesFilter, so the head stays round.
 */
public class GPUImageKigurumiFilter extends GPUImageFilter {
    private PointF center;
    private float radius;
    private float scale;
    private float aspectRatio;
    private int centerLocation;
    private int radiusLocation;
    private int scaleLocation;
    private int aspectRatioLocation;

    public GPUImageKigurumiFilter() {
        super(NO_FILTER_VERTEX_SHADER,
                "" +
                        "varying highp vec2 textureCoordinate;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "uniform highp vec2 center;\n" +
                        "uniform highp float radius;\n" +
                        "uniform highp float scale;\n" +
                        "uniform highp float aspectRatio;\n" +
                        "void main(){\n" +
                        "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                        "   highp float dist = distance(center, textureCoordinateToUse);\n" +
                        "   textureCoordinateToUse = textureCoordinate;\n" +
                        "   if (dist < radius) {\n" +
                        "     textureCoordinateToUse -= center;\n" +
                        "     highp float percent = 1.0 - (radius - dist) / radius * scale * 0.5;\n" +
                        "     textureCoordinateToUse = textureCoordinateToUse * percent;\n" +
                        "     textureCoordinateToUse += center;\n" +
                        "   }\n" +
                        "   gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse);\n" +
                        "}\n");
        // Defaults: centered, radius 0.25, unchanged image.
        center = new PointF(0.5f, 0.5f);
        radius = 0.25f;
        scale = 0f;
        aspectRatio = 1f;
    }

    @Override
    public void onInit() {
        super.onInit();
        centerLocation = GLES20.glGetUniformLocation(getProgram(), "center");
        radiusLocation = GLES20.glGetUniformLocation(getProgram(), "radius");
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setCenter(center);
        setRadius(radius);
        setScale(scale);
        setFloat(aspectRatioLocation, aspectRatio);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        aspectRatio = (float) height / width;
        setFloat(aspectRatioLocation, aspectRatio);
        super.onOutputSizeChanged(width, height);
    }

    public void setCenter(PointF center) {
        this.center = center;
        setPoint(centerLocation, center);
    }

    public void setRadius(float radius) {
        this.radius = radius;
        setFloat(radiusLocation, radius);
    }

    public void setScale(float scale) {
        this.scale = scale;
        setFloat(scaleLocation, scale);
    }
}
