/*
 * Wires an ExoPlayer to a PlayerView with a fullscreen toggle, and loads media from a URL.
 * attachFullscreen adds a hidden, black, full-size second PlayerView on top of the window's root
 * view and hooks the open and close icons to enterFullscreen and exitFullscreen. Those two swap
 * visibility between the views, switch immersive system UI and, if landscape is set, the
 * orientation, then move the player across with PlayerView.switchTargetView. Each attachFullscreen
 * call adds another overlay view to the root. playUrl chooses HLS or progressive loading from the
 * URL text.
 */
package app.player

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.gifgoodmorningstickers.R
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ExoPlayer

@SuppressLint("SourceLockedOrientationActivity")
fun ExoPlayer.attachFullscreen(playerView: PlayerView, landscape: Boolean) {
    // The view's context must be an AppCompatActivity itself; a wrapped context makes this cast
    // throw.
    val activity = playerView.context as AppCompatActivity
    val playerViewFullscreen = PlayerView(activity)
    playerViewFullscreen.layoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT
    )
    playerViewFullscreen.visibility = View.GONE
    // Black fills any letterbox space. Inserting at index childCount puts the overlay last, so it
    // draws above the root's other children.
    playerViewFullscreen.setBackgroundColor(Color.BLACK)
    (playerView.rootView as ViewGroup).addView(
        playerViewFullscreen,
        (playerView.rootView as ViewGroup).childCount
    )
    val fullscreenIconOpen = playerView.findViewById<ImageView>(R.id.exo_fullscreen_icon)
    // The icon is looked up in the new view's own controller layout, so that layout must contain
    // exo_fullscreen_icon; otherwise the !! below throws.
    val fullscreenIconClose = playerViewFullscreen.findViewById<ImageView>(R.id.exo_fullscreen_icon)
    fullscreenIconOpen!!.setImageDrawable(
        ContextCompat.getDrawable(
            activity,
            R.drawable.ic_fullscreen_open
        )
    )
    fullscreenIconClose!!.setImageDrawable(
        ContextCompat.getDrawable(
            activity,
            R.drawable.ic_fullscreen_close
        )
    )
    fullscreenIconOpen.setOnClickListener {
        enterFullscreen(
            activity,
            landscape,
            playerView,
            playerViewFullscreen,
            this@attachFullscreen,
            it
        )
    }
    fullscreenIconClose.setOnClickListener {
        exitFullscreen(
            activity,
            landscape,
            fullscreenIconClose,
            playerView,
            playerViewFullscreen,
            this@attachFullscreen,
            it
        )
    }
    // Fixed-height resize keeps the inline view's height and sets its width from the video's
    // aspect ratio.
    playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT)
    playerView.player = this
}

private fun enterFullscreen(
    activity: AppCompatActivity,
    landscape: Boolean,
    playerView: PlayerView,
    playerViewFullscreen: PlayerView,
    player: ExoPlayer,
    view: View,
) {
    val decorView: View = activity.window.decorView
    // Sticky immersive mode hides the status and navigation bars; a swipe shows them briefly, then
    // they hide again.
    var visibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    visibility = visibility or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    visibility = visibility or View.SYSTEM_UI_FLAG_FULLSCREEN
    decorView.systemUiVisibility = visibility
    // Orientation is forced only when landscape is true; otherwise the activity keeps its current
    // rotation.
    if (landscape) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }
    playerView.visibility = View.GONE
    playerViewFullscreen.visibility = View.VISIBLE
    // Transfer the player to the new PlayerView
    PlayerView.switchTargetView(player, playerView, playerViewFullscreen)
}

private fun exitFullscreen(
    activity: AppCompatActivity,
    landscape: Boolean,
    fullscreenIconClose: ImageView,
    playerView: PlayerView,
    playerViewFullscreen: PlayerView,
    player: ExoPlayer,
    view: View,
) {
    val decorView: View = activity.window.decorView
    // Zero clears every flag set on entry, bringing back the status and navigation bars.
    decorView.systemUiVisibility = 0
    if (landscape) {
        // Exit always requests portrait rather than the orientation held before entry.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    fullscreenIconClose.setImageDrawable(
        ContextCompat.getDrawable(
            activity,
            R.drawable.ic_fullscreen_close
        )
    )
    playerView.visibility = View.VISIBLE
    playerViewFullscreen.visibility = View.GONE
    // Transfer the player to the new PlayerView
    PlayerView.switchTargetView(player, playerViewFullscreen, playerView)
}

fun ExoPlayer.playUrl(context: Context, url: String){
    val dataSourceFactory = DefaultDataSourceFactory(
        context,
        Util.getUserAgent(context, "app")
    )
    val mediaSource: MediaSource =
        if (url.contains("m3u8") || url.contains("m3u")) {
            HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url))
        } else {
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .createMediaSource(Uri.parse(url))
        }

    // This only sets the source; playback still needs prepare and play from the caller.
    setMediaSource(mediaSource)
}
