/*
 * Robolectric checks of the photo screen reached from the start screen. They cover the camera
 * preview starting on the renderer's first draw, a chosen filter being drawn and kept for the next
 * photo screen, the shutter opening the save screen, and how Back moves from the save screen to a
 * new photo screen, then to the start screen, then out of the app.
 */
package com.pelratro.CrazyCamera

import android.view.View
import com.pelratro.CrazyCamera.gpuFilters.GPUImageKigurumiFilter
import com.pelratro.CrazyCamera.utils.CameraUtil
import com.pelratro.CrazyCamera.utils.FilterUtil
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class PhotoTest {

    /**
     * Starts the app and presses the start screen's photo button.
     */
    private fun openPhoto(): MainActivity = launch().also { it.press(R.id.start_photo_fragment) }

    @Test
    fun photoPreviewsFrontCameraThroughRenderer() {
        val activity = openPhoto()
        val photo = activity.screen() as PhotoFragment
        // Camera id 1 is opened, which setupUI treats as the front camera. setUpSurfaceTexture
        // queues its work for the GL thread, so the preview runs only after a draw.
        assertEquals(1, CameraUtil.getCurrentCameraId())
        assertFalse(shadowOf(photo.camera).isPreviewing)
        photo.renderer.drawFrame()
        assertTrue(shadowOf(photo.camera).isPreviewing)
    }

    @Test
    fun chosenFilterIsDrawnAndKeptForNextPhotoScreen() {
        val activity = openPhoto()
        val photo = activity.screen() as PhotoFragment
        activity.press(R.id.photo_filter)
        // Item 11 gives the Kigurumi chain. setFilter initializes the new filter only on the next
        // draw, so the draw comes before the isInitialized check.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(11)
        photo.renderer.drawFrame()
        assertEquals(11, FilterUtil.getFilterId())
        val chosen = photo.renderer.filter as GPUImageFilterGroup
        assertTrue(chosen.filters[1] is GPUImageKigurumiFilter)
        assertTrue(chosen.isInitialized)

        activity.onBackPressed()
        idle()
        activity.press(R.id.start_photo_fragment)
        // The new photo screen's renderer is built from FilterUtil.getFilterId(), so the chosen
        // filter comes back.
        val next = (activity.screen() as PhotoFragment).renderer.filter as GPUImageFilterGroup
        assertTrue(next.filters[1] is GPUImageKigurumiFilter)
    }

    @Test
    fun shutterShowsPictureOnSaveScreenAndBackReopensCamera() {
        val activity = openPhoto()
        val photo = activity.screen() as PhotoFragment
        activity.press(R.id.photo_shutter)
        // takePicture reads the frame at draw end, so this draw delivers the 320x240 picture, and
        // the banner shows on the save screen.
        photo.renderer.drawFrame()
        val save = activity.screen() as SavePhotoFragment
        assertEquals(320, save.image.width)
        assertEquals(240, save.image.height)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ad_banner).visibility)

        // Back from the save screen yields a new PhotoFragment with a new open camera on id 1,
        // while the old camera is released.
        activity.onBackPressed()
        idle()
        val again = activity.screen() as PhotoFragment
        assertNotSame(photo, again)
        assertFalse(photo.isAdded)
        assertEquals(1, CameraUtil.getCurrentCameraId())
        assertTrue(shadowOf(photo.camera).isReleased)
        assertFalse(shadowOf(again.camera).isReleased)
        // A draw on the old renderer runs its queued work, after which its filter is no longer
        // initialized.
        photo.renderer.onDrawFrame(null)
        assertFalse(photo.renderer.filter.isInitialized)
    }

    @Test
    fun backOnPhotoScreenReleasesCameraAndReturnsToStart() {
        val activity = openPhoto()
        // After one save round, Back on the photo screen pops the whole back stack to the start
        // screen and hides the banner. The app finishes only on the next Back.
        activity.press(R.id.photo_shutter)
        (activity.screen() as PhotoFragment).renderer.drawFrame()
        activity.onBackPressed()
        idle()
        val photo = activity.screen() as PhotoFragment
        activity.onBackPressed()
        idle()
        assertTrue(activity.screen() is StartFragment)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ad_banner).visibility)
        assertTrue(shadowOf(photo.camera).isReleased)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
