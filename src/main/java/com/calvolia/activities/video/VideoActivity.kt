/*
 * Shows every video in one category of an `AppData` passed in the launching intent, as a
 * two-column grid driven by `VideoAdapter`. The category comes from an optional `position` in the
 * bundle, and the screen width from `ApplicationGlobal` is handed to the adapter. The shared
 * `PlayerManager` is paused when the screen leaves the foreground and released when it is
 * destroyed.
 */
package com.calvolia.activities.video

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import app.base.BaseActivity
import com.calvolia.common.ApplicationGlobal
import app.databinding.ActivitySeeAllImageBinding
import model.AppData
import app.player.PlayerManager
import app.video.VideoAdapter

class VideoActivity : BaseActivity() {

    private lateinit var bindingActivitySeeAllImageBinding: ActivitySeeAllImageBinding
    private lateinit var applicationGlobal: ApplicationGlobal

    /**
     * Needs a "bundle" extra holding "appData"; both are force-unwrapped. A missing or -1 position
     * falls back to the last category, so with 5 categories index 4 is shown.
     */
    private fun setupList() {
        val bundle = intent.getBundleExtra("bundle")!!
        val appData = bundle.getParcelable<AppData>("appData")!!
        val position = if (bundle.containsKey("position") && bundle.getInt("position") != -1) {
            bundle.getInt("position")
        } else appData.videoData.categories.size - 1

        // A category named "mix" gets a fixed title instead of its own name.
        supportActionBar!!.title = if (appData.videoData.categories[position].name != "mix") {
            appData.videoData.categories[position].name
        } else "Video Collection"

        bindingActivitySeeAllImageBinding.rvHomeGifActivity.layoutManager =
            GridLayoutManager(applicationContext, 2)
        // The cache size is the number of categories, not the number of videos in the chosen one.
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.setItemViewCacheSize(appData.videoData.categories.size)
        bindingActivitySeeAllImageBinding.rvHomeGifActivity.adapter = VideoAdapter(
            appData.videoData.categories[position], appData,this@VideoActivity, applicationGlobal.getScreenWidth())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applicationGlobal = applicationContext as ApplicationGlobal

        bindingActivitySeeAllImageBinding = ActivitySeeAllImageBinding.inflate(layoutInflater)
        setContentView(bindingActivitySeeAllImageBinding.root)

        // Runs last because it reads both the binding and `applicationGlobal` set above.
        setupList()
    }

    override fun onDestroy() {
        PlayerManager.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        PlayerManager.pause()
    }
}
