/*
 * Plays one video URL from the intent in the shared `PlayerManager` player, and lists the first
 * category of the `AppData` emitted by `AppDataViewModel` in a horizontal strip below it. The
 * share button starts a `DownloadTask` that copies the URL over HTTP into one fixed file in public
 * storage. Progress reaches the UI through `onProgressUpdate`, which also opens a share chooser
 * once the copy ends. `videoUrl` and `videoSize` are set in `onCreate` and again by `playVideo`,
 * so a download uses whatever was played last.
 */
package com.calvolia.activities.video

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import app.databinding.ActivityVideoBinding
import model.AppData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.player.PlayerManager
import app.player.attachFullscreen
import app.player.playUrl
import app.video.VideoAdapter
import app.appdata.AppDataViewModel
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL

class VideoPlayActivity : BaseActivity() {

    /**
     * Stays null until the view model first emits, so `showVideoList` is reached only through
     * `onAppDataChanged`.
     */
    private var appData: AppData? = null
    private lateinit var bindingActivityVideoBinding: ActivityVideoBinding
    private lateinit var applicationGlobal: ApplicationGlobal
    private lateinit var rvHomeGifActivity: RecyclerView
    /**
     * Expected length in bytes from the "VideoSize" extra, default 0; it becomes the divisor for
     * the progress percentage.
     */
    private var videoSize: Long = 0
    private val viewModel by viewModel<AppDataViewModel>()

    private lateinit var videoUrl: String
    private lateinit var progressBar: ProgressBar
    private lateinit var txtProgressPercent: TextView

