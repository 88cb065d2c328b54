/*
 * Warps up to six circular regions of an image in one GPU pass, each circle with its own centre
 * and radius and all sharing one scale. For each pixel the fragment shader measures the
 * aspect-corrected distance to every centre. The first circle, in order 0 to 5, that contains the
 * pixel shifts the sample point towards or away from its centre; pixels outside every circle are
 * copied. Java fields mirror the uniforms: setters save values and queue uniform writes, onInit
 * looks up locations, onInitialized resends the saved values, and onOutputSizeChanged supplies the
 * height-to-width ratio.
 */
package com.pelratro.CrazyCamera.gpuFilters;

import android.graphics.PointF;
import android.opengl.GLES20;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class GPUImageBulgesFilter extends GPUImageFilter {
    /**
     * Radii are in the same units as the aspect-corrected distance. A negative radius disables its
     * circle, because a distance is never below it. If no setRadius call comes first,
     * onInitialized sends these defaults of 0.25.
     */
    private float radius0 = 0.25f;
    private float radius1 = 0.25f;
    private float radius2 = 0.25f;
    private float radius3 = 0.25f;
    private float radius4 = 0.25f;
    private float radius5 = 0.25f;

    /**
     * One scale is shared by all six circles: positive values magnify and negative values pinch.
     */
    private float scale;
    /**
     * These uniform handles are filled by onInit and stay 0 before it. Writes queued earlier
     * therefore carry 0 rather than the real location, which is why onInitialized resends
     * everything.
     */
    private int center0Location;
    private int center1Location;
    private int center2Location;
    private int center3Location;
    private int center4Location;
    private int center5Location;
    private int radius0Location;
    private int radius1Location;
    private int radius2Location;
    private int radius3Location;
    private int radius4Location;
    private int radius5Location;
    private int aspectRatioLocation;
    private int scaleLocation;
    /**
     * Centres are in texture coordinates. The shader tests them against the aspect-corrected
     * coordinate, but applies the shift to the plain texture coordinate.
     */
    private PointF center00;
    private PointF center01;
    private PointF center02;
    private PointF center03;
    private PointF center04;
    private PointF center05;
    /**
     * Output height divided by width. The shader scales y by it about 0.5, so distances are
     * measured in width units and circles stay round.
     */
    private float aspectRatio;

    public GPUImageBulgesFilter() {
        this(0.5f);
    }

    /**
     * The shader maps y to y' = y*aspectRatio + 0.5 - 0.5*aspectRatio before measuring distances;
     * with aspectRatio 2, y 0.25 becomes 0. The else-if chain picks the first circle containing
     * the pixel, so where circles overlap the lower-numbered one wins. Inside it, percent = (1 -
     * (radius - dist)/radius*scale)^2 scales the offset from the centre. With scale -0.04 at the
     * centre, percent is 1.04^2 = 1.0816, so the pixel samples about 8% farther out, a pinch. At
     * the rim percent is 1, so the edge meets the untouched image.
     */
    public GPUImageBulgesFilter(float scale) {
        super("attribute vec4 position;\nattribute vec4 inputTextureCoordinate;\n \nvarying vec2 textureCoordinate;\n \nvoid main()\n{\n    gl_Position = position;\n    textureCoordinate = inputTextureCoordinate.xy;\n}", "varying highp vec2 textureCoordinate;\n\nuniform sampler2D inputImageTexture;\n\nuniform highp float aspectRatio;\nuniform highp vec2 center00;\nuniform highp vec2 center01;\nuniform highp vec2 center02;\nuniform highp vec2 center03;\nuniform highp vec2 center04;\nuniform highp vec2 center05;\nuniform highp float radius00;\nuniform highp float radius01;\nuniform highp float radius02;\nuniform highp float radius03;\nuniform highp float radius04;\nuniform highp float radius05;\nuniform highp float scale;\n\nvoid main()\n{\n    highp vec2 textureCoordinateToUse;\n    textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n    highp float dist00 = distance(center00, textureCoordinateToUse);\n    textureCoordinateToUse = textureCoordinate;\n    textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n    highp float dist01 = distance(center01, textureCoordinateToUse);\n    textureCoordinateToUse = textureCoordinate;\n    textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n    highp float dist02 = distance(center02, textureCoordinateToUse);\n    textureCoordinateToUse = textureCoordinate;\n    textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n    highp float dist03 = distance(center03, textureCoordinateToUse);\n    textureCoordinateToUse = textureCoordinate;\n    textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n    highp float dist04 = distance(center04, textureCoordinateToUse);\n    textureCoordinateToUse = textureCoordinate;\n    textureCoordinateToUse = vec2(textureCoordinate.x, (textureCoordinate.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n    highp float dist05 = distance(center05, textureCoordinateToUse);\n    textureCoordinateToUse = textureCoordinate;\n    if (dist00 < radius00) {\n        textureCoordinateToUse -= center00;\n        highp float percent = 1.0 - ((radius00 - dist00) / radius00) * scale;\n        percent = percent * percent;\n        \n        textureCoordinateToUse = textureCoordinateToUse * percent;\n        textureCoordinateToUse += center00;\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    } else if (dist01 < radius01) {\n        textureCoordinateToUse -= center01;\n        highp float percent = 1.0 - ((radius01 - dist01) / radius01) * scale;\n        percent = percent * percent;\n        \n        textureCoordinateToUse = textureCoordinateToUse * percent;\n        textureCoordinateToUse += center01;\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    } else if (dist02 < radius02) {\n        textureCoordinateToUse -= center02;\n        highp float percent = 1.0 - ((radius02 - dist02) / radius02) * scale;\n        percent = percent * percent;\n        \n        textureCoordinateToUse = textureCoordinateToUse * percent;\n        textureCoordinateToUse += center02;\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    } else if (dist03 < radius03) {\n        textureCoordinateToUse -= center03;\n        highp float percent = 1.0 - ((radius03 - dist03) / radius03) * scale;\n        percent = percent * percent;\n        \n        textureCoordinateToUse = textureCoordinateToUse * percent;\n        textureCoordinateToUse += center03;\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    } else if (dist04 < radius04) {\n        textureCoordinateToUse -= center04;\n        highp float percent = 1.0 - ((radius04 - dist04) / radius04) * scale;\n        percent = percent * percent;\n        \n        textureCoordinateToUse = textureCoordinateToUse * percent;\n        textureCoordinateToUse += center04;\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    } else if (dist05 < radius05) {\n        textureCoordinateToUse -= center05;\n        highp float percent = 1.0 - ((radius05 - dist05) / radius05) * scale;\n        percent = percent * percent;\n        \n        textureCoordinateToUse = textureCoordinateToUse * percent;\n        textureCoordinateToUse += center05;\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    } else {\n        gl_FragColor = texture2D(inputImageTexture, textureCoordinateToUse );    \n    }\n}\n");
        // Only stored here; onInitialized sends the scale to the shader.
        this.scale = scale;
        // Default layout used when setCenter is not called before initialisation: four circles at
        // 0.15 and 0.85 on both axes and two at x 0.5, y 0.15 and 0.85.
        this.center00 = new PointF(0.15F, 0.15F);
        this.center01 = new PointF(0.15F, 0.85F);
        this.center02 = new PointF(0.85F, 0.15F);
        this.center03 = new PointF(0.85F, 0.85F);
        this.center04 = new PointF(0.5F, 0.15F);
        this.center05 = new PointF(0.5F, 0.85F);
    }

    /**
     * Needs the program compiled by super.onInit before looking up uniforms by the names the
     * fragment shader declares. A name that does not match gives location -1, and writes to -1 are
     * ignored by OpenGL.
     */
    public void onInit() {
        super.onInit();
        scaleLocation = GLES20.glGetUniformLocation(getProgram(), "scale");
        radius0Location = GLES20.glGetUniformLocation(getProgram(), "radius00");
        radius1Location = GLES20.glGetUniformLocation(getProgram(), "radius01");
        radius2Location = GLES20.glGetUniformLocation(getProgram(), "radius02");
        radius3Location = GLES20.glGetUniformLocation(getProgram(), "radius03");
        radius4Location = GLES20.glGetUniformLocation(getProgram(), "radius04");
        radius5Location = GLES20.glGetUniformLocation(getProgram(), "radius05");
        center0Location = GLES20.glGetUniformLocation(getProgram(), "center00");
        center1Location = GLES20.glGetUniformLocation(getProgram(), "center01");
        center2Location = GLES20.glGetUniformLocation(getProgram(), "center02");
        center3Location = GLES20.glGetUniformLocation(getProgram(), "center03");
        center4Location = GLES20.glGetUniformLocation(getProgram(), "center04");
        center5Location = GLES20.glGetUniformLocation(getProgram(), "center05");
        aspectRatioLocation = GLES20.glGetUniformLocation(getProgram(), "aspectRatio");
    }

    /**
     * Resends the stored radii, scale and centres now that the real uniform locations exist, so
     * values set before initialisation still reach the shader. The aspect ratio is not resent
     * here; it arrives through onOutputSizeChanged.
     */
    public void onInitialized() {
        super.onInitialized();
        setRadius(radius0, radius1, radius2, radius3, radius4, radius5);
        setScale(scale);
        setCenter(center00, center01, center02, center03, center04, center05);
    }

    /**
     * For a 1080x1920 output the ratio is 1920/1080, about 1.78. The division is done in float, so
     * a zero width gives infinity rather than an exception.
     */
    public void onOutputSizeChanged(int width, int height) {
        aspectRatio = (float) height / width;
        adjustAspectRatio(aspectRatio);
        super.onOutputSizeChanged(width, height);
    }

    /**
     * Keeps the field in step with the uniform and queues the write.
     */
    private void adjustAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        setFloat(aspectRatioLocation, aspectRatio);
    }

    /**
     * Each value is saved first so that onInitialized can resend it, then queued for the shader;
     * GPUImage runs queued writes at the next draw.
     */
    public void setRadius(float radius, float radius1, float radius2, float radius3, float radius4, float radius5) {
        this.radius0 = radius;
        this.radius1 = radius1;
        this.radius2 = radius2;
        this.radius3 = radius3;
        this.radius4 = radius4;
        this.radius5 = radius5;
        setFloat(radius0Location, radius);
        setFloat(radius1Location, radius1);
        setFloat(radius2Location, radius2);
        setFloat(radius3Location, radius3);
        setFloat(radius4Location, radius4);
        setFloat(radius5Location, radius5);
    }

    /**
     * Passing -1 as the sixth radius turns that circle off: no distance is below -1, so its branch
     * never runs and its centre has no effect.
     */
    public void setRadius(float radius, float radius1, float radius2, float radius3, float radius4){
        setRadius(radius,radius1,radius2,radius3,radius4,-1f);
    }
    /**
     * Turns off the fifth and sixth circles the same way.
     */
    public void setRadius(float radius, float radius1, float radius2, float radius3) {
        setRadius(radius,radius1,radius2,radius3,-1,-1f);
    }


    /**
     * At scale 0 every percent is 1, so the filter copies the image unchanged.
     */
    public void setScale(float scale) {
        this.scale = scale;
        setFloat(scaleLocation, this.scale);
    }

    /**
     * The PointF objects are stored by reference, so later changes to a passed point appear when
     * onInitialized resends it.
     */
    public void setCenter(PointF point00, PointF point01, PointF point02, PointF point03, PointF point04, PointF point05) {
        this.center00 = point00;
        this.center01 = point01;
        this.center02 = point02;
        this.center03 = point03;
        this.center04 = point04;
        this.center05 = point05;
        setPoint(center0Location, center00);
        setPoint(center1Location, center01);
        setPoint(center2Location, center02);
        setPoint(center3Location, center03);
        setPoint(center4Location, center04);
        setPoint(center5Location, center05);
    }

    /**
     * Fills the sixth centre with (0, 0). That circle stays off only if the sixth radius is
     * negative, as the five-argument setRadius makes it.
     */
    public void setCenter(PointF point00, PointF point01, PointF point02, PointF point03, PointF point04) {
        setCenter(point00,point01,point02,point03,point04,new PointF(0f,0f));
    }

    /**
     * Fills the fifth and sixth centres with (0, 0). Those circles are off only when their radii
     * are negative, as the four-argument setRadius sets them.
     */
    public void setCenter(PointF point00, PointF point01, PointF point02, PointF point03) {
        setCenter(point00, point01, point02, point03,new PointF(0f,0f),new PointF(0f,0f));
    }
}
