/*
 * Tests the video screen, which is opened from the launched start screen. The first press of the
 * record button starts a MediaRecorder that uses the screen's camera and writes an MPEG-4 file
 * into the album, and the second press stops it and broadcasts the file. Pressing Back while
 * recording must release both the recorder and the camera and return to the start screen.
 */
package com.pelratro.CrazyCamera

import android.media.MediaRecorder
import android.os.Environment
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaRecorder
import java.io.File

@RunWith(RobolectricTestRunner::class)
class VideoTest {

    private fun openVideo(): Pair<MainActivity, VideoFragment> {
        val activity = launch()
        activity.press(R.id.start_video_fragment)
        return Pair(activity, activity.screen() as VideoFragment)
    }

    @Test
    fun buttonStartsAndStopsRecordingIntoAlbum() {
        val (activity, video) = openVideo()
        activity.press(R.id.video_record)
        // The shadow is taken once while recording, so later state checks follow the same recorder
        // object through its release.
        val recorder = shadowOf(video.recorder!!)
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.state)
        assertEquals(video.camera, recorder.camera)
        assertEquals(MediaRecorder.OutputFormat.MPEG_4, recorder.outputFormat)
        val file = File(recorder.outputPath)
        assertEquals(File(Environment.getExternalStorageDirectory(), "CrazyCamera"), file.parentFile)
        assertTrue(file.name.endsWith(".mp4"))
        // While recording, the same button reads "Stop".
        assertEquals("Stop", (video.view!!.findViewById(R.id.video_record) as Button).text)

        activity.press(R.id.video_record)
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        // Stopping broadcasts the recorded file's path.
        assertEquals(file.path, shadowOf(activity.application).broadcastIntents.last().data!!.path)
    }

    @Test
    fun backWhileRecordingStopsAndReleases() {
        val (activity, video) = openVideo()
        activity.press(R.id.video_record)
        val recorder = shadowOf(video.recorder!!)
        activity.onBackPressed()
        idle()
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        // Leaving the screen by Back must also release the camera that the recorder used.
        assertTrue(shadowOf(video.camera).isReleased)
        assertTrue(activity.screen() is StartFragment)
    }
}
