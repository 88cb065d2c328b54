package com.pelratro.CrazyCamera

import android.hardware.Camera
import android.os.Looper
import android.support.v4.app.Fragment
import com.pelratro.CrazyCamera.utils.CameraUtil
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowCamera

/** Starts the app from its launcher activity, with a back (0) and a front (1) camera registered. */
fun start(): ActivityController<MainActivity> {
    CameraUtil.releaseCamera()
    for (facing in listOf(Camera.CameraInfo.CAMERA_FACING_BACK, Camera.CameraInfo.CAMERA_FACING_FRONT)) {
        ShadowCamera.addCameraInfo(facing, Camera.CameraInfo().also { it.facing = facing })
    }
    return Robolectric.buildActivity(MainActivity::class.java).setup()
}

fun launch(): MainActivity = start().get()

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun MainActivity.press(id: Int) {
    findViewById<android.view.View>(id).performClick()
    idle()
}

/** The screen on top of fragment_container. */
fun MainActivity.screen(): Fragment = supportFragmentManager.findFragmentById(R.id.fragment_container)

/** Plays the GL thread: one frame of 320x240 through the renderer. */
fun EXTGPUImageRenderer.drawFrame() {
    onSurfaceCreated(null, null)
    onSurfaceChanged(null, 320, 240)
    onDrawFrame(null)
    idle()
}
