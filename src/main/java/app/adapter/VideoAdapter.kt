/*
 * Lists the videos of the first video category only, one row per entry in categories[0].videos.
 * Each row shows a thumbnail loaded by Glide from thumbnailFolder/<position>.jpg. Both the
 * thumbnail and the play button start VideoPlayActivity with "VideoUrl" and "VideoSize" extras.
 * Rows are 80% of parentWidth wide and 50% high.
 */
package app.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import model.AppData
import app.databinding.ItemVideoBinding
import com.bumptech.glide.Glide
import com.calvolia.activities.video.VideoPlayActivity
import com.gifgoodmorningstickers.R

class VideoAdapter(private val appData: AppData, private val activity: Activity, private val parentWidth:Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class VideoViewHolder(val binding: ItemVideoBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * onPlayClick and onThumbnailClick build the same intent. Here pos is the position captured
     * when the row was bound, unlike the other adapters, which read bindingAdapterPosition at
     * click time.
     */
    private fun onPlayClick(adapter: VideoAdapter, pos: Int, view: View) {
        val videoSize = appData.videoData.categories[0].videos[pos].size
        val intent = Intent(adapter.activity, VideoPlayActivity::class.java)
        /**
         * The file name is the position itself, e.g. pos 3 gives ".../<category name>/3.mp4", so
         * the server files must be numbered from 0 in list order.
         */
        intent.putExtra("VideoUrl", "${adapter.appData.baseUrl}${adapter.appData.videoData.folder}${adapter.appData.videoData.categories[0].name}/${pos}.mp4")
        intent.putExtra("VideoSize", videoSize)
        adapter.activity.startActivity(intent)
    }

    private fun onThumbnailClick(adapter: VideoAdapter, pos: Int, view: View) {
        val videoSize = appData.videoData.categories[0].videos[pos].size
        val intent = Intent(adapter.activity, VideoPlayActivity::class.java)
        intent.putExtra("VideoUrl", "${adapter.appData.baseUrl}${adapter.appData.videoData.folder}${adapter.appData.videoData.categories[0].name}/${pos}.mp4")
        intent.putExtra("VideoSize", videoSize)
        adapter.activity.startActivity(intent)
    }

    override fun getItemCount(): Int {
        // An empty categories list makes this index throw.
        return appData.videoData.categories[0].videos.size
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as VideoViewHolder
        Glide.with(activity)
            .load("${appData.baseUrl}${appData.videoData.folder}${appData.videoData.categories[0].thumbnailFolder}/${position}.jpg")
            .thumbnail(Glide.with(activity).load(R.drawable.placholder))
            .into(holder.binding.ivVideoThumbnail)
        // Listeners are replaced on every bind, so the captured position matches the row's latest
        // binding.
        holder.binding.ivVideoThumbnail.setOnClickListener {onThumbnailClick(this ,position,it)}
        holder.binding.ivPlayButton.setOnClickListener {onPlayClick(this ,position,it)}
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemVideoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // For example, parentWidth 1080 gives rows 864 wide and 540 high.
        val x = (parentWidth * 80) /100
        val y = (parentWidth * 50) / 100
        binding.root.layoutParams.width = x
        binding.root.layoutParams.height = y
        // reassign so the resized params take effect
        binding.root.layoutParams = binding.root.layoutParams
        return VideoViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        holder.itemView.clearAnimation()
    }
}
