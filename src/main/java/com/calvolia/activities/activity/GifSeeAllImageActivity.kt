/*
 * Shows all GIFs of one category from the AppData passed in the launching intent, as a two-column
 * grid under a banner ad. onCreate sets up the binding and the ad, then setupRecyclerView picks
 * the category, sets the action bar title, and gives the category, the whole AppData and the
 * screen width to ThumbnailAdapter.
 */
package com.calvolia.activities.activity

import app.gallery.ThumbnailAdapter
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import app.databinding.ActivitySeeAllImageBinding
import model.AppData

class GifSeeAllImageActivity : BaseActivity() {

    private lateinit var bindingActivitySeeAllImageBinding: ActivitySeeAllImageBinding
    private lateinit var applicationGlobal: ApplicationGlobal

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationGlobal = this.applicationContext as ApplicationGlobal
        bindingActivitySeeAllImageBinding = ActivitySeeAllImageBinding.inflate(layoutInflater)
        setContentView(bindingActivitySeeAllImageBinding.root)

        applicationGlobal.loadBanner(this, bindingActivitySeeAllImageBinding.adContainer3,  resources.getString(R.string.admobBannerId3))

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // Get intent bundle
        val bundle = intent.getBundleExtra("bundle")!!
        val appData = bundle.getParcelable<AppData>("appData")
        val index: Int

        // A missing position, or -1, falls back to the last category: with 5 categories that is
        // index 4. Any other position must be a valid index into the category list.
        if (bundle.containsKey("position") && bundle.getInt("position") != -1) {
            index = bundle.getInt("position")
        } else {
            index = appData!!.gifData.categories.size - 1
        }
        // A category named exactly "Mix" gets a generic title instead of its own name.
        supportActionBar!!.setTitle(
            if (appData!!.gifData.categories[index].name == "Mix")
                "Gif Collection"
            else
                appData.gifData.categories[index].name
        )
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setLayoutManager(GridLayoutManager(applicationContext, 2))
        // The cache size follows the number of categories, not the number of GIFs in the chosen
        // category.
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setItemViewCacheSize(appData.gifData.categories.size)
        val imageSize = applicationGlobal.getScreenWidth()
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setAdapter(
            ThumbnailAdapter(
                appData.gifData.categories[index], appData, this, imageSize
            )
        )
    }
}
