/*
 * Copies each root asset whose name contains a dot into the Downloads folder of external storage,
 * and reports each copy with a toast and a notification. When usingAds is set, the download button
 * opens a dialog offering a rewarded ad. Closing that ad after a reward, or a failed show, leads
 * to save(). Closing it without a reward loads a new ad for another try. save() needs write
 * permission: without it, it only asks, and onRequestPermissionsResult calls save() again on a
 * grant or shows an error toast otherwise. initAds() creates the first mRewardedAd, which the
 * dialog's positive button reads.
 */
package com.prinolor.heroeshere

import android.Manifest
import android.app.AlertDialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.NativeExpressAdView
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdCallback
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DownloadMod : AppCompatActivity() {

    companion object {
        /**
         * onRequestPermissionsResult matches this code to tell the storage request apart from any
         * other request.
         */
        private const val WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 1
        /**
         * On Android 8.0 and later this is both the channel id and the channel name the user sees.
         */
        private const val CHANNEL_ID = "notifications"
        /**
         * Every notification uses this one id, so each saved file replaces the previous
         * notification instead of adding another.
         */
        private const val NOTIFY_ID = 1001
    }

    private lateinit var dialog: AlertDialog
    private lateinit var mRewardedAd: RewardedAd
    /**
     * onUserEarnedReward sets this and the ad's close callback reads it. Nothing in this class
     * sets it back to false, so after one reward every later close also leads to save().
     */
    private var rewarded: Boolean = false

    /**
     * Builds a rewarded ad for the unit id in R.string.ad_id_rewarded and starts loading it. The
     * ad is returned at once, before loading finishes, so callers check isLoaded before showing
     * it. The callback only logs the outcome.
     */
    fun createAndLoadRewardedAd(): RewardedAd {
        val rewardedAd = RewardedAd(this, getString(R.string.ad_id_rewarded))
        val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                // Ad successfully loaded.
                Log.d("TAG", "onRewardedAdLoaded: The rewarded ad is loaded")
            }

            override fun onRewardedAdFailedToLoad(adError: LoadAdError) {
                // Ad failed to load.
                Log.d(
                    "TAG",
                    "onRewardedAdFailedToLoad: The rewarded ad is failed to loaded ${adError.responseInfo}"
                )
            }
        }
        rewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
        return rewardedAd
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_download_mod)

        // Rewarded Ad dialog configuration
        dialog = AlertDialog
            .Builder(this)
            .setMessage(R.string.rewarded_dialog_message)
            .setNegativeButton(R.string.rewarded_dialog_neg_button) { dialog, _ -> dialog.cancel() }
            .setPositiveButton(R.string.rewarded_dialog_pos_button, DialogInterface.OnClickListener { _, _ ->
                if (mRewardedAd.isLoaded) {
                    // What happens next is decided by adCallback when the ad closes or fails to
                    // show.
                    mRewardedAd.show(this, adCallback)
                } else {
                    Log.d("TAG", "The rewarded ad wasn't loaded yet.")
                    // Nothing is shown on this tap; the user has to tap download again after the
                    // new ad has loaded.
                    mRewardedAd = createAndLoadRewardedAd()
                }
            }).setCancelable(false).create()

        // Back to the previous activity
        val backButton = findViewById<Button>(R.id.button_back)
        backButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Uses the activity's own back handling, which by default finishes this screen and
                // returns to the previous one.
                super@DownloadMod.onBackPressed()
            }
        })

        // Download the mod into the memory
        val downloadButton = findViewById<Button>(R.id.button_download)
        downloadButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // With ads, the rewarded-ad dialog leads to save().
                if (usingAds) {
                    dialog.show()
                } else {
                    save()
                }
            }
        })

        // Only the dialog reads mRewardedAd, and the download button shows the dialog only under
        // this same flag.
        if (usingAds) {
            initAds()
        }
    }

    /**
     * Sets up a muted native ad whose callbacks only log, then creates and starts loading the
     * first rewarded ad for the dialog. mVideoController is assigned before the listeners that
     * read it are attached.
     */
    private fun initAds() {
        // Native

        val adView = findViewById<NativeExpressAdView>(R.id.adView)
        adView.isVisible = true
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

        // Start loading the ad.
        adView.loadAd(AdRequest.Builder().build())

        // Rewarded Ad
        mRewardedAd = RewardedAd(this, getString(R.string.ad_id_rewarded))
        val adLoadCallback: RewardedAdLoadCallback = object : RewardedAdLoadCallback() {
            override fun onRewardedAdLoaded() {
                // Ad successfully loaded.
            }

            override fun onRewardedAdFailedToLoad(errorCode: Int) {
                // Ad failed to load.
            }
        }
        // Until this load completes, the dialog's positive button takes its reload branch.
        mRewardedAd.loadAd(AdRequest.Builder().build(), adLoadCallback)
    }

    /**
     * Copies only when WRITE_EXTERNAL_STORAGE is already granted. Otherwise it just requests the
     * permission and returns, and onRequestPermissionsResult calls it again. Each file has its own
     * try block, so one failed copy is logged and the loop moves on to the next file.
     */
    private fun save() {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val assetManager = assets
            val fileList = try {
                // Keeps names with at least one dot. For example, "mod.zip" splits into 2 parts
                // and is kept, while "images" splits into 1 part and is skipped.
                assetManager.list("")?.filter { it.split(".").size > 1 }
            } catch (e: IOException) {
                Log.e("tag", "Failed to get asset file list.", e)
                null
            }
            // An empty list or a listing error copies nothing and shows the user no message.
            if (!fileList.isNullOrEmpty()) {
                for (filename in fileList) {
                    var inputStream: InputStream? = null
                    var outputStream: OutputStream? = null

                    try {
                        inputStream = assetManager.open(filename)

                        val externalStorageDirectory = Environment.getExternalStorageDirectory()
                        // The target folder is the external storage root path followed by
                        // "/Download".
                        val targetDirPath = "${externalStorageDirectory.path}/${Environment.DIRECTORY_DOWNLOADS}"

                        val outFile = File(targetDirPath, filename)
                        // FileOutputStream truncates an existing file, so a file with the same
                        // name in Downloads is overwritten.
                        outputStream = FileOutputStream(outFile)
                        inputStream.copyTo(outputStream)
                        inputStream.close()
                        outputStream.close()

                        // Make it visible to user a file is downloaded
                        showNotification()

                    } catch (e: IOException) {
                        Log.e("tag", "Failed to copy asset file: $filename", e)
                    } finally {
                        // Closing again after a copy does nothing; after a failure it frees both.
                        inputStream?.close()
                        outputStream?.close()
                    }
                }
            }
        }
        else {
            // You can directly ask for the permission.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Below Android 6.0 there are no runtime permission requests, so this branch does
                // nothing there.
                requestPermissions(
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    WRITE_EXTERNAL_STORAGE_REQUEST_CODE
                )
            }
        }
    }

    /**
     * save() calls this once per copied file. Several files therefore give several toasts but,
     * because of NOTIFY_ID, only one notification.
     */
    private fun showNotification() {
        Toast.makeText(applicationContext, getString(R.string.saved_in_downloads), Toast.LENGTH_SHORT).show()

        // Objects to configure notifications
        val notificationManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from Android 8.0. Creating a channel that already exists does
        // nothing, so this runs again on every call without effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Create the notification channel
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_ID,
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(channel)
        }
        // Configure the notification
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_sys_download_done)
            .setContentTitle(getString(R.string.notif_title))
            .setContentText(getString(R.string.notif_body))
            .build()
        // Display notification
        notificationManager.notify(NOTIFY_ID, notification)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == WRITE_EXTERNAL_STORAGE_REQUEST_CODE) {
            // When a request is cancelled, Android delivers an empty results array, and
            // firstOrNull() turns that into null. That case and a denial both fall through to the
            // error toast.
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                // Permission granted
                save()
                return
            }
        }
        // Also reached for any other request code.
        Toast.makeText(this, R.string.permission_error, Toast.LENGTH_LONG).show()
    }

    /**
     * Assigned in initAds and read by the native ad's listeners.
     */
    private lateinit var mVideoController: VideoController

    /**
     * Drives the rewarded flow after show(): earning a reward sets the flag, and closing the ad
     * decides between saving and reloading.
     */
    private val adCallback = object: RewardedAdCallback() {
        override fun onRewardedAdClosed() {
            // Ad closed.

            if (rewarded) {
                save()
            }
            else {
                // Load the ad again for the next attempt.
                mRewardedAd = createAndLoadRewardedAd()
            }
        }

        override fun onUserEarnedReward(reward: RewardItem) {
            // User earned reward.
            rewarded = true
        }

        // A show failure still saves, so the download goes ahead even when no ad can be displayed.
        override fun onRewardedAdFailedToShow(errorCode: Int) {
            // Ad failed to display
            save()
        }

        override fun onRewardedAdOpened() {
            // Ad opened.
        }
    }
}
