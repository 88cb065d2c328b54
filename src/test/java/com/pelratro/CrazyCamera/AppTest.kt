/*
 * Robolectric checks of MainActivity at launch: the start screen's two buttons, the hidden banner,
 * Back finishing the activity, and a start-screen press being handled.
 */
package com.pelratro.CrazyCamera

import android.os.Looper
import android.view.View
import android.widget.Button
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AppTest {

    @Test
    fun launchShowsStartScreenWithBannerHidden() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val container = activity.findViewById<View>(R.id.fragment_container)
        // The start screen's buttons sit inside fragment_container, and the banner starts out
        // GONE.
        assertEquals("Photo", (container.findViewById<View>(R.id.start_photo_fragment) as Button).text)
        assertEquals("Video", (container.findViewById<View>(R.id.start_video_fragment) as Button).text)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ad_banner).visibility)
    }

    @Test
    fun backOnStartScreenFinishes() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The start screen does not consume Back, so the default handling finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun buttonPressReachesActivity() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.start_video_fragment).performClick()
        // Posted work must run before the check; the newest dialog showing is taken as proof that
        // the press was handled.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
