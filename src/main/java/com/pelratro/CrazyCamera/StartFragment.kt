/*
 * Entry screen with two buttons, each of which opens the default camera and replaces the
 * container's content with a photo or video fragment on the back stack. onCreateView inflates the
 * layout, wires the buttons through setupUI and passes true to hideAds, where SavePhotoFragment
 * passes false.
 */
package com.pelratro.CrazyCamera

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.pelratro.CrazyCamera.utils.CameraUtil

internal class StartFragment: BaseFragment(){

    private var startPhotoFragmentBtn: Button? = null
    private var startVideoFragmentBtn: Button? = null
    private var v: View? = null


    //inflate UI
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        v = inflater!!.inflate(R.layout.start_fragment, container, false)
        setupUI(v!!)
        adsHideCallBack.hideAds(true)
        return v
    }

    //UI realize
    override fun setupUI(view: View) {
        startPhotoFragmentBtn = view.findViewById(R.id.start_photo_fragment) as Button
        startVideoFragmentBtn = view.findViewById(R.id.start_video_fragment) as Button

        // Opens the default camera, stores that id with setCameraId, then shows PhotoFragment
        // under the back-stack name "photo_fragment".
        startPhotoFragmentBtn!!.setOnClickListener {
            callback.callBack()
            val camera = CameraUtil.openCameraForPhoto(CameraUtil.getDefCameraId())
            val photoFragment = PhotoFragment(camera)
            CameraUtil.setCameraId(CameraUtil.getDefCameraId())
            fragmentManager.beginTransaction().replace(R.id.fragment_container, photoFragment).addToBackStack("photo_fragment").commit()
        }
        // The video screen gets a camera opened with openCameraForPhoto at the default id.
        startVideoFragmentBtn!!.setOnClickListener {
            callback.callBack()
            val camera = CameraUtil.openCameraForPhoto(CameraUtil.getDefCameraId())
            val videoFragment = VideoFragment(camera)
            fragmentManager.beginTransaction().replace(R.id.fragment_container, videoFragment).addToBackStack("video_fragment").commit()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }
    /**
    Back Button PRESSED function
     */
    override fun onBackPressed(): Boolean {
        // Pops back-stack entries one at a time until the count reaches zero, ignoring a
        // RuntimeException from any pop, then returns false.
        Log.v("eox", "startFragment - backpressed")
        while (fragmentManager.backStackEntryCount > 0) { Log.v("eox", "popBackStackImmediate"); try{ fragmentManager.popBackStackImmediate() }catch(ignored: RuntimeException){ }; }
        return false
    }

}