    /**
     * Always uses category 0, unlike `VideoActivity`, which honours a position.
     */
    private fun showVideoList() {
        supportActionBar!!.title = if (appData!!.videoData.categories[0].name != "mix") {
            appData!!.videoData.categories[0].name
        } else "Video Collection"

        supportActionBar!!.subtitle = ""
        rvHomeGifActivity = findViewById(R.id.rvHomeGifActivity)
        rvHomeGifActivity.layoutManager =
            LinearLayoutManager(this@VideoPlayActivity, LinearLayoutManager.HORIZONTAL, false)
        rvHomeGifActivity.setItemViewCacheSize(appData!!.videoData.categories.size)
        rvHomeGifActivity.adapter = VideoAdapter(
            appData!!.videoData.categories[0],
            appData!!,
            this@VideoPlayActivity,
            applicationGlobal.getScreenWidth()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applicationGlobal = applicationContext as ApplicationGlobal

        bindingActivityVideoBinding = ActivityVideoBinding.inflate(layoutInflater)
        setContentView(bindingActivityVideoBinding.root)

        progressBar = findViewById(R.id.progressBar)
        txtProgressPercent = findViewById(R.id.txtProgressPercent)

        applicationGlobal.loadBanner(
            this@VideoPlayActivity,
            bindingActivityVideoBinding.adContainer1,
            resources.getString(R.string.admobBannerId2))

        // Bound to this activity's lifecycle; every emission replaces the list's adapter.
        viewModel.appData.observe(this) { this.onAppDataChanged(it) }

        // A missing "VideoUrl" extra makes the `!!` throw `NullPointerException` here.
        videoUrl = intent.getStringExtra("VideoUrl")!!
        videoSize = intent.getLongExtra("VideoSize", 0)

        // Must follow the inflate above, because `playVideo` reads the binding.
        playVideo(videoUrl, this, videoSize)

        bindingActivityVideoBinding.ivShareVideo.setOnClickListener { this.onDownloadClick(it) }
    }

    /**
     * Each click on the share button replaces this with a new task.
     */
    private var downloadTask: DownloadTask? = null

    private fun startDownload(url: String, activity: Activity) {
        // The task keeps the `videoSize` value from the moment it is created.
        downloadTask = DownloadTask(activity, progressBar, txtProgressPercent, videoSize)
        downloadTask?.execute(url)
    }

    // Downloads the video into shared storage, shows progress and offers it for sharing when done
    @SuppressLint("StaticFieldLeak")
    private class DownloadTask(
        private val activity: Activity,
        private val progressBar: ProgressBar,
        private val txtProgressPercent: TextView,
        private val videoSize: Long,
    ) : AsyncTask<String?, Pair<Int, Long>, String?>() {

        fun publishProgressDetails(progressDetails: Pair<Int, Long>) {
            publishProgress(progressDetails)
        }

        /**
         * The outer catch covers creating the target file, and the inner one covers the connection
         * and the copy. Both report the (-1, -1) failure pair.
         */
        override fun doInBackground(vararg strings: String?): String? {
            var count: Int
            try {
                // Android 11 and later write to the public Downloads folder; older versions write
                // to the storage root.
                val file: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                            .toString()
                    )
                } else {
                    File(Environment.getExternalStorageDirectory().toString())
                }
                val mp4: File =
                    File(file, "com.gifgoodmorningstickers1.2.0.mp4")
                // Every download overwrites the same path, which `shareVideo` rebuilds by itself.
                if (mp4.exists()) mp4.delete()
                mp4.createNewFile()

                var inputStream: InputStream? = null
                var outputStream: FileOutputStream? = null
                try {
                    val url = URL(strings[0])
                    val connection = url.openConnection() as HttpURLConnection
                    connection.requestMethod = "GET"
                    connection.connect()
                    inputStream = connection.inputStream
                    outputStream = FileOutputStream(mp4)
                    val data = ByteArray(4096)
                    var total = 0

                    // Copies up to 4096 bytes at a time and reports (bytes so far, expected size)
                    // after each chunk.
                    count = inputStream.read(data)
                    while (count != -1) {
                        outputStream.write(data, 0, count)
                        total += count
                        publishProgressDetails(Pair(total, videoSize))
                        count = inputStream.read(data)
                    }
                    outputStream.flush()
                    // The (100, 100) pair marks completion: `onProgressUpdate` reads a first value
                    // of 100 as finished and shows 100%.
                    publishProgressDetails(Pair(100, 100))
                } catch (e: IOException) {
                    e.printStackTrace()
                    // The second value of -1 is not above 0, so the bar keeps its last value and
                    // only the failure toast appears.
                    publishProgressDetails(Pair(-1, -1))
                } finally {
                    inputStream?.close()
                    outputStream?.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
                publishProgressDetails(Pair(-1, -1))
            }
            // The result is not used, since `onPostExecute` only calls super.
            return ""
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }

        /**
         * Runs on the main thread. For example, (2048000, 4096000) gives 2048000 / 4096000 × 100 =
         * 50. When `videoSize` is 0, the second value is 0 and the bar never moves.
         */
        override fun onProgressUpdate(vararg values: Pair<Int, Long>) {
            if (values[0].first == 100) {
                Toast.makeText(activity, "File downloaded successfully", Toast.LENGTH_SHORT).show()
                activity.runOnUiThread { shareVideo(this) }
            }
            if (values[0].second > 0) {
                val progress = (values[0].first.toDouble() / values[0].second.toDouble() * 100).toInt()
                progressBar.progress = progress
                txtProgressPercent.text = "Progress $progress%"
            }
            if (values[0].first == -1)
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show()
        }

        /**
         * Rebuilds the download path and exposes it through the FileProvider authority
         * "<package>.provider", which must match a provider declared for the app.
         */
        private fun shareVideo(downloadTask: DownloadTask) {
            val file: File = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString()
                )
            } else {
                File(Environment.getExternalStorageDirectory().toString())
            }
            val mp4: File =
                File(file, "com.gifgoodmorningstickers1.2.0.mp4")
            val uri = FileProvider.getUriForFile(
                downloadTask.activity,
                downloadTask.activity.applicationContext.packageName + ".provider",
                mp4
            )
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "*/*"
            // The read grant lets the receiving app open the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.putExtra(
                Intent.EXTRA_TEXT,
                "\n You can also download this app: " + downloadTask.activity.resources.getString(R.string.rateShare)
            )
            downloadTask.activity.startActivity(Intent.createChooser(intent, "Share Video By:"))
        }

    }

    /**
     * Stores the URL and size so that a later download fetches what is playing.
     */
    fun playVideo(videoUrl: String, activity: Activity, size: Long) {
        videoSize = size
        this.videoUrl = videoUrl
        val playerView = bindingActivityVideoBinding.playerView
        // This assumes PlayerManager already holds a player.
        PlayerManager.player!!.attachFullscreen(playerView, true)
        PlayerManager.player!!.playUrl(activity, videoUrl)
        // Playback starts only after the new URL is loaded into the player.
        PlayerManager.resume()
    }

    private fun onAppDataChanged(data: AppData) {
        appData = data
        showVideoList()
    }

    private fun onDownloadClick(view: View) {
        startDownload(videoUrl, this@VideoPlayActivity)
    }

    override fun onDestroy() {
        // The player is shared with `VideoActivity`, which also releases it in its own
        // `onDestroy`.
        PlayerManager.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        PlayerManager.pause()
    }
}
