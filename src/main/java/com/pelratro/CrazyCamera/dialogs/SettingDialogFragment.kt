package com.pelratro.CrazyCamera.dialogs

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment

import com.pelratro.CrazyCamera.R
import com.pelratro.CrazyCamera.utils.CameraUtil

/**
 * The camera setting: one choice per camera, the current one marked; the choice is the camera
 * that the photo screen opens next.
 */
class SettingDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val cameras = Array(CameraUtil.getCameraCount()) { getString(R.string.camera_number, it + 1) }
        return AlertDialog.Builder(activity)
                .setTitle(R.string.camera)
                .setSingleChoiceItems(cameras, CameraUtil.getCurrentCameraId()) { dialog, which ->
                    CameraUtil.setCameraId(which)
                    dialog.dismiss()
                }
                .create()
    }

    companion object {
        fun newInstance(): SettingDialogFragment = SettingDialogFragment()
    }
}
