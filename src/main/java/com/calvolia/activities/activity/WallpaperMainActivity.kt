/*
 * Shows the images of one category from an AppData passed in the launching intent's "bundle"
 * extra, as a two-column grid. onCreate inflates the layout, then setupRecyclerView reads the
 * bundle, picks the category, sets the action bar title and hands that category, the AppData, this
 * activity and the screen width to WallpaperAdapter.
 */
package com.calvolia.activities.activity

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import app.databinding.ActivitySeeAllImageBinding
import app.gallery.WallpaperAdapter
import com.calvolia.common.ApplicationGlobal
import model.AppData

/**
 * This Activity show all the images of clicked category in a grid layout
 */
class WallpaperMainActivity : BaseActivity() {
    private lateinit var applicationGlobal: ApplicationGlobal
    private lateinit var bindingActivitySeeAllImageBinding: ActivitySeeAllImageBinding

    /**
     * Function to configure RecyclerView
     */
    private fun setupRecyclerView() {
        // Retrieve the data from the previous activity using intent bundle
        val bundle = intent.getBundleExtra("bundle")!!
        val appData = bundle.getParcelable<AppData>("appData")!!
        // A missing "position" key or a value of -1 falls back to the last category; with 5
        // categories, for example, index 4 is shown.
        val position: Int = if(bundle.containsKey("position") && bundle.getInt("position") != -1){
            bundle.getInt("position")
        } else {
            appData.imageData.categories.size - 1
        }

        // The category named "Mix" gets a generic title instead of its own name; the theme must
        // supply an action bar.
        supportActionBar!!.title = if (appData.imageData.categories[position].name == "Mix") {
            "Wallpaper Collection"
        } else {
            appData.imageData.categories[position].name
        }

        // Configure recyclerView
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.layoutManager = GridLayoutManager(applicationContext, 2)
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setItemViewCacheSize(appData.imageData.categories.size)
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.adapter = WallpaperAdapter(appData.imageData.categories[position], appData, this, applicationGlobal.getScreenWidth())
    }

    /**
     * Function to create the screen
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationGlobal = applicationContext as ApplicationGlobal
        bindingActivitySeeAllImageBinding = ActivitySeeAllImageBinding.inflate(layoutInflater)
        setContentView(bindingActivitySeeAllImageBinding.root)
        // Must run after the binding is inflated, because it writes to the binding's RecyclerView.
        setupRecyclerView()
    }
}
