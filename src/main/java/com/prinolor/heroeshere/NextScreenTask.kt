/*
 * Runs once when Preview's timer fires and moves the work to the UI thread, because views may only
 * be touched there. It then starts Step1, shows Preview's interstitial if it has loaded, and hides
 * the loading overlay.
 */
package com.prinolor.heroeshere

import android.content.Intent
import android.widget.FrameLayout

import androidx.core.view.isGone

import java.util.TimerTask

class NextScreenTask(private val preview: Preview): TimerTask() {
    override fun run() {
        preview.runOnUiThread(object : Runnable {
            override fun run() {
                val mainIntent = Intent(preview, Step1::class.java)
                preview.startActivity(mainIntent)
                if (preview.mInterstitialAd.isLoaded) {
                    preview.mInterstitialAd.show()
                }
                val loadingScreenLayout = preview.findViewById<FrameLayout>(R.id.loadingLayout)
                loadingScreenLayout.isGone = true

            }
        })
    }
}
