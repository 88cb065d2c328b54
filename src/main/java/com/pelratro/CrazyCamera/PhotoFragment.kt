package com.pelratro.CrazyCamera

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.hardware.Camera
import android.opengl.GLSurfaceView
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.pelratro.CrazyCamera.utils.CameraUtil
import com.pelratro.CrazyCamera.utils.FilterUtil

import jp.co.cyberagent.android.gpuimage.Rotation

/**
 * The photo screen: the live camera drawn through the chosen filter, a filter choice and the
 * shutter. Lint is suppressed because the camera reaches it only through this constructor.
 */
@SuppressLint("ValidFragment")
internal class PhotoFragment(camera: Camera) : BaseFragment() {

    internal val camera: Camera = camera
    internal val renderer = EXTGPUImageRenderer(FilterUtil.getFilter(FilterUtil.getFilterId()))
    internal lateinit var surfaceView: GLSurfaceView
    internal lateinit var filterButton: Button
    internal lateinit var shutterButton: Button

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v: View = inflater!!.inflate(R.layout.photo_fragment, container, false)
        setupUI(v)
        return v
    }

    override fun setupUI(view: View) {
        surfaceView = view.findViewById(R.id.photo_surface) as GLSurfaceView
        filterButton = view.findViewById(R.id.photo_filter) as Button
        shutterButton = view.findViewById(R.id.photo_shutter) as Button
        surfaceView.setEGLContextClientVersion(2)
        surfaceView.setRenderer(renderer)
        surfaceView.renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
        // Id 1 is the front camera: its picture is turned the other way and mirrored.
        val front = CameraUtil.getCurrentCameraId() == 1
        renderer.setUpSurfaceTexture(camera)
        renderer.setRotationCamera(if (front) Rotation.ROTATION_270 else Rotation.ROTATION_90, front, false)
        filterButton.setOnClickListener { chooseFilter() }
        shutterButton.setOnClickListener { takePhoto() }
    }

    fun chooseFilter() {
        AlertDialog.Builder(context)
                .setTitle(R.string.filter)
                .setItems(R.array.filter_names) { _, which -> renderer.setFilter(FilterUtil.getFilter(which)) }
                .show()
    }

    fun takePhoto() {
        callback.callBack()
        renderer.takePicture { picture ->
            if (isAdded) {
                fragmentManager.beginTransaction().add(R.id.fragment_container, SavePhotoFragment(picture, renderer, this)).addToBackStack("save_fragment").commit()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        surfaceView.onResume()
    }

    override fun onPause() {
        surfaceView.onPause()
        super.onPause()
    }

    /**
    Back Button PRESSED function
     */
    override fun onBackPressed(): Boolean {
        Log.v("eox", "photoFragment - backpressed")
        CameraUtil.releaseCamera()
        // Save rounds leave a photo screen and a save screen on the back stack: all of it goes.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        return true
    }
}
