/*
 * Shows other apps from AppDataViewModel.moreAppData, with a banner ad. Each emission drops the
 * entry whose package name matches this app, ignoring case. The rest are marked installed or not
 * through PackageManager, and apps not yet installed come first, then installed ones, each group
 * keeping its original order.
 */
package app.moreapps

import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.MoreAppAdapter
import app.appdata.AppDataViewModel
import model.MoreApp
import model.MoreAppData
import app.databinding.FragmentMoreAppBinding
import com.calvolia.activities.activity.MainActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoreAppsFragment() : Fragment() {
    // The framework re-creates the fragment with no arguments, so the screen and application
    // come from its host.
    constructor(activity: MainActivity, applicationGlobal: ApplicationGlobal) : this()
    /**
     * Throws if the fragment is not attached, and the cast fails if the host is not a
     * MainActivity.
     */
    private val activity get() = requireActivity() as MainActivity
    private val applicationGlobal get() = ApplicationGlobal.instance
    private val viewModel: AppDataViewModel by viewModel()
    private lateinit var binding: FragmentMoreAppBinding
    private var moreAppData: MoreAppData? = null

    private fun setupAdsAndList() {

        applicationGlobal.loadBanner(activity, binding.adContainer4, resources.getString(R.string.admobBannerId4))

        // Items are removed from a copy because removing them from the list being iterated by
        // forEach would throw ConcurrentModificationException.
        val editableList = moreAppData!!.moreApps.toMutableList()
        moreAppData!!.moreApps.forEach {
            if(ApplicationGlobal.instance.packageName.equals(it.packageName,true)){
                editableList.remove(it)
            }else {
                // This sets the flag on the shared MoreApp object itself, so it is also set on
                // the item in moreAppData, and cleared once the app is gone.
                it.isInstalled = isPackageInstalled(it.packageName)
            }
        }
        val combinedList = mutableListOf<MoreApp>()
        combinedList.addAll(editableList.filter { !it.isInstalled})
        combinedList.addAll(editableList.filter { it.isInstalled})
        binding.rvMoreApp.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The cache size uses the unfiltered count, so it is at least as large as the list shown.
        binding.rvMoreApp.setItemViewCacheSize(moreAppData!!.moreApps.size)
        binding.rvMoreApp.adapter = MoreAppAdapter(combinedList, activity, applicationGlobal)
    }

    private fun isPackageInstalled(packageName: String): Boolean {
        return try {
            // Flags 0 asks only for basic info. A package that is not installed raises
            // NameNotFoundException, which becomes false.
            activity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * A null emission makes the `!!` in setupAdsAndList throw. Each emission also loads the banner
     * again and replaces the adapter.
     */
    private fun onMoreAppsLoaded(data: MoreAppData?) {
        moreAppData = data
        setupAdsAndList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMoreAppBinding.inflate(inflater, container, false)
        // The observer is tied to the view lifecycle, so callbacks stop when the view is destroyed
        // and always find binding set.
        viewModel.moreAppData.observe(viewLifecycleOwner, ::onMoreAppsLoaded)
        return binding.root
    }

}
