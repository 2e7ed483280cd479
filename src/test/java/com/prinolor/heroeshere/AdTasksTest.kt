/*
 * Runs each screen's next-screen TimerTask the way a Timer would, then checks the screen it starts
 * and that loadingLayout ends up hidden. Each screen goes through the full lifecycle and is handed
 * an InterstitialAd before its task runs. The checks then follow the chain Preview → Step1 → Step2
 * → Step3 → Step4 → DownloadMod, one task per screen.
 */
package com.prinolor.heroeshere

import android.app.Activity
import android.os.Looper
import android.view.View

import com.google.android.gms.ads.InterstitialAd

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

import java.util.TimerTask

/** The next-screen tasks that showNextScreen schedules when usingAds is on. */
@RunWith(RobolectricTestRunner::class)
class AdTasksTest {

    /**
     * setup() runs create, start, post-create, resume and visible, so findViewById works on the
     * activity it returns.
     */
    private fun <A : Activity> open(screen: Class<A>) = Robolectric.buildActivity(screen).setup().get()

    /** Runs the task on a thread of its own, as the Timer would, with loadingLayout shown first. */
    private fun assertTaskOpens(screen: Activity, task: TimerTask, next: Class<*>) {
        val loading = screen.findViewById<View>(R.id.loadingLayout)
        // Forcing the view visible first means the GONE check below can pass only if the task
        // itself hid it.
        loading.visibility = View.VISIBLE
        // join() waits for the task body, but anything it posts to the main thread runs only at
        // the idle() below.
        Thread(task).apply { start(); join() }
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity removes the intent it returns, so a start recorded here cannot leak
        // into a later check.
        assertEquals(next.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun eachTaskOpensTheNextScreenAndHidesLoading() {
        // Each screen gets the interstitial that its initAds would have made.
        val preview = open(Preview::class.java).apply { mInterstitialAd = InterstitialAd(this) }
        assertTaskOpens(preview, NextScreenTask(preview), Step1::class.java)
        val step1 = open(Step1::class.java).apply { mInterstitialAd = InterstitialAd(this) }
        assertTaskOpens(step1, Step1NextScreenTask(step1), Step2::class.java)
        val step2 = open(Step2::class.java).apply { mInterstitialAd = InterstitialAd(this) }
        assertTaskOpens(step2, Step2NextScreenTask(step2), Step3::class.java)
        val step3 = open(Step3::class.java).apply { mInterstitialAd = InterstitialAd(this) }
        assertTaskOpens(step3, Step3NextScreenTask(step3), Step4::class.java)
        val step4 = open(Step4::class.java).apply { mInterstitialAd = InterstitialAd(this) }
        assertTaskOpens(step4, ShowNextScreenTask(step4), DownloadMod::class.java)
    }
}
