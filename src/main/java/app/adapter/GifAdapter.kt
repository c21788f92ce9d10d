/*
 * Shows one tile per GIF category, with the category name and a preview GIF loaded by Glide from a
 * URL built out of appData. Tapping the image opens GifSeeAllImageActivity with the tapped
 * position and appData in a nested Bundle. Tiles are 45% of parentWidth wide and 50% high, and
 * each position has its own view type.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.AppData
import model.ImageCategory
import app.databinding.ExtraCategoryViewBinding
import com.bumptech.glide.Glide
import com.calvolia.activities.activity.GifSeeAllImageActivity
import com.gifgoodmorningstickers.R
import java.util.Locale

class GifAdapter(private val gifData:List<ImageCategory>,
                 private val appData: AppData,
                 private val activity: Activity,private val parentWidth:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class GifViewHolder(val binding: ExtraCategoryViewBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onItemClick(adapter: GifAdapter, holder: RecyclerView.ViewHolder, view: View) {
        val intent = Intent(adapter.activity, GifSeeAllImageActivity::class.java)
        val bundle = Bundle()
        /**
         * The position is read at click time and passed as "position", so the receiving screen can
         * start at the tapped category.
         */
        val position = holder.bindingAdapterPosition
        bundle.putInt("position", position)
        bundle.putParcelable("appData", adapter.appData)
        intent.putExtra("bundle",bundle)
        adapter.activity.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return gifData.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = gifData[position].name
        // The first letter is upper-cased and the rest lower-cased, e.g. "MORNING" becomes
        // "Morning". An empty name makes substring(0, 1) throw.
        val categoryName = name.substring(0, 1).uppercase(Locale.getDefault()) + name.substring(1).lowercase(Locale.getDefault())
        holder as GifViewHolder
        holder.binding.tvCategoryName.text = categoryName
        // The URL takes the category name from appData.gifData.categories at the same position,
        // not from gifData, so the two lists must line up. The file name is "0" plus the
        // extension. The placeholder drawable shows until the GIF loads.
        Glide.with(activity)
            .load("${appData.baseUrl}${appData.gifData.folder}${appData.gifData.categories[position].name}/0${appData.gifData.extension}")
            .thumbnail(Glide.with(activity).load(R.drawable.placholder))
            .into(holder.binding.ivCategoryImage)
        holder.binding.ivCategoryImage.setOnClickListener {onItemClick(this , holder , it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ExtraCategoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // For example, parentWidth 1080 gives tiles 486 wide and 540 high.
        val x = (parentWidth * 45) / 100
        val y = (parentWidth * 50) / 100
        binding.root.layoutParams.width = x
        binding.root.layoutParams.height = y
        // reassign so the resized params take effect
        binding.root.layoutParams = binding.root.layoutParams
        return GifViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }
}
