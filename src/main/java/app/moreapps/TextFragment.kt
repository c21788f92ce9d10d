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

class TextFragment(private val activity: Activity, private val applicationGlobal: ApplicationGlobal) : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TabFragmentBinding.inflate(inflater, container, false)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = ShareListAdapter(CategoryLists.getMainCategories(), activity, true)
        return binding.root
    }
}
