/*
 * Shows a plain camera preview on a SurfaceView and records it with MediaRecorder into a new album
 * file. Once the holder reports its surface, the preview starts. The record button toggles on
 * whether recorder is null, which holds exactly while no recording runs. startRecording unlocks
 * the camera for MediaRecorder, and stopRecording locks it back and has the media scanner index
 * the file. Back finishes any running recording, releases the camera and lets the activity's
 * default Back handling run.
 */
package com.pelratro.CrazyCamera

import android.annotation.SuppressLint
import android.content.Intent
import android.hardware.Camera
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.pelratro.CrazyCamera.utils.CameraUtil
import com.pelratro.CrazyCamera.utils.IOUtil

import java.io.File

/**
 * The video screen: a plain preview of the camera and one button that starts and stops recording
 * into a new .mp4 of the album. Lint is suppressed because the camera reaches it only through this
 * constructor.
 */
@SuppressLint("ValidFragment")
internal class VideoFragment(camera: Camera) : BaseFragment(), SurfaceHolder.Callback {

    internal val camera: Camera = camera
    internal lateinit var previewView: SurfaceView
    internal lateinit var recordButton: Button
    /**
     * Non-null only between a successful start and the next stop; the button and Back both decide
     * by this value.
     */
    internal var recorder: MediaRecorder? = null
    /**
     * Kept after stopping so stopRecording can hand the file's Uri to the media scanner.
     */
    internal var videoFile: File? = null

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val v: View = inflater!!.inflate(R.layout.video_fragment, container, false)
        setupUI(v)
        return v
    }

    override fun setupUI(view: View) {
        previewView = view.findViewById(R.id.video_preview) as SurfaceView
        recordButton = view.findViewById(R.id.video_record) as Button
        // The preview cannot start before surfaceCreated, because setPreviewDisplay needs a live
        // surface.
        previewView.holder.addCallback(this)
        recordButton.setOnClickListener {
            callback.callBack()
            if (recorder == null) startRecording() else stopRecording()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        camera.setPreviewDisplay(holder)
        camera.startPreview()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

    override fun surfaceDestroyed(holder: SurfaceHolder) {}

    fun startRecording() {
        val file = IOUtil.getAlbumStorageDir(".mp4")
        Log.v("eox", "startRecording() $file")
        // The camera must be unlocked before setCamera so MediaRecorder can take it over;
        // stopRecording locks it again.
        camera.unlock()
        val mediaRecorder = MediaRecorder()
        mediaRecorder.setCamera(camera)
        // MediaRecorder is a state machine: the sources come before the output format, the
        // encoders after it, and the output file before prepare. A different order throws
        // IllegalStateException.
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER)
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA)
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        // Only written into the file as a rotation for players; the recorded pixels are not
        // turned.
        mediaRecorder.setOrientationHint(90)
        mediaRecorder.setOutputFile(file.absolutePath)
        mediaRecorder.setPreviewDisplay(previewView.holder.surface)
        mediaRecorder.prepare()
        mediaRecorder.start()
        // Set only after start returns, so the next click stops this recording.
        recorder = mediaRecorder
        videoFile = file
        recordButton.setText(R.string.stop)
    }

    fun stopRecording() {
        Log.v("eox", "stopRecording()")
        // The recorder is stopped before it is released, then dropped so the next click builds a
        // fresh one.
        recorder!!.stop()
        recorder!!.release()
        recorder = null
        camera.lock()
        // Asks the media scanner to index the finished file so it shows up to other apps.
        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(videoFile)))
        recordButton.setText(R.string.record)
    }

    /**
    Back Button PRESSED function
     */
    override fun onBackPressed(): Boolean {
        Log.v("eox", "videoFragment - backpressed")
        if (recorder != null) {
            stopRecording()
        }
        CameraUtil.releaseCamera()
        // Returning false makes MainActivity fall through to super.onBackPressed.
        return false
    }
}
