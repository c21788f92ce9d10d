/*
 * Shows one row per greeting category name from CategoryLists. Tapping a row's open button starts
 * the screen for that row and passes the shared AppData to it inside a Bundle. Every row is sized
 * from the parentWidth given to the constructor. getItemViewType returns the position, so each row
 * has its own view type and a holder is reused only for the same position.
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
import app.databinding.AdapterViewCategoriesBinding
import app.di.CategoryLists
import com.calvolia.activities.activity.GifSeeAllImageActivity
import com.calvolia.activities.activity.ImageSeeAllImageActivity
import com.calvolia.activities.activity.WallpaperMainActivity
import com.calvolia.activities.video.VideoActivity
import com.gifgoodmorningstickers.R

class CategoryAdapter(private val appData: AppData, private val activity: Activity, private val parentWidth:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class CategoryViewHolder(val binding: AdapterViewCategoriesBinding) : RecyclerView.ViewHolder(binding.root)

    private fun onItemClick(holder: RecyclerView.ViewHolder, adapter: CategoryAdapter, view: View) {
        /**
         * The row position picks the screen: 0 opens the GIF list, 1 the image list, 2 the
         * video list and 3 the wallpapers. Any other position leaves intent null.
         */
        val catPosition = holder.bindingAdapterPosition
        var intent:Intent? = null
        when(catPosition){
            0-> intent = Intent(adapter.activity, GifSeeAllImageActivity::class.java)
            1-> intent = Intent(adapter.activity, ImageSeeAllImageActivity::class.java)
            2-> intent = Intent(adapter.activity, VideoActivity::class.java)
            3-> intent = Intent(adapter.activity, WallpaperMainActivity::class.java)
        }

        /**
         * The AppData goes into a nested Bundle under the "bundle" extra, so the receiving screen
         * must read that Bundle first and then "appData" from it.
         */
        val bundle = Bundle()
        bundle.putParcelable("appData", adapter.appData)
        /**
         * The `!!` throws for any position outside 0 to 3. That includes NO_POSITION (-1), which
         * bindingAdapterPosition returns when the row is no longer bound to this adapter.
         */
        intent!!.putExtra("bundle",bundle)
        adapter.activity.startActivity(intent)
        /**
         * The slide animation applies to the transition just started, so this call has to come
         * right after startActivity.
         */
        adapter.activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    override fun getItemCount(): Int {
        // The row count comes from CategoryLists, not from appData, while onItemClick handles only
        // positions 0 to 3.
        return CategoryLists.getGreetingCategories().size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        holder as CategoryViewHolder
        holder.binding.tvCategoryName.text = CategoryLists.getGreetingCategories()[pos]
        // The position is read when the click happens, not taken from pos at bind time.
        holder.binding.tvOpen.setOnClickListener {onItemClick(holder , this , it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = AdapterViewCategoriesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Multiplying before dividing keeps integer precision, e.g. parentWidth 1080 gives rows
        // 972 wide and 216 high.
        val x = (parentWidth * 90) / 100
        val y = (parentWidth * 20) / 100
        binding.root.layoutParams.width = x
        binding.root.layoutParams.height = y
        // reassign so the resized params take effect
        binding.root.layoutParams = binding.root.layoutParams
        return CategoryViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops any animation still running on the row before it is reused.
        holder.itemView.clearAnimation()
    }
}
