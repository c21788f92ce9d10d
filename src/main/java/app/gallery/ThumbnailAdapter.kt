/*
 * Lays out one category as a grid of GIFs: item n loads baseUrl + gifData.folder + category name +
 * "/" + n + gifData.extension with Glide, showing the placeholder drawable until it arrives. A tap
 * sends that URL, the activity and the GIF extension to ApplicationGlobal.downloadImage. Cells are
 * square, each side half of imageSize.
 */
package app.gallery

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import app.databinding.ItemImageBinding
import model.AppData
import model.ImageCategory

class ThumbnailAdapter internal constructor(
    private val data:ImageCategory,
    private val appData: AppData,
    private val activity: Activity,
    private val imageSize:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class ThumbnailViewHolder constructor(val binding: ItemImageBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Uses gifData rather than imageData for both the folder and the extension, and rebuilds the
     * URL exactly as onBindViewHolder does; for example, name "hi", position 0 and extension
     * ".gif" end in "hi/0.gif".
     */
    private fun saveImage(position: Int, view: View) {
        val applicationGlobal=(activity.applicationContext) as ApplicationGlobal
        applicationGlobal.downloadImage(
            appData.baseUrl+appData.gifData.folder +
                    data.name+"/"+position+appData.gifData.extension,
            activity,
            appData.gifData.extension)
    }

    override fun getItemCount(): Int {
        // The category count sets the item range, and the position number doubles as the file name
        // on the server path.
        return data.count
    }

    override fun getItemViewType(position: Int): Int {
        // Returning the position gives each item a distinct view type, so a holder is recycled
        // only back into the same position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ThumbnailViewHolder
        Glide.with(activity).load(appData.baseUrl+
                appData.gifData.folder +
                data.name+"/"+position+appData.gifData.extension).thumbnail(
            Glide.with(activity).load(R.drawable.placholder)).into(viewHolder.binding.imageView)
        viewHolder.binding.imageView.setOnClickListener { view -> saveImage(position,view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams
        // Integer arithmetic: imageSize 999 gives 49950/100 = 499 px, truncated.
        layoutParams.width=imageSize*50/100
        layoutParams.height=imageSize*50/100
        binding.root.layoutParams=layoutParams
        return ThumbnailViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }
}
