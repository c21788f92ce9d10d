/*
 * Holds process-wide setup and shared helpers: at startup it publishes itself through the
 * companion's instance, starts the Mobile Ads SDK, runs AppInitializer and builds the Koin
 * container from four modules. Callers then reach helpers for connectivity, date stamps, storage
 * folders, screen transitions, dialogs, sharing, the store page and banner ads. An image download
 * runs on a new thread that checks connectivity, saves the bytes to a fixed file name and then
 * calls shareImage, which rebuilds that same path to share it through a FileProvider. Banner
 * loading happens in two steps: the public loadBanner attaches an AdView and waits for the
 * container's first layout, then the private overload sizes and requests the ad.
 */
package com.calvolia.common

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import android.widget.Toast

import androidx.core.content.FileProvider

import com.gifgoodmorningstickers.R

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus

import di.getApiModule
import di.getDatabaseModule
import di.getNetworkModule
import di.getSupportModule

import util.AppInitializer

import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

import android.app.Application

import dialog.DialogCallback

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class ApplicationGlobal : Application() {
    var activities: HashMap<String, Activity>? = null
        private set
    /**
     * Set by createDirectories to a file named after currentDate inside the Logs folder; the file
     * itself is not created there.
     */
    private var logFile: File? = null

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so requireInstance works for code running after this
        // point; reading the lateinit property earlier throws
        // UninitializedPropertyAccessException.
        instance = this
        // The SDK reports its InitializationStatus to ignoreResult, which discards it.
        MobileAds.initialize(this) { ignoreResult(it) }

        AppInitializer.init(applicationContext)

        // startKoin registers one global container; androidContext lets module definitions receive
        // this Application as their Context.
        startKoin {
            androidLogger()
            androidContext(this@ApplicationGlobal)
            koin.loadModules(
                listOf(
                    getSupportModule(),
                    getNetworkModule(),
                    getApiModule(),
                    getDatabaseModule()
                )
            )
            koin.createRootScope()
        }
    }

    fun isNetworkAvailable(): Boolean {
        val connectivityManager =
            getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // True whenever a default network is reported, without asking whether it is actually
        // connected.
        return connectivityManager.activeNetworkInfo != null
    }

    /**
     * The getter locks on this instance and builds a new SimpleDateFormat per call, because that
     * class is not thread-safe; the result is day, month and four-digit year joined by
     * underscores, with day and month padded to two digits.
     */
    @get:Synchronized
    val currentDate: String
        get() {
            val dateFormat = SimpleDateFormat("dd_MM_yyyy", Locale.US)
            return dateFormat.format(Date())
        }

    fun createDirectories(): Boolean {
        try {
            val gcsDirectory: File
            // From API 30 the gcs folder goes under the public Downloads folder; below that, it
            // sits directly under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                gcsDirectory = File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                        .toString() + "/gcs"
                )
            } else {
                gcsDirectory =
                    File(Environment.getExternalStorageDirectory().toString() + "/gcs")
            }
            if (!gcsDirectory.exists()) {
                // mkdirs creates any missing parents, as it does for the sub-directories below.
                if (gcsDirectory.mkdirs()) Log.e("tag", "created") else Log.e("tag", "not created")
            }

            // The Logs, Image, Video and Ringtone folders all sit under Android/Data/<package
            // name> on external storage; a failed mkdirs is only logged and does not change the
            // result.
            val directory = File(
                Environment.getExternalStorageDirectory().toString() + "/Android/Data/" +
                        applicationContext.packageName + "/Logs"
            )
            if (!directory.exists()) {
                if (directory.mkdirs()) Log.e("tag", "created") else Log.e("tag", "not created")
            }

            val imageDirectory = File(
                Environment.getExternalStorageDirectory().toString() + "/Android/Data/" +
                        applicationContext.packageName + "/Image"
            )
            if (!imageDirectory.exists()) {
                if (imageDirectory.mkdirs()) Log.e("tag", "created") else Log.e(
                    "tag",
                    "not created"
                )
            }

            val videoDirectory = File(
                Environment.getExternalStorageDirectory().toString() + "/Android/Data/" +
                        applicationContext.packageName + "/Video"
            )
            if (!videoDirectory.exists()) {
                if (videoDirectory.mkdirs()) Log.e("tag", "created") else Log.e(
                    "tag",
                    "not created"
                )
            }

            val ringtoneDirectory = File(
                Environment.getExternalStorageDirectory().toString() + "/Android/Data/" +
                        applicationContext.packageName + "/Ringtone"
            )
            if (!ringtoneDirectory.exists()) {
                if (ringtoneDirectory.mkdirs()) Log.e("tag", "created") else Log.e(
                    "tag",
                    "not created"
                )
            }

            val fileName = currentDate + ".txt"
            logFile = File(
                Environment.getExternalStorageDirectory().toString() + "/Android/Data/" +
                        applicationContext.packageName + "/Logs/" + fileName
            )
            // True even if some mkdirs calls failed; false only when an exception such as a
            // SecurityException escapes the block.
            return true
        } catch (e: Exception) {

        }
        return false
    }

    /**
     * Meant to be called right after starting an activity, so the new screen slides in from the
     * right.
     */
    fun slideInRight(activity: Activity) {
        activity.overridePendingTransition(
            R.anim.slide_in_right,
            R.anim.slide_out_left
        )
    }

    fun finishWithAnimation(activity: Activity) {
        // finish comes first so the transition set next applies to the closing activity.
        activity.finish()
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun getScreenWidth(): Int {
        return resources.displayMetrics.widthPixels
    }

    fun showAlertDialog(
        activity: Activity, alertTitle: String,
        alertMessage: String, positiveButtonText: String, negativeButtonText: String,
        callback: DialogCallback
    ) {
        val builder = AlertDialog.Builder(activity)
        // The dialog is built first and then configured, so each button listener can capture the
        // dialog and hand it to the callback.
        val dialog = builder.create()
        dialog.setTitle(alertTitle)
        dialog.setIcon(R.drawable.app_icon)
        dialog.setMessage(alertMessage)
        // Back presses and outside touches do not close the dialog, so only the two buttons reach
        // the callback.
        dialog.setCancelable(false)
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveButtonText) { _, _ ->
            onPositiveClicked(
                callback,
                dialog
            )
        }
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, negativeButtonText) { _, _ ->
            onNegativeClicked(
                callback,
                dialog
            )
        }
        dialog.show()
    }

    private fun onPositiveClicked(callback: DialogCallback, dialog: AlertDialog) {
        callback.onPositiveClicked(dialog)
    }

    private fun onNegativeClicked(callback: DialogCallback, dialog: AlertDialog) {
        callback.onNegativeClicked(dialog)
    }

    private fun ignoreResult(initializationStatus: InitializationStatus) {
        // nothing to do here
    }

    companion object {
        /**
         * The field holds the Application, which lives as long as the process, so the
         * static-context lint warning is suppressed.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var instance: ApplicationGlobal

        /**
         * Same as reading instance directly; it throws if called before onCreate has run.
         */
        fun requireInstance(): ApplicationGlobal {
            return instance
        }
    }

    fun shareRateApp(activity: Activity) {
        val rateShareText = resources.getString(R.string.rateShare)
        shareText(rateShareText, activity)
    }

    private fun shareText(text: String, activity: Activity) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(intent, "Share With:"))
    }

    fun openPlayStore(activity: Activity, packageName: String) {
        // The market scheme opens the store app; if no app handles it, the web URL is opened
        // instead, and that second call can itself throw ActivityNotFoundException.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (activityNotFoundException: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    /**
     * The lock covers only the connectivity check and starting the thread; the download runs
     * outside it.
     */
    @Synchronized
    fun downloadImage(selectedImage: String, activity: Activity, imageExtension: String) {
        try {
            if (!isNetworkAvailable()) {
                Toast.makeText(activity, "Please Check Your Internet Connection.", Toast.LENGTH_SHORT).show()
                return
            }
            // Network I/O runs off the calling thread, since on the main thread it throws
            // NetworkOnMainThreadException.
            Thread {
                try {
                    val imageDirectory: File
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        imageDirectory = File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                        )
                    } else {
                        imageDirectory = File(Environment.getExternalStorageDirectory().toString())
                    }
                    // The name is fixed, so each download replaces the last; an extension of
                    // ".gif" gives "image.gif".
                    val fileName = "image$imageExtension"
                    val imagePath = File(imageDirectory, fileName)
                    val url = URL(selectedImage)
                    val inputStream = url.openConnection().getInputStream()
                    val bufferedInputStream = BufferedInputStream(inputStream)
                    val byteArrayOutputStream = ByteArrayOutputStream()
                    var current: Int
                    // Bytes are copied one at a time into memory, so the whole image is held in
                    // memory before the file is written; use closes the buffered stream
                    // afterwards.
                    bufferedInputStream.use {
                        while (bufferedInputStream.read().also { current = it } != -1) {
                            byteArrayOutputStream.write(current)
                        }
                    }
                    FileOutputStream(imagePath).use { fileOutputStream ->
                        fileOutputStream.write(byteArrayOutputStream.toByteArray())
                        fileOutputStream.flush()
                    }
                    shareImage(activity, imageExtension)
                } catch (e: Exception) {
                    // Any failure in download, write or share ends here with only a log entry; the
                    // user sees nothing.
                    Log.d("Tag", "Data")
                }
            }.start()
        } catch (e: Exception) {
            Log.d("Tag", "Data$e")
        }
    }

    /**
     * Recomputes the path used by downloadImage, so the folder choice and file name here must stay
     * identical to it.
     */
    private fun shareImage(activity: Activity, extension: String) {
        val imageDirectory: File
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            imageDirectory = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
            )
        } else {
            imageDirectory = File(Environment.getExternalStorageDirectory().toString())
        }
        val fileName = "image$extension"
        val imagePath = File(imageDirectory, fileName)
        // The authority must match a provider declared in the manifest whose paths cover this
        // folder, otherwise getUriForFile throws IllegalArgumentException.
        val contentUri =
            FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".provider",
                imagePath
            )
        val shareIntent = Intent(Intent.ACTION_SEND)
        // The MIME type is image/gif whatever extension was passed in.
        shareIntent.type = "image/gif"
        // Grants the receiving app read access to the content URI for this share.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "\n You can also download this app: " + activity.resources.getString(R.string.rateShare)
        )
        activity.startActivity(Intent.createChooser(shareIntent, "Choose One:"))
    }

    @Synchronized
    fun loadBanner(activity: Activity, adViewContainer: FrameLayout, bannerAdsId: String) {
        // The flag is captured by the listener; the listener stays registered and fires on every
        // layout, but the flag lets the ad be sized and requested just once.
        var initialLayoutComplete = false
        val adView = AdView(activity)
        adViewContainer.addView(adView)
        // The ad is sized and loaded once, on the first layout pass of the container.
        adViewContainer.viewTreeObserver
            .addOnGlobalLayoutListener {
                if (!initialLayoutComplete) {
                    initialLayoutComplete = true
                    loadBanner(
                        activity = activity,
                        adViewContainer = adViewContainer,
                        adView = adView,
                        bannerAdsId = bannerAdsId
                    )
                }
            }
    }

    /**
     * Turns the available width from pixels into dp for the adaptive size; for example, 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    private fun loadBanner(
        activity: Activity,
        adViewContainer: FrameLayout,
        adView: AdView,
        bannerAdsId: String
    ) {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = activity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        val extraSpace = 0
        var adWidthPixels = adViewContainer.width.toFloat()
        // A container that has not been measured yet reports width 0, so the full display width is
        // used instead.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = ((adWidthPixels - extraSpace) / density).toInt()

        // Inline adaptive banner whose width is the computed dp value and whose height is capped
        // at 60 dp.
        adView.setAdSize(AdSize.getInlineAdaptiveBannerAdSize(adWidth, 60))
        adView.setAdUnitId(bannerAdsId)

        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }
}
