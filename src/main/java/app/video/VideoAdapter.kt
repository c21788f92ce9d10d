/*
 * Shows one category's videos as square thumbnail tiles and opens a player screen for the tapped
 * video. Tiles are sized from parentSize, and Glide loads their images from URLs built from
 * appData and the category. Both the thumbnail and the download button start VideoPlayActivity
 * with the video's URL and its size from data.videos. An item's position is used directly as its
 * file name under the base URL.
 */
package app.video

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvolia.activities.video.VideoPlayActivity
import com.gifgoodmorningstickers.R
import app.databinding.VideoItemBinding
import model.AppData
import model.VideoCategory

class VideoAdapter(
    private var data: VideoCategory,
    private var appData: AppData,
    private var activity: Activity,
    private var parentSize: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = data.videos.size

    /**
     * Each position becomes its own view type, so a holder created for one position is never
     * reused for another.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as VideoViewHolder
        // Thumbnails come from the category in data. For position 3 the URL is
        // baseUrl + folder + thumbnailFolder + "/3.jpg".
        Glide.with(activity)
            .load(
                appData.baseUrl + appData.videoData.folder +
                        data.thumbnailFolder + "/" + position + ".jpg"
            )
            .thumbnail(
                Glide.with(activity)
                    .load(R.drawable.placholder)
            )
            .into(holder.binding.thumbnail)

        // The video URL uses data.name instead of thumbnailFolder. For position 3 in a category
        // named X, it is baseUrl + folder + X + "/3.mp4".
        holder.binding.thumbnail.setOnClickListener {
            // The size is read at click time, so position must still be inside data.videos when
            // the tile is tapped.
            val size = data.videos[position].size

            val intent = Intent(
                activity,
                VideoPlayActivity::class.java
            )
            intent.putExtra(
                "VideoUrl",
                appData.baseUrl + appData.videoData.folder +
                        data.name + "/" + position + ".mp4"
            )
            intent.putExtra("VideoSize", size)
            activity.startActivity(intent)
        }

        // Builds the same intent, with the same URL and size, as a thumbnail tap.
        holder.binding.downloadButton.setOnClickListener {
            val size = data.videos[position].size

            val intent = Intent(activity, VideoPlayActivity::class.java)
            intent.putExtra(
                "VideoUrl",
                appData.baseUrl + appData.videoData.folder +
                        data.name + "/" + position + ".mp4"
            )
            intent.putExtra("VideoSize", size)
            activity.startActivity(intent)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val binding = VideoItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)


        val layoutParams = binding.root.layoutParams
        // Each tile is a square half of parentSize, e.g. 1080 gives 540 by 540. Integer division
        // floors odd values, so 1081 also gives 540.
        layoutParams.width = parentSize * 50 / 100
        layoutParams.height = parentSize * 50 / 100
        binding.root.layoutParams = layoutParams

        return VideoViewHolder(binding)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Stops any running animation, so a detached item view is not left partway through one.
        holder.itemView.clearAnimation()
    }

    class VideoViewHolder(val binding: VideoItemBinding) : RecyclerView.ViewHolder(binding.root)


}
