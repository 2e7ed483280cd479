/*
 * Shows a screen with back and next buttons; when usingAds is true it also loads a native express
 * ad and an interstitial ad. On next, it shows a loading overlay and opens DownloadMod after a
 * delay. The interstitial is created in initAds and is later read by ShowNextScreenTask through
 * the public mInterstitialAd field, so initAds must have run before that task fires.
 */
package com.prinolor.heroeshere

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.NativeExpressAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import kotlinx.android.synthetic.main.activity_step4.*
import java.util.Timer

class Step4 : AppCompatActivity() {
    /**
     * Public so ShowNextScreenTask can read it; it is assigned only in initAds.
     */
    lateinit var mInterstitialAd : InterstitialAd
    private lateinit var mVideoController: VideoController
    override fun onStart() {
        super.onStart()
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step4)
        findViewById<Button>(R.id.button_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                super@Step4.onBackPressed()
            }
        })
        findViewById<Button>(R.id.button_next).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showNextScreen()
            }
        })
        // Ads are set up only here, so mInterstitialAd stays uninitialized if usingAds is false
        // when the activity is created.
        if (usingAds) {
            initAds()
        }
    }

    private fun initAds() {
        adView.setVisibility(View.VISIBLE)
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId =
            getString(R.string.ad_id_interstitial)
        adView.videoOptions = VideoOptions.Builder()
            .setStartMuted(true)
            .build()
        // Kept so onAdLoaded can check whether the loaded native ad carries video.
        mVideoController = adView.videoController
        mVideoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                Log.d("MYLOG", "Video playback is finished.")
                super.onVideoEnd()
            }
        }
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                if (mVideoController.hasVideoContent()) {
                    Log.d("MYLOG", "Received an ad that contains a video asset.")
                } else {
                    Log.d("MYLOG", "Received an ad that does not contain a video asset.")
                }
            }
        }

        // Start loading both ads.
        adView.loadAd(AdRequest.Builder().build())
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }

    private fun showNextScreen() {
        if (usingAds) {
            // ShowNextScreenTask opens DownloadMod and hides the loading screen.
            findViewById<View>(R.id.loadingLayout).setVisibility(View.VISIBLE)
            // After 1000 ms the task opens DownloadMod on the UI thread; the overlay stays visible
            // until then.
            Timer().schedule(ShowNextScreenTask(this), 1000)
            return
        }
        // Without ads, the next screen opens at once, with no overlay or delay.
        startActivity(Intent(this, DownloadMod::class.java))
    }
}
