/*
 * Mirrors or tiles the image in a fragment shader by remapping each pixel's texture coordinate
 * before sampling, with the mode chosen by an integer uniform. The constructor stores the mode,
 * onInit looks up the uniform's location once the program exists, and onInitialized uploads the
 * stored mode. setDirection can change the mode later and also stores it, so a re-initialized
 * program gets the latest mode back.
 */
package com.pelratro.CrazyCamera.gpuFilters;

import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageMirrorFilter extends GPUImageFilter {
    private int direction;
    private int directionLocation;

    /**
     * Defaults to mode 1, the left-right mirror.
     */
    public GPUImageMirrorFilter() {
        this(1);
    }

    /**
     * Mode 1 keeps the right half and mirrors it into the left, so x 0.2 samples x 0.8, and mode 2
     * does the same on y. Mode 3 moves y by 0.25 toward the middle in every quadrant and flips x
     * in two diagonal quadrants, so (0.2, 0.1) samples (0.2, 0.35) and (0.7, 0.1) samples (0.3,
     * 0.35). Mode 4 splits y into four bands that all sample the range 0.25 to 0.75, with
     * alternate bands flipped, so y 0.3 samples 0.45. Any other value leaves coordinates
     * unchanged.
     */
    public GPUImageMirrorFilter(int direction) {
        super(NO_FILTER_VERTEX_SHADER,
                "" +
                        "precision mediump float;\n" +
                        "uniform sampler2D inputImageTexture;\n" +
                        "varying vec2 textureCoordinate;\n" +
                        "uniform vec2 center;\n" +
                        "uniform float radius;\n" +
                        "uniform float scale;\n" +
                        "uniform float aspectRatio;\n" +
                        "uniform int direction;\n" +
                        "void main(){\n" +
                        "   highp vec2 textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                        "   highp float dist = distance(center, textureCoordinateToUse);\n" +
                        "   textureCoordinateToUse = textureCoordinate;\n" +
                        "   if (direction == 1) {\n" +
                        "       if (textureCoordinateToUse.x > 0.5) {\n" +
                        "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "       } else {\n" +
                        "           textureCoordinateToUse.x =  1.0 - textureCoordinateToUse.x;\n" +
                        "       }\n" +
                        "   } else if (direction == 2) {\n" +
                        "       if (textureCoordinateToUse.y > 0.5) {\n" +
                        "           textureCoordinateToUse.y = textureCoordinateToUse.y;\n" +
                        "       } else {\n" +
                        "           textureCoordinateToUse.y =  1.0 - textureCoordinateToUse.y;\n" +
                        "       }\n" +
                        "   } else if (direction == 3) {\n" +
                        "       if (textureCoordinateToUse.x > 0.5) {\n" +
                        "           if (textureCoordinateToUse.y > 0.5) {\n" +
                        "               textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "               textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
                        "           } else {\n" +
                        "               textureCoordinateToUse.x = 1.0 - textureCoordinateToUse.x;\n" +
                        "               textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
                        "           }\n" +
                        "       } else {\n" +
                        "           if (textureCoordinateToUse.y > 0.5) {\n" +
                        "               textureCoordinateToUse.x = 1.0 - textureCoordinateToUse.x;\n" +
                        "               textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
                        "           } else {\n" +
                        "               textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "               textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
                        "           }\n" +
                        "       }\n" +
                        "   } else if (direction == 4) {\n" +
                        "       if (textureCoordinateToUse.y < 0.25) {\n" +
                        "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "           textureCoordinateToUse.y = textureCoordinateToUse.y + 0.25;\n" +
                        "       } else if (textureCoordinateToUse.y < 0.50) {\n" +
                        "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "           textureCoordinateToUse.y = textureCoordinateToUse.y * -1.0 + 0.75;\n" +
                        "       } else if (textureCoordinateToUse.y < 0.75) {\n" +
                        "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "           textureCoordinateToUse.y = textureCoordinateToUse.y * -1.0 + 1.25;\n" +
                        "       } else {\n" +
                        "           textureCoordinateToUse.x = textureCoordinateToUse.x;\n" +
                        "           textureCoordinateToUse.y = textureCoordinateToUse.y - 0.25;\n" +
                        "       }\n" +
                        "   }\n" +
                        "   lowp vec4 outputColor = texture2D (inputImageTexture, textureCoordinateToUse);\n" +
                        "   gl_FragColor = outputColor;\n" +
                        "}\n");
        // Only stored here, since no GL program exists yet; the upload waits for onInitialized.
        this.direction = direction;
    }

    @Override
    public void onInit() {
        super.onInit();
        // Must follow super.onInit, which builds the program, and every later setDirection depends
        // on this location.
        directionLocation = GLES20.glGetUniformLocation(getProgram(), "direction");
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
        // Re-sends the mode given to the constructor or to an earlier setDirection.
        setDirection(direction);
    }

    @Override
    public void onOutputSizeChanged(final int width, final int height) {
        super.onOutputSizeChanged(width, height);
    }

    public void setDirection(int direction) {
        this.direction = direction;
        // GPUImageFilter queues this upload to run before the next draw, so the new mode shows on
        // the next frame rather than at once.
        setInteger(directionLocation, direction);
    }

}
