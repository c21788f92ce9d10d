package com.calvolia.activities.activity

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.base.BaseActivity
import app.databinding.ActivityWallpaperBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import model.AppData

/**
 * This Activity show full-screen of the image. It contain two Buttons -
 * 1. Set As - to set the current image as wallpaper.
 * 2. Share - to share the current image as image.
 */
class WallpaperActivity : BaseActivity() {
    /**
     * Set in onCreate; button handlers rely on it being initialised.
     */
    private lateinit var applicationGlobal: ApplicationGlobal
    /**
     * Used as the file name of the image, e.g. position 5 gives ".../5" followed by the extension.
     */
    private var position: Int? = 0
    private var appData: AppData? = null
    private var category: String? = null
    private lateinit var bindingActivityWallpaperBinding: ActivityWallpaperBinding

    /**
     * Function to handle clicks of Buttons
     */
    fun onClickWallpaperhActivity(view: View) {
        // Any failure, including a missing appData, is only logged so the click does nothing.
        try {
            when (view.id) {
                R.id.btnCancel ->// finish the current activity
                    applicationGlobal.finishWithAnimation(this)
                R.id.btnSetAs -> {
                    // Build the URL of the current image
                    val url = "${appData!!.baseUrl}${appData!!.imageData.folder}${category}/${position}${appData!!.imageData.extension}"

                    // load the given URI in bitmap
                    val target: CustomTarget<Bitmap> = object : CustomTarget<Bitmap>(){
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            // Set wallpaper using Bitmap
                            val wallpaperManager = WallpaperManager.getInstance(this@WallpaperActivity)
                            // setBitmap can throw IOException; here it propagates from the Glide
                            // callback, not into the surrounding try.
                            wallpaperManager.setBitmap(bitmap)
                            Toast.makeText(this@WallpaperActivity, "Wallpaper set successfully.", Toast.LENGTH_SHORT).show()
                        }

                    }
                    // The bitmap is fetched again instead of reusing the displayed image.
                    Glide.with(this).asBitmap().load(url).into(target)

                }
                R.id.btnShare -> {
                    // Share the current image
                    val url = "${appData!!.baseUrl}${appData!!.imageData.folder}${category}/${position}${appData!!.imageData.extension}"

                    // Share image and text using URI
                    applicationGlobal.downloadImage(url, this, appData!!.imageData.extension)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Function to initialize the components of the screen
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationGlobal = applicationContext as ApplicationGlobal
        bindingActivityWallpaperBinding = ActivityWallpaperBinding.inflate(layoutInflater)
        setContentView(bindingActivityWallpaperBinding.root)

        // Get the intent data sent by the previous activity and save it into variables
        // Throws if the launching intent has no "bundle" extra.
        val bundle = intent.getBundleExtra("bundle")!!
        appData = bundle.getParcelable("appData")
        category = bundle.getString("category")
        // getInt returns 0 when "position" is absent.
        position = bundle.getInt("position")

        // Load the image using URL
        val url = "${appData!!.baseUrl}${appData!!.imageData.folder}${category}/${position}${appData!!.imageData.extension}"
        // The placeholder drawable is shown as a thumbnail until the full image loads.
        Glide.with(this).load(url).thumbnail(Glide.with(this).load(R.drawable.placholder)).into(bindingActivityWallpaperBinding.ivFullImage)
    }
}
