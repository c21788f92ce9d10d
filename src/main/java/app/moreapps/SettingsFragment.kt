/*
 * Shows a single web view, which loads the privacyPolicyUrl string resource each time the view is
 * created.
 */
package app.moreapps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.FragmentFactBinding
import com.gifgoodmorningstickers.R

class SettingsFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFactBinding.inflate(inflater, container, false)
        // The URL comes from resources, so resource qualifiers can give it different values.
        binding.wvPrivacyPolicy.loadUrl(resources.getString(R.string.privacyPolicyUrl))
        return binding.root
    }
}
