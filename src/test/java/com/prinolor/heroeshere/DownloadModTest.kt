/*
 * Drives DownloadMod's buttons and its permission callback, and checks the results in
 * Robolectric's storage, toasts and notifications. Each test opens a fresh screen after the
 * Download folder exists. The tests require the following behaviour. With WRITE_EXTERNAL_STORAGE
 * granted, a tap copies the bundled mod.zip asset byte for byte to saved, shows a toast and posts
 * notification 1001 on the "notifications" channel. Without the permission, the tap asks for it
 * with request code 1 and writes nothing. A denied answer only shows a toast, and a granted answer
 * performs the copy.
 */
package com.prinolor.heroeshere

import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.os.Environment
import android.widget.Button

import java.io.File

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Download screen: saving the mod into Downloads, and the permission flow around it. */
@RunWith(RobolectricTestRunner::class)
class DownloadModTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Points at the file the copy must create, under the external storage root.
     */
    private val saved by lazy { File(Environment.getExternalStorageDirectory(), "Download/mod.zip") }
    private lateinit var screen: DownloadMod

    @Before
    fun openScreen() {
        // A device has this folder; Robolectric's storage does not.
        saved.parentFile!!.mkdirs()
        screen = Robolectric.buildActivity(DownloadMod::class.java).setup().get()
    }

    @Test
    fun downloadSavesTheModAndNotifies() {
        // Granting the permission first makes the tap copy the file at once instead of asking.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        screen.findViewById<Button>(R.id.button_download).performClick()

        assertArrayEquals(app.assets.open("mod.zip").readBytes(), saved.readBytes())
        assertEquals(app.getString(R.string.saved_in_downloads), ShadowToast.getTextOfLatestToast())
        val manager = app.getSystemService(NotificationManager::class.java)
        // If no notification with id 1001 was posted, this gives null, and the next line then
        // throws instead of failing an assertion.
        val notification = shadowOf(manager).getNotification(1001)
        // The channel that the notification names must be registered with the manager.
        assertEquals("notifications", manager.getNotificationChannel(notification.channelId).id)
        assertEquals(app.getString(R.string.notif_title), notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals(app.getString(R.string.notif_body), notification.extras.getString(Notification.EXTRA_TEXT))
    }

    @Test
    fun withoutPermissionItAsksAndCopiesNothing() {
        screen.findViewById<Button>(R.id.button_download).performClick()

        val request = shadowOf(screen).lastRequestedPermission
        assertEquals(1, request.requestCode)
        assertArrayEquals(arrayOf(WRITE_EXTERNAL_STORAGE), request.requestedPermissions)
        assertFalse(saved.exists())
    }

    @Test
    fun theAnswerDeniedShowsTheErrorAndGrantedSaves() {
        // This calls the callback directly, as the system would after its dialog, with a denied
        // answer.
        screen.onRequestPermissionsResult(1, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permission_error), ShadowToast.getTextOfLatestToast())
        assertFalse(saved.exists())

        // The app-level grant is set before the granted answer, matching the state the system is
        // in when it reports a grant.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        screen.onRequestPermissionsResult(1, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(saved.exists())
    }

    @Test
    fun backLeaves() {
        screen.findViewById<Button>(R.id.button_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
