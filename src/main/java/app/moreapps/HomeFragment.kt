/*
 * Builds the home screen: four banner slots and four lists that stay empty until app data arrives.
 * onCreateView inflates the layout, starts the banners and observes the view model's appData for
 * the view's lifetime. Each value reaching onAppDataLoaded sets fresh layout managers and adapters
 * on all four lists, so a new value rebuilds them. binding is assigned in onCreateView and read by
 * onAppDataLoaded, so that order must hold.
 */
package app.moreapps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.CategoryAdapter
import app.adapter.GifAdapter
import app.adapter.ImageAdapter
import app.adapter.VideoAdapter
import app.appdata.AppDataViewModel
import app.databinding.FragmentHomeBinding
import com.calvolia.activities.activity.MainActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import model.AppData
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeFragment() : Fragment() {
    // The framework re-creates the fragment with no arguments, so the screen and application
    // come from its host.
    constructor(activity: MainActivity, applicationGlobal: ApplicationGlobal) : this()
    /**
     * Read on each use from the host activity and the shared instance; the secondary constructor's
     * arguments are not stored.
     */
    private val activity get() = requireActivity() as MainActivity
    private val applicationGlobal get() = ApplicationGlobal.instance
    /**
     * Supplied by Koin from the viewModel entry in getSupportModule and scoped to this fragment.
     */
    private val viewModel: AppDataViewModel by viewModel()
    private lateinit var binding: FragmentHomeBinding

    private fun onAppDataLoaded(appData: AppData) {
        val width = applicationGlobal.getScreenWidth()
        binding.rvMainActivityCategories.layoutManager = LinearLayoutManager(activity)
        binding.rvMainActivityCategories.adapter = CategoryAdapter(appData, activity, width)
        binding.rvGifExtraCollection.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        // The GIF and image strips each take one ImageData's category list plus the whole AppData.
        binding.rvGifExtraCollection.adapter = GifAdapter(appData.gifData.categories, appData, activity, width)
        binding.rvImageExtraCollection.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvImageExtraCollection.adapter = ImageAdapter(appData.imageData.categories, appData, activity, width)
        binding.rvMainActivityQuotes.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.rvMainActivityQuotes.adapter = VideoAdapter(appData, activity, width)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentHomeBinding.inflate(inflater, container, false)
        applicationGlobal.loadBanner(activity, binding.adContainer1, resources.getString(R.string.admobBannerId2))
        applicationGlobal.loadBanner(activity, binding.adContainer2, resources.getString(R.string.admobBannerId2))
        applicationGlobal.loadBanner(activity, binding.adContainer3, resources.getString(R.string.admobBannerId3))
        applicationGlobal.loadBanner(activity, binding.adContainer4, resources.getString(R.string.admobBannerId4))
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so a later
        // value never reaches a binding from an old view.
        viewModel.appData.observe(viewLifecycleOwner, ::onAppDataLoaded)
        return binding.root
    }
}
