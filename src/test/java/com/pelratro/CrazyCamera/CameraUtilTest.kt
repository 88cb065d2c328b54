/*
 * Robolectric checks of CameraUtil against ShadowCamera. They cover the default camera for the
 * number of cameras, toggling between ids 0 and 1, zoom bounded by max-zoom, the exposure range
 * following the open camera, and the torch. Each test first releases any camera that CameraUtil
 * still holds from an earlier test, since the exposure test expects 0,0 with nothing open.
 */
package com.pelratro.CrazyCamera

import android.hardware.Camera
import com.pelratro.CrazyCamera.utils.CameraUtil
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowCamera

@RunWith(RobolectricTestRunner::class)
class CameraUtilTest {

    @Before
    fun noCameraOpen() {
        CameraUtil.releaseCamera()
    }

    @Test
    fun defaultCameraIsTheFrontOneOnlyWithTwoCameras() {
        // With one camera the default id is 0; once a second camera exists it becomes 1.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo())
        assertEquals(1, CameraUtil.getCameraCount())
        assertEquals(0, CameraUtil.getDefCameraId())
        ShadowCamera.addCameraInfo(1, Camera.CameraInfo())
        assertEquals(1, CameraUtil.getDefCameraId())
    }

    @Test
    fun switchCameraTogglesTheIdAndNeedsAnOpenCamera() {
        // With no camera open, switchCamera returns null. Each later switch opens the other of ids
        // 0 and 1 and releases the camera it replaces.
        assertNull(CameraUtil.switchCamera(0))
        val back = CameraUtil.openCameraForPhoto(0)
        val front = CameraUtil.switchCamera(0)
        assertEquals(1, CameraUtil.getCurrentCameraId())
        assertEquals(1, ShadowCamera.getLastOpenedCameraId())
        assertTrue(shadowOf(back).isReleased)
        CameraUtil.switchCamera(1)
        assertEquals(0, CameraUtil.getCurrentCameraId())
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
        assertTrue(shadowOf(front).isReleased)
    }

    @Test
    fun zoomStopsAtItsLimits() {
        val camera = CameraUtil.openCameraForPhoto(0)
        // zoomIn reports false until zoom support is set. With max-zoom 2 it goes 0 to 1 to 2, and
        // a third call fails and leaves 2. Zooming out mirrors this down to 0.
        assertFalse(CameraUtil.zoomIn(camera))
        camera.parameters = camera.parameters.apply { set("zoom-supported", "true"); set("max-zoom", 2) }
        assertTrue(CameraUtil.zoomIn(camera))
        assertTrue(CameraUtil.zoomIn(camera))
        assertFalse(CameraUtil.zoomIn(camera))
        assertEquals(2, camera.parameters.zoom)
        assertTrue(CameraUtil.zoomOut(camera))
        assertTrue(CameraUtil.zoomOut(camera))
        assertFalse(CameraUtil.zoomOut(camera))
        assertEquals(0, camera.parameters.zoom)

        // The back camera is left at zoom 1, yet the switched-to camera starts at 0: zoomOut fails
        // there and one zoomIn gives 1.
        assertTrue(CameraUtil.zoomIn(camera))
        val front = CameraUtil.switchCamera(0)
        front.parameters = front.parameters.apply { set("zoom-supported", "true"); set("max-zoom", 2) }
        assertFalse(CameraUtil.zoomOut(front))
        assertTrue(CameraUtil.zoomIn(front))
        assertEquals(1, front.parameters.zoom)
    }

    @Test
    fun exposureRangeIsTheOpenCamerasUntilReleased() {
        // The range is 0,0 with no camera open, -6..6 from the shadow's parameters while open, and
        // 0,0 again after release.
        assertArrayEquals(intArrayOf(0, 0), CameraUtil.getMaxExposeValues())
        val camera = CameraUtil.openCameraForPhoto(0)
        assertArrayEquals(intArrayOf(-6, 6), CameraUtil.getMaxExposeValues())
        CameraUtil.setExpose(3)
        assertEquals(3, CameraUtil.getCurrentExposeValue())
        CameraUtil.releaseCamera()
        assertTrue(shadowOf(camera).isReleased)
        assertArrayEquals(intArrayOf(0, 0), CameraUtil.getMaxExposeValues())
    }

    @Test
    fun torchTurnsOnAndOff() {
        val camera = CameraUtil.openCameraForPhoto(0)
        // The flash mode is TORCH after turning on and OFF after turning off, and the camera is
        // previewing afterwards.
        CameraUtil.turnOnFlashlight()
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.parameters.flashMode)
        CameraUtil.turnOffFlashlight()
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.parameters.flashMode)
        assertTrue(shadowOf(camera).isPreviewing)
    }
}
