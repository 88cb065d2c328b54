/*
 * Shadows the GLES20 uniform calls for tests: a uniform gets a location only if the shader sources
 * passed in so far declare it, and the values last uploaded are kept by uniform name. The shared
 * static fields link the calls, so glShaderSource has to run before glGetUniformLocation for a
 * name to resolve, and clear() resets them between tests.
 */
package com.pelratro.CrazyCamera;

import android.opengl.GLES20;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Test shadow of GLES20 that, like a driver, gives a location only to a uniform that the shader
 * sources declare (else -1), and records the values uploaded to each uniform name.
 */
@Implements(GLES20.class)
public class RecordingGLES20 extends ShadowGLES20 {
    /**
     * All sources are appended together, so a uniform declared in either the vertex or the
     * fragment shader is found.
     */
    static final StringBuilder sources = new StringBuilder();
    /**
     * A location is an index into this list, and every successful lookup appends, so asking for
     * one name twice gives two locations for the same name.
     */
    static final List<String> names = new ArrayList<>();
    static final Map<String, List<Float>> uploads = new HashMap<>();

    static void clear() {
        sources.setLength(0);
        names.clear();
        uploads.clear();
    }

    @Implementation
    protected static void glShaderSource(int shader, String source) {
        sources.append(source);
    }

    @Implementation
    protected static int glGetUniformLocation(int program, String name) {
        // For name "offset", "uniform vec2 offset;" matches, while "uniform vec2 offsetX;" and
        // "uniform vec2 myoffset;" do not.
        if (!Pattern.compile("uniform [^;]*\\b" + name + ";").matcher(sources).find()) {
            return -1;
        }
        names.add(name);
        return names.size() - 1;
    }

    @Implementation
    protected static void glUniform1f(int location, float x) {
        record(location, x);
    }

    @Implementation
    protected static void glUniform1i(int location, int x) {
        record(location, (float) x);
    }

    @Implementation
    protected static void glUniform2fv(int location, int count, float[] v, int offset) {
        // Only the first two floats from offset are recorded, whatever count is.
        record(location, v[offset], v[offset + 1]);
    }

    private static void record(int location, Float... values) {
        // A location of -1 is ignored, as a driver ignores uploads to an undeclared uniform.
        if (location >= 0) {
            // Each upload replaces the values stored for that name, so only the latest upload is
            // kept.
            uploads.put(names.get(location), List.of(values));
        }
    }
}
