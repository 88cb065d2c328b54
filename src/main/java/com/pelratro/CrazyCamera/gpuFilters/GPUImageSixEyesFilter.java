/*
 * Repeats a horizontal strip across the middle of the image by remapping each pixel's y coordinate
 * in the fragment shader. The x coordinate is never changed, and y is left as it is below 0.375
 * and from 0.625 on. The constructor stores a direction and an offset, onInit looks up their
 * uniform locations, and onInitialized uploads both through the setters. Because onInitialized
 * goes through setDirection, a constructor direction other than 1 or 2 is accepted at construction
 * and only throws once the filter is initialized.
 */
package com.pelratro.CrazyCamera.gpuFilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageSixEyesFilter extends GPUImageFilter {
    private float offset;
    private int offsetLocation;

    private int direction;
    private int directionLocation;

    /**
     * Defaults to direction 1 and offset 0.5.
     */
    public GPUImageSixEyesFilter() {
        this(1, 0.5f);
    }

    /**
     * From y 0.375 to 0.5 the shader maps to 2y - 0.375, so 0.45 samples 0.525. From 0.5 to 0.5625
     * it maps to 1.625 - 2y, which runs back down from 0.625 toward 0.5. From 0.5625 to 0.625 it
     * maps to 2y - 0.625, which rises again from 0.5. The middle band therefore shows the strip
     * 0.375 to 0.625 once and the strip 0.5 to 0.625 twice more, with one copy flipped.
     */
    public GPUImageSixEyesFilter(int direction, float offset) {
        super(NO_FILTER_VERTEX_SHADER,
                "" +
                        "precision mediump float;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform vec2 center;\n" +
                        "uniform vec2 center2;\n" +
                        "uniform float radius;\n" +
                        "uniform float aspectRatio;\n" +
                        "uniform float offsetLocation;\n" +
                        "void main(){\n" +
                        "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                        "   highp float dist = distance(center, textureCoordinateToUse);\n" +
                        "   textureCoordinateToUse = textureCoordinate;\n" +
                        "   if (textureCoordinateToUse.y < 0.375) {\n" +
                        "     textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
                        "   } else if (textureCoordinateToUse.y < 0.5) {\n" +
                        "     textureCoordinateToUse.y = textureCoordinateToUse.y * 2.0 - 0.375;\n" +
                        "   } else if (textureCoordinateToUse.y < 0.5625) {\n" +
                        "     textureCoordinateToUse.y = textureCoordinateToUse.y * -2.0 + 1.625;\n" +
                        "   } else if (textureCoordinateToUse.y < 0.625) {\n" +
                        "     textureCoordinateToUse.y = textureCoordinateToUse.y * 2.0 - 0.625;\n" +
                        "   } else {\n" +
                        "     textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
                        "   }\n" +
                        "   lowp vec4 outputColor = texture2D (inputImageTexture, textureCoordinateToUse);\n" +
                        "   gl_FragColor = outputColor;\n" +
                        "}\n");
        this.offset = offset;
        this.direction = direction;
    }

    @Override
    public void onInit() {
        super.onInit();
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), "offsetLocation");
        directionLocation = GLES20.glGetUniformLocation(getProgram(), "direction1");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        setDirection(direction);
        setOffset(offset);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
    }

    public void setOffset(float offset) {
        this.offset = offset;
        // Stored so that onInitialized can resend it; the upload itself runs before the next draw.
        setFloat(offsetLocation, offset);
    }

    public void setDirection(int direction) {
        // 1 = horizontal, 2 = vertical
        if (direction == 1 ||
                direction == 2) {
            // Stored before the upload so that a later onInitialized resends the same value.
            this.direction = direction;
            setInteger(directionLocation, direction);
        } else {
            // A rejected value leaves both the stored direction and the uniform untouched.
            throw new IllegalArgumentException("direction must be horizontal or vertical");
        }
    }

}
