/*
 * Runs the launch the way the system does. The Application must be AppKey and must have activated
 * the metrics SDK. The manifest's launcher intent must name SplashScreenActivity. The splash must
 * open Preview no sooner than 3500 ms, and then finish.
 */
package com.prinolor.heroeshere

import android.os.Looper

import com.yandex.metrica.YandexMetrica

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as the launcher does; the README's start command runs this. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun launcherShowsSplashThenOpensPreview() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppKey)
        // Throws "isn't initialized" unless AppKey activated the SDK.
        YandexMetrica.reportEvent("start")

        // Resolved from the manifest, so this also checks which activity is the launcher.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val started = System.currentTimeMillis()
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)
        assertNull(shadowOf(splash).peekNextStartedActivity())

        // The splash's own Timer posts to the main thread after 3500 ms.
        while (shadowOf(splash).peekNextStartedActivity() == null && System.currentTimeMillis() - started < 10000) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(System.currentTimeMillis() - started >= 3500)
        assertEquals(Preview::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
