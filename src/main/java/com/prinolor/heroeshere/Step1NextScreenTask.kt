/*
 * A second after Step1's Next tap, opens Step2 on the UI thread, shows Step1's interstitial if it
 * has loaded, and hides the loading overlay.
 */
package com.prinolor.heroeshere

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import java.util.TimerTask

class Step1NextScreenTask(private val step: Step1
) : TimerTask() {

    override fun run() {
        step.runOnUiThread(Runnable {
            step.startActivity(
                Intent(step, Step2::class.java)
            )

            // Scheduled only when usingAds is true, so initAds has already set mInterstitialAd.
            if (step.mInterstitialAd.isLoaded()) {
                step.mInterstitialAd.show()
            }

            val loadingLayout = step.findViewById<FrameLayout>(R.id.loadingLayout)
            loadingLayout.visibility = View.GONE
        })


    }
}
