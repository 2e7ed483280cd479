/*
 * Shows the splash layout, then opens Preview and finishes itself. When usingAds is false this
 * happens after 3.5 seconds; otherwise it happens as soon as the interstitial loads, or 15 seconds
 * after the load fails. The Timer thread posts its work back with runOnUiThread because starting
 * activities and showing ads happen on the UI thread.
 */
package com.prinolor.heroeshere

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import java.util.Timer
import java.util.TimerTask

class SplashScreenActivity : AppCompatActivity() {


    /**
     * Assigned only in loadInter, so it stays uninitialized when usingAds is false; only
     * loadInter's listener reads it.
     */
    lateinit var mInterstitialAd: InterstitialAd

    // Cancelled in onDestroy, so a left or recreated splash opens nothing and its thread ends.
    private val timer = Timer()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        if (usingAds) {
            loadInter()
        } else {
            timer.schedule(object : TimerTask() {
                override fun run() {
                    runOnUiThread {
                        startMainActivity()
                    }
                }
            }, 3500)
        }

    }

    internal fun startMainActivity() {
        startActivity(Intent(this@SplashScreenActivity, Preview::class.java))

        finish()
    }

    override fun onDestroy() {
        timer.cancel()
        super.onDestroy()
    }


    private fun loadInter() {
        mInterstitialAd = InterstitialAd(this)
        mInterstitialAd.adUnitId = getString(R.string.ad_id_interstitial)
        mInterstitialAd.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Checked before startMainActivity finishes this screen, so the ad is shown after
                // Preview has already been started.
                val preshowInter = mInterstitialAd.isLoaded

                startMainActivity()
                if (preshowInter) {

                    mInterstitialAd.show()
                }
            }
            override fun onAdFailedToLoad(errorCode: Int) {
                // Retry showing after a delay, then move on to the main screen
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        runOnUiThread {

                            // Checked again after the 15 second wait: Preview always opens, and
                            // the ad is shown only if it loaded by then.
                            val preshowInter = mInterstitialAd.isLoaded

                            startMainActivity()
                            if (preshowInter) {

                                mInterstitialAd.show()
                            }
                        }
                    }
                }, 15000)


            }
        }

        // Loading is asynchronous, and the listener above is what moves the app past the splash.
        mInterstitialAd.loadAd(AdRequest.Builder().build())
    }

}
