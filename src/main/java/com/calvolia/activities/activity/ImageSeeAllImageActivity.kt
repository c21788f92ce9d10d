/*
 * Does the same for still images that the GIF screen does for GIFs: it reads AppData and an
 * optional position from the intent bundle, picks one image category, titles the screen, and fills
 * a two-column grid through GalleryAdapter below a banner ad. The layout binding and its
 * RecyclerView id are shared with the GIF screen, so only the data source, the adapter and the
 * fallback title differ.
 */
package com.calvolia.activities.activity

import app.gallery.GalleryAdapter
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import app.databinding.ActivitySeeAllImageBinding
import model.AppData

class ImageSeeAllImageActivity : BaseActivity() {

    private lateinit var bindingActivitySeeAllImageBinding: ActivitySeeAllImageBinding
    private lateinit var applicationGlobal: ApplicationGlobal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applicationGlobal = this.applicationContext as ApplicationGlobal
        bindingActivitySeeAllImageBinding = ActivitySeeAllImageBinding.inflate(layoutInflater)
        setContentView(bindingActivitySeeAllImageBinding.root)
        applicationGlobal.loadBanner(this, bindingActivitySeeAllImageBinding.adContainer3, resources.getString(R.string.admobBannerId3))
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Get intent bundle
        val bundle = intent.getBundleExtra("bundle")!!
        val appData = bundle.getParcelable<AppData>("appData")
        val index: Int

        // With no position, or -1, the last image category is shown, for example index 2 when
        // there are 3 categories. Any other position must fall inside imageData.categories.
        if (bundle.containsKey("position") && bundle.getInt("position") != -1) {
            index = bundle.getInt("position")
        } else {
            index = appData!!.imageData.categories.size - 1
        }
        // The category named exactly "Mix" is titled "Image Collection" rather than by its name.
        supportActionBar!!.setTitle(
            if (appData!!.imageData.categories[index].name == "Mix"
            ) "Image Collection"
            else
                appData.imageData.categories[index].name
        )
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setLayoutManager(GridLayoutManager(applicationContext, 2))
        // Sized by the number of image categories, not by how many images the chosen category
        // holds.
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setItemViewCacheSize(appData.imageData.categories.size)
        // The full screen width is passed to the adapter, which sizes the grid cells from it.
        val imageSize = applicationGlobal.getScreenWidth()
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setAdapter(
            GalleryAdapter(
                appData.imageData.categories[index],
                appData,
                this,
                imageSize
            )
        )
    }
}
