/*
 * Shows other apps as cards in a RecyclerView, one MoreApp per row. onCreateViewHolder inflates an
 * ItemMoreAppBinding without attaching it, leaving placement to the RecyclerView. onBindViewHolder
 * sets the name, loads the icon with Glide and, on a tap of the whole card, passes the app's
 * package name to applicationGlobal.openPlayStore.
 */
package app.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ItemMoreAppBinding
import com.bumptech.glide.Glide
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import model.MoreApp

class MoreAppAdapter(
    private val moreApps: List<MoreApp>,
    private val activity: Activity,
    private val applicationGlobal: ApplicationGlobal
) : RecyclerView.Adapter<MoreAppAdapter.MoreAppViewHolder>() {

    class MoreAppViewHolder(val binding: ItemMoreAppBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = moreApps.size

    override fun onBindViewHolder(holder: MoreAppViewHolder, position: Int) {
        val moreApp = moreApps[position]
        holder.binding.tvAppName.text = moreApp.name
        // The placeholder drawable is requested as a thumbnail, so it is shown while the icon from
        // moreApp.icon is still loading.
        Glide.with(activity).load(moreApp.icon)
            .thumbnail(Glide.with(activity).load(R.drawable.placholder))
            .into(holder.binding.ivAppIcon)
        holder.binding.root.setOnClickListener { applicationGlobal.openPlayStore(activity, moreApp.packageName) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreAppViewHolder =
        MoreAppViewHolder(ItemMoreAppBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
