/*
 * Shows one tile per image category, with the category name and a preview image loaded by Glide
 * from a URL built out of appData. Tapping the image opens ImageSeeAllImageActivity with the
 * tapped position and appData inside a Bundle under the "bundle" extra. Tiles are 45% of
 * parentWidth wide and 50% high, and each position gets its own view type.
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
import com.calvolia.activities.activity.ImageSeeAllImageActivity
import com.gifgoodmorningstickers.R
import java.util.Locale

class ImageAdapter(private val imageData:List<ImageCategory>,
                   private val appData: AppData,
                   private val activity: Activity, private val parentWidth:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ImageViewHolder(val binding: ExtraCategoryViewBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onItemClick(adapter: ImageAdapter, holder: RecyclerView.ViewHolder, view: View) {
        val intent = Intent(adapter.activity, ImageSeeAllImageActivity::class.java)
        val bundle = Bundle()
        /**
         * Read at click time, this is the position of the holder's current binding. The receiving
         * screen gets it as "position".
         */
        val position = holder.bindingAdapterPosition
        bundle.putInt("position", position)
        bundle.putParcelable("appData", adapter.appData)
        intent.putExtra("bundle",bundle)
        adapter.activity.startActivity(intent)
    }

    override fun getItemCount(): Int {
        return imageData.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val name = imageData[position].name
        // For example, "BIRTHDAY" is shown as "Birthday". A name with no characters makes
        // substring(0, 1) throw.
        val categoryName = name.substring(0, 1).uppercase(Locale.getDefault()) + name.substring(1).lowercase(Locale.getDefault())
        holder as ImageViewHolder
        holder.binding.tvCategoryName.text = categoryName
        // The name comes from appData.imageData.categories, indexed by the same position as
        // imageData, so both lists need the same order. The preview is file "0" of that category's
        // folder, and the placeholder is shown while it loads.
        Glide.with(activity)
            .load("${appData.baseUrl}${appData.imageData.folder}${appData.imageData.categories[position].name}/0${appData.imageData.extension}")
            .thumbnail(Glide.with(activity).load(R.drawable.placholder))
            .into(holder.binding.ivCategoryImage)
        holder.binding.ivCategoryImage.setOnClickListener {onItemClick(this , holder , it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ExtraCategoryViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Integer arithmetic truncates, e.g. parentWidth 1081 gives 486 wide and 540 high.
        val x = (parentWidth * 45) / 100
        val y = (parentWidth * 50) / 100
        binding.root.layoutParams.width = x
        binding.root.layoutParams.height = y
        // reassign so the resized params take effect
        binding.root.layoutParams = binding.root.layoutParams
        return ImageViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }
}
