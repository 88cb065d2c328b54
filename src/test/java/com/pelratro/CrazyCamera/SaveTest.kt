/*
 * Tests the save screen, which each test reaches by opening the photo screen, pressing the shutter
 * and rendering one 320x240 frame. Each test then presses one save-screen button and checks the
 * result through Robolectric shadows: the files written, the MediaStore row, the broadcasts, the
 * started intents, the dialogs and the selected camera.
 */
package com.pelratro.CrazyCamera

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import com.pelratro.CrazyCamera.dialogs.SettingDialogFragment
import com.pelratro.CrazyCamera.utils.CameraUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SaveTest {

    /**
     * The save button writes into this folder under external storage, and the explorer button
     * opens it.
     */
    private val album = File(Environment.getExternalStorageDirectory(), "CrazyCamera")

    /**
     * Decoding the saved bytes lets the tests check that the image has the 320x240 size of the
     * frame that drawFrame renders.
     */
    private fun decode(file: File) = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }

    /**
     * A test that later recreates the activity passes in its own controller. Otherwise start()
     * builds one with a back camera (0) and a front camera (1) registered.
     */
    private fun openSave(controller: ActivityController<MainActivity> = start()): MainActivity {
        val activity = controller.get()
        activity.press(R.id.start_photo_fragment)
        val photo = activity.screen() as PhotoFragment
        activity.press(R.id.photo_shutter)
        // The frame is rendered after the shutter press, and the tests then expect the save
        // screen.
        photo.renderer.drawFrame()
        return activity
    }

    @Test
    fun saveWritesJpegIntoAlbumWithMediaStoreRow() {
        val activity = openSave()
        activity.press(R.id.save_frag_save)
        // single() fails unless exactly one file exists after the first save.
        val saved = album.listFiles()!!.single()
        val decoded = decode(saved)
        assertEquals(320, decoded.width)
        assertEquals(240, decoded.height)
        assertEquals("File saved", ShadowToast.getTextOfLatestToast())
        // Exactly one insert is expected, and its _data column must hold the saved file's absolute
        // path.
        val row = shadowOf(activity.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row.uri)
        assertEquals(saved.absolutePath, row.contentValues.getAsString("_data"))
        // The newest broadcast must carry the saved file's URI.
        assertEquals(Uri.fromFile(saved), shadowOf(activity.application).broadcastIntents.last().data)

        activity.press(R.id.save_frag_save)
        // A second save adds a new file instead of overwriting the first, so each save gets its
        // own name.
        assertEquals(2, album.listFiles()!!.size)
    }

    @Test
    fun recreatingOnSaveScreenStartsAgainAtStartScreen() {
        val controller = start()
        openSave(controller)
        // After recreation the app must not restore the save screen. The test expects the start
        // screen, from which the photo screen still opens.
        controller.recreate()
        idle()
        assertTrue(controller.get().screen() is StartFragment)
        controller.get().press(R.id.start_photo_fragment)
        assertTrue(controller.get().screen() is PhotoFragment)
    }

    @Test
    fun shareSendsTempJpegThroughChooser() {
        val activity = openSave()
        activity.press(R.id.save_frag_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        // Sharing writes temp.jpeg at the storage root, not in the album.
        val temp = File(Environment.getExternalStorageDirectory(), "temp.jpeg")
        assertEquals(Uri.fromFile(temp), send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        assertEquals(320, decode(temp).width)
    }

    @Test
    fun explorerOpensAlbumFolder() {
        val activity = openSave()
        activity.press(R.id.save_frag_explorer)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_GET_CONTENT, intent.action)
        // The folder path is expected to end with "/".
        assertEquals(album.absolutePath + "/", intent.data!!.path)
    }

    @Test
    fun settingsShowOneDialogWhoseCameraBackReopens() {
        val activity = openSave()
        activity.press(R.id.save_frag_settings)
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed()
        idle()
        // Back on the dialog must remove the fragment tagged "dialog" and leave the save screen in
        // place.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
        assertTrue(activity.screen() is SavePhotoFragment)

        activity.press(R.id.save_frag_settings)
        // A second press while the dialog is open must not add a second dialog.
        activity.press(R.id.save_frag_settings)
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is SettingDialogFragment && it.isAdded })
        // The front camera (1) is current before the choice, and clicking item 0 selects the back
        // camera (0).
        assertEquals(1, CameraUtil.getCurrentCameraId())
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
        idle()
        assertEquals(0, CameraUtil.getCurrentCameraId())

        activity.onBackPressed()
        idle()
        assertTrue(activity.screen() is PhotoFragment)
        // Back returns to the photo screen, which must open the camera chosen in the dialog.
        assertEquals(0, ShadowCamera.getLastOpenedCameraId())
    }
}
