package model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * The content list sent by the content server. It travels between screens as its own JSON.
 */
data class AppData(
    val baseUrl: String,
    val imageData: ImageData,
    val gifData: ImageData,
    val videoData: VideoData
) : Parcelable {
    /**
     * No file descriptors are written, so this is 0.
     */
    override fun describeContents(): Int = 0

    /**
     * The whole object is written as one JSON string; createFromParcel must read it back the same
     * way.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<AppData> {
        override fun createFromParcel(parcel: Parcel): AppData =
            Gson().fromJson(parcel.readString(), AppData::class.java)

        override fun newArray(size: Int): Array<AppData?> = arrayOfNulls(size)
    }
}

/**
 * One file is baseUrl + folder + category name + "/" + index + extension.
 */
data class ImageData(val folder: String, val extension: String, val categories: List<ImageCategory>)

data class ImageCategory(val name: String, val count: Int)

data class VideoData(val folder: String, val categories: List<VideoCategory>)

data class VideoCategory(val name: String, val thumbnailFolder: String, val videos: List<Video>)

data class Video(val size: Long)
