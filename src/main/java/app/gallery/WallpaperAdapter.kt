/*
 * Shows one image category as a grid of portrait cells: item n loads baseUrl + imageData.folder +
 * category name + "/" + n + imageData.extension through Glide, with the placeholder drawable shown
 * first. A tap opens WallpaperActivity instead of downloading, passing the data it needs in a
 * nested bundle. Each cell is half of imageSize wide and 70 percent of it tall.
 */
package app.gallery

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvolia.activities.activity.WallpaperActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import app.databinding.ItemImageBinding
import model.AppData
import model.ImageCategory

class WallpaperAdapter internal constructor(
    private val data:ImageCategory,
    private val appData: AppData,
    private val activity: Activity,
    private val imageSize:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class WallpaperViewHolder constructor(val binding: ItemImageBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Passes the whole AppData plus the shown category and the holder's position for the receiving
     * activity to read under the keys "appData", "category" and "position"; the key names must match there.
     */
    private fun openWallpaper(holder: RecyclerView.ViewHolder,view: View) {
        /**
         * Fetched before starting the activity so that slideInRight can run right after
         * startActivity.
         */
        val applicationGlobal=(activity.applicationContext) as ApplicationGlobal
        val intent= Intent(activity, WallpaperActivity::class.java)
        val bundle=Bundle()
        bundle.putParcelable("appData",appData)
        bundle.putString("category",data.name)
        /**
         * The position is read from the holder when the tap happens, not captured at bind time.
         */
        bundle.putInt("position",holder.bindingAdapterPosition)
        /**
         * The extras are nested under "bundle", so the receiver must read that bundle first and
         * then the three keys inside it.
         */
        intent.putExtra("bundle",bundle)
        activity.startActivity(intent)
        applicationGlobal.slideInRight(activity)
    }

    override fun getItemCount(): Int {
        // The category count sets the range 0 to count minus 1, and each position is used as the
        // image file name.
        return data.count
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is reused only for that position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as WallpaperViewHolder
        Glide.with(activity).load(appData.baseUrl+
                appData.imageData.folder +
                data.name+"/"+position+appData.imageData.extension).thumbnail(
            Glide.with(activity).load(R.drawable.placholder)).into(viewHolder.binding.imageView)
        viewHolder.binding.imageView.setOnClickListener { view -> openWallpaper(holder,view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams
        layoutParams.width=imageSize*50/100
        // The height uses 70 where the width uses 50: imageSize 1000 gives a 500 by 700 px cell.
        layoutParams.height=imageSize*70/100
        binding.root.layoutParams=layoutParams
        return WallpaperViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }
}
