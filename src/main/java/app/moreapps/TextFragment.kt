/*
 * Fragment listing the greeting lines from CategoryLists.getMainCategories in a vertical list
 * through ShareListAdapter.
 */
package app.moreapps

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.TabFragmentBinding
import app.di.CategoryLists
import browse.ShareListAdapter
import com.calvolia.common.ApplicationGlobal

class TextFragment() : Fragment() {
    // The framework re-creates the fragment with no arguments, so the screen comes from its host.
    constructor(activity: Activity, applicationGlobal: ApplicationGlobal) : this()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TabFragmentBinding.inflate(inflater, container, false)
        // requireActivity throws if the fragment is detached, which does not happen while
        // onCreateView runs.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // A fresh list is built for each view, because getMainCategories returns a new ArrayList
        // on each call.
        binding.recyclerView.adapter = ShareListAdapter(CategoryLists.getMainCategories(), requireActivity(), true)
        return binding.root
    }
}
