/*
 * Fragment with a tab strip over a ViewPager. Each time its view is created, it gives the pager a
 * TabPagerAdapter on its child fragment manager, links the tabs to the pager and titles them from
 * TabList in order.
 */
package app.moreapps

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.databinding.FragmentImageBinding
import browse.TabPagerAdapter
import com.calvolia.common.ApplicationGlobal
import data.TabList

class GamesFragment() : Fragment() {
    // The framework re-creates the fragment with no arguments, so the screen and application
    // come from its host.
    constructor(pagerFragmentManager: FragmentManager, applicationGlobal: ApplicationGlobal, activity: Activity) : this()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentImageBinding.inflate(inflater, container, false)
        binding.viewPager.adapter = TabPagerAdapter(childFragmentManager, ApplicationGlobal.instance, requireActivity())
        // setupWithViewPager rebuilds the tabs from the adapter, so titles must be set after it; a
        // title with no matching tab is skipped by the null-safe call.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        TabList.getTabs().forEachIndexed { index, title -> binding.tabLayout.getTabAt(index)?.text = title }
        return binding.root
    }
}
