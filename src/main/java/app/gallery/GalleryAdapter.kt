/*
 * Fills a grid with the images of one category: item n loads baseUrl + imageData.folder + category
 * name + "/" + n + imageData.extension through Glide, with the placeholder drawable shown first.
 * Tapping an item passes the same URL, the activity and the extension to
 * ApplicationGlobal.downloadImage. Each cell is a square half of imageSize on each side.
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

class GalleryAdapter internal constructor(
    private val data:ImageCategory,
    private val appData: AppData,
    private val activity: Activity,
    private val imageSize:Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class GalleryViewHolder constructor(val binding: ItemImageBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Builds the URL the same way as onBindViewHolder, so the two must change together; with
     * baseUrl "b/", folder "img/", name "cats", position 3 and extension ".jpg", the URL is
     * "b/img/cats/3.jpg".
     */
    private fun saveImage(position: Int, view: View) {
        val applicationGlobal=(activity.applicationContext) as ApplicationGlobal
        applicationGlobal.downloadImage(
            appData.baseUrl+appData.imageData.folder +
                    data.name+"/"+position+appData.imageData.extension,
            activity,
            appData.imageData.extension)
    }

    override fun getItemCount(): Int {
        // Positions run from 0 to count minus 1, and each position becomes the file name, so
        // position n maps to file n.
        return data.count
    }

    override fun getItemViewType(position: Int): Int {
        // Because each position is its own view type, RecyclerView reuses a holder only for that
        // same position.
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as GalleryViewHolder
        Glide.with(activity).load(appData.baseUrl+
                appData.imageData.folder +
                data.name+"/"+position+appData.imageData.extension).thumbnail(
            Glide.with(activity).load(R.drawable.placholder)).into(viewHolder.binding.imageView)
        viewHolder.binding.imageView.setOnClickListener { view -> saveImage(position,view) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val layoutParams = binding.root.layoutParams
        // The multiply happens before the integer division: imageSize 1080 gives 54000/100 = 540
        // px.
        layoutParams.width=imageSize*50/100
        layoutParams.height=imageSize*50/100
        binding.root.layoutParams=layoutParams
        return GalleryViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }
}
