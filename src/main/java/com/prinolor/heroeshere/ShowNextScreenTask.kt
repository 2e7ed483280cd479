/*
 * Opens DownloadMod from a Step4 activity, shows that activity's interstitial ad if it has loaded,
 * then hides its loading overlay.
 */
package com.prinolor.heroeshere

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import java.util.TimerTask

class ShowNextScreenTask(private val step: Step4) : TimerTask() {
    override fun run() {

        // Timer tasks run on a background thread, so the activity and view calls are posted to the
        // UI thread.
        step.runOnUiThread {
            step.startActivity(Intent(step, DownloadMod::class.java))
            if (step.mInterstitialAd.isLoaded) {
                step.mInterstitialAd.show()
            }
            step.findViewById<FrameLayout>(R.id.loadingLayout).setVisibility(View.GONE)
        }
    }
}
