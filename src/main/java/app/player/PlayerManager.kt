package app.player

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.SimpleExoPlayer

/**
 * The one player the video screens share. A released player is replaced on its next use.
 */
object PlayerManager {
    /**
     * init must run before player is first read, or this lateinit throws.
     */
    private lateinit var context: Context
    private var exoPlayer: ExoPlayer? = null

    val player: ExoPlayer?
        get() {
            if (exoPlayer == null) exoPlayer = SimpleExoPlayer.Builder(context).build()
            return exoPlayer
        }

    fun init(context: Context) {
        this.context = context
    }

    /**
     * Uses the field rather than player, so pausing never creates a player.
     */
    fun pause() {
        exoPlayer?.pause()
    }

    /**
     * Prepares and plays what playUrl has set.
     */
    fun resume() {
        player?.prepare()
        player?.play()
    }

    fun release() {
        exoPlayer?.release()
        exoPlayer = null
    }
}
