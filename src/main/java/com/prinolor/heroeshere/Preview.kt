/*
 * Start screen with three buttons: two open Step1 and one opens this app's store page. With
 * usingAds set, the screen shows a native ad and loads an interstitial. Opening Step1 then goes
 * through a loading overlay, and after one second NextScreenTask starts Step1 and may show the
 * interstitial. mInterstitialAd is public so that NextScreenTask can read it.
 */
package com.prinolor.heroeshere

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.NativeExpressAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions

import java.util.Timer

class Preview : AppCompatActivity() {

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)

        val howToButton = findViewById<Button>(R.id.button_how_to)
        howToButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showNextScreen()
            }

        })

        val downloadButton = findViewById<Button>(R.id.button_download)
        downloadButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showNextScreen()
            }
        })

        val rateButton = findViewById<Button>(R.id.button_rate)
        rateButton.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                rateApp()
            }
        })

        if (usingAds) {
            initAds()
        }
    }

    private fun rateApp() {
        val appPackageName = packageName
        try {
            // Tries the Play Store app first. If no app handles market: links, it falls back to
            // the web page for the same package.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
        } catch (anfe: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
        }
    }

    /**
     * Assigned only in initAds. NextScreenTask reads it, and that task is scheduled only under the
     * same usingAds flag that runs initAds.
     */
    lateinit var mInterstitialAd: InterstitialAd


    private fun initAds() {

        // Native ad

        val adView = findViewById<NativeExpressAdView>(R.id.adView)
        adView.isVisible = true

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)

        adView.setVideoOptions(VideoOptions.Builder().setStartMuted(true).build())

        mVideoController = adView.videoController

        // Logs when video playback is finished.
        mVideoController.videoLifecycleCallbacks = object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                Log.d("MYLOG", "Video playback is finished.")
                super.onVideoEnd()
            }
        }

        // Logs whether or not the loaded ad has a video asset.
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // If this callback occurs, the ad was successfully loaded.
                if (mVideoController.hasVideoContent()) {
                    Log.d("MYLOG", "Received an ad that contains a video asset.")
                } else {
                    Log.d("MYLOG", "Received an ad that does not contain a video asset.")
                }
            }
        }

        // Start loading both ads.
        adView.loadAd(AdRequest.Builder().build())
        // Both loads start here. NextScreenTask shows the interstitial only if loading finished
        // before the timer fired.
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }

    private lateinit var mVideoController: VideoController

    private fun showNextScreen() {
        if (usingAds) {
            // NextScreenTask opens Step1 and hides the loading screen.
            findViewById<View>(R.id.loadingLayout).isVisible = true
            // Each tap creates a new Timer that runs NextScreenTask once after 1000 ms. Several
            // taps within that second schedule several tasks.
            Timer().schedule(NextScreenTask(this), 1000)
            return
        }
        val intent = Intent(this, Step1::class.java)
        startActivity(intent)
    }
}
