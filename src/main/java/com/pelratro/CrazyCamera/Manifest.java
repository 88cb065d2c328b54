/*
 * Exposes the package-scoped permission name as a compile-time string constant.
 */
package com.pelratro.CrazyCamera;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.pelratro.CrazyCamera.permission.C2D_MESSAGE";
    }
}
