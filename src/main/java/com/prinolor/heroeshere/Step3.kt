package com.prinolor.heroeshere

import android.app.AlertDialog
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
import java.util.Timer

/**
 * Third step screen. Next opens Step4 without finishing this one, so Back from Step4 returns here.
 */
class Step3 : AppCompatActivity() {


    private lateinit var mVideoController: VideoController

    lateinit var mInterstitialAd: InterstitialAd


    private lateinit var dialog: AlertDialog


    override fun onStart() {
        super.onStart()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_step3)


        // Button "BACK"
        val btnBack: Button = findViewById(R.id.button_back)
        btnBack.setOnClickListener({
            // Calls the superclass onBackPressed, which behaves like the system Back key.
            super.onBackPressed()
        })

        // Button "Next"
        val btnNext: Button = findViewById(R.id.button_next)
        btnNext.setOnClickListener({
            // Show next screen
            showNextScreen()
        })

        if (usingAds) {
            initAds()
        }

    }


    /**
     * Makes the native ad view visible and creates the interstitial with the resource unit id,
     * then starts loading both ads.
     */
    private fun initAds() {

        val mAdView: NativeExpressAdView = findViewById(R.id.adView)
        mAdView.visibility = View.VISIBLE

        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)

        //  Set the options for playing videos.
        val options = VideoOptions.Builder().setStartMuted(true).build()
        mAdView.setVideoOptions(options)

//  Obtain a VideoController.
        mVideoController = mAdView.videoController


        // This callback only logs when playback ends.
        mVideoController.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                Log.d("MYLOG", "Video playback is finished.")
                super.onVideoEnd()
            }
        })

        mAdView.adListener = object : AdListener() {
            // hasVideoContent is checked only once the ad has loaded, when the controller has
            // content to report.
            override fun onAdLoaded() {
                // Check the video controller's state once the ad has loaded.
                if (mVideoController.hasVideoContent()) {
                    Log.d("MYLOG", "Received an ad that contains a video asset.")
                } else {
                    Log.d("MYLOG", "Received an ad that does not contain a video asset.")
                }
            }
        }

        // Start loading both ads.
        mAdView.loadAd(AdRequest.Builder().build())
        mInterstitialAd.loadAd(AdRequest.Builder().build())

    }


    /**
     * This screen stays on the back stack.
     */
    private fun showNextScreen() {
        if (usingAds) {
            // Step3NextScreenTask opens the next screen and hides the loading screen.
            findViewById<View>(R.id.loadingLayout).visibility = View.VISIBLE
            Timer().schedule(Step3NextScreenTask(this), 1000)
            return
        }
        // Next screen
        startActivity(
            Intent(this@Step3,
                Step4::class.java)
        )

    }

}
