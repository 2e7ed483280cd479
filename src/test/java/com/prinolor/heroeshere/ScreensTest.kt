/*
 * Taps buttons on Preview and the step screens and checks which intent each tap starts, or whether
 * the screen finishes. tap clicks a view by id and takes the next recorded start, so each call
 * uses up one intent. Rate is tested twice. With default resolution it opens the market: URI. When
 * unresolved intents fail and only a browser handles the web page, it falls back to that page.
 */
package com.prinolor.heroeshere

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.widget.Button

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Preview and the four step screens, tapped as a user does. */
@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun tap(screen: Activity, button: Int): Intent {
        screen.findViewById<Button>(button).performClick()
        // This is null when the click started nothing, so the callers' component!! would then
        // throw.
        return shadowOf(screen).nextStartedActivity
    }

    @Test
    fun previewHowToAndDownloadOpenStep1() {
        val preview = Robolectric.buildActivity(Preview::class.java).setup().get()
        for (button in intArrayOf(R.id.button_how_to, R.id.button_download)) {
            assertEquals(Step1::class.java.name, tap(preview, button).component!!.className)
        }
        assertFalse(preview.isFinishing)
    }

    @Test
    fun rateOpensTheStoreListing() {
        val preview = Robolectric.buildActivity(Preview::class.java).setup().get()
        val rate = tap(preview, R.id.button_rate)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertEquals("market://details?id=com.prinolor.heroeshere", rate.dataString)
    }

    @Test
    fun rateFallsBackToTheStorePageWhenNothingHandlesMarket() {
        val page = "https://play.google.com/store/apps/details?id=com.prinolor.heroeshere"
        // With checkActivities on, starting an intent that no activity resolves throws. The
        // market: URI is not registered and so fails, while the https page is registered below.
        shadowOf(app).checkActivities(true)
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(page)), browser)

        val preview = Robolectric.buildActivity(Preview::class.java).setup().get()
        assertEquals(page, tap(preview, R.id.button_rate).dataString)
    }

    @Test
    fun nextWalksFromStep1ToDownloadMod() {
        // The expected order of the walk; drop(1) skips Step1, which is opened just below.
        val order = listOf(Step1::class.java, Step2::class.java, Step3::class.java, Step4::class.java, DownloadMod::class.java)
        var screen: Activity = Robolectric.buildActivity(Step1::class.java).setup().get()
        for (next in order.drop(1)) {
            val intent = tap(screen, R.id.button_next)
            assertEquals(next.name, intent.component!!.className)
            assertFalse(screen.isFinishing)
            // Each next screen is built from the intent that was actually started, so any extras
            // it carries reach that screen.
            screen = Robolectric.buildActivity(next, intent).setup().get()
        }
    }

    @Test
    fun backLeavesAStep() {
        val step = Robolectric.buildActivity(Step2::class.java).setup().get()
        step.findViewById<Button>(R.id.button_back).performClick()
        assertTrue(step.isFinishing)
    }
}
