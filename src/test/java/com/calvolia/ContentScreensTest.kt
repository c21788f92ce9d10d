/*
 * Robolectric tests that drive the content screens end to end: home rows and tiles, the GIF,
 * image, wallpaper and video grids, the video player and the action bar menu. Each test opens a
 * screen, taps views found by list and position, and checks the resulting intents, titles, toasts
 * and downloaded files against the stub content.
 */
package com.calvolia

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.player.PlayerManager
import com.calvolia.activities.activity.GifSeeAllImageActivity
import com.calvolia.activities.activity.ImageSeeAllImageActivity
import com.calvolia.activities.activity.MainActivity
import com.calvolia.activities.activity.WallpaperActivity
import com.calvolia.activities.activity.WallpaperMainActivity
import com.calvolia.activities.video.VideoActivity
import com.calvolia.activities.video.VideoPlayActivity
import com.gifgoodmorningstickers.R
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.google.android.exoplayer2.ui.PlayerView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

class ContentScreensTest : RunningApp() {

    /**
     * The !! makes a screen without a support action bar fail the test.
     */
    private fun title(activity: AppCompatActivity) = activity.supportActionBar!!.title.toString()

    /**
     * Taps the open control on the given home row and returns the intent that started() reports
     * afterwards.
     */
    private fun MainActivity.openRow(row: Int): Intent {
        click(row(this, R.id.rvMainActivityCategories, row, R.id.tvOpen))
        return started()
    }

    /** Checks that the share chooser got the file downloaded from the content server. */
    private fun assertSharedDownload(name: String, served: String) {
        // The share intent must carry its file as EXTRA_STREAM, and the byte comparison proves
        // that the file under downloads is the served stub, not just a file with the right name.
        val stream = shared().getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        assertEquals("content://com.gifgoodmorningstickers.provider/external/Download/$name", stream.toString())
        assertArrayEquals(File("stubs/content/$served").readBytes(), File(downloads, name).readBytes())
    }

    @Test
    fun homeRowsAndTilesOpenTheirScreens() {
        val main = launch()
        val screens = listOf(GifSeeAllImageActivity::class, ImageSeeAllImageActivity::class, VideoActivity::class, WallpaperMainActivity::class)
        // Rows 0 to 3 must open the GIF, image, video and wallpaper screens, in the same order as
        // getGreetingCategories.
        screens.forEachIndexed { row, screen -> assertEquals(screen.java.name, main.openRow(row).component!!.className) }

        // A tile shows the first GIF of its category
        waitFor { (row(main, R.id.rvGifExtraCollection, 1, R.id.ivCategoryImage) as ImageView).drawable is GifDrawable }
        click(row(main, R.id.rvGifExtraCollection, 1, R.id.ivCategoryImage))
        val gifs = started()
        assertEquals(GifSeeAllImageActivity::class.java.name, gifs.component!!.className)
        // The grid receives the tapped strip index, 1 here, as position inside the bundle extra.
        assertEquals(1, gifs.getBundleExtra("bundle")!!.getInt("position"))
        click(row(main, R.id.rvImageExtraCollection, 0, R.id.ivCategoryImage))
        assertEquals(ImageSeeAllImageActivity::class.java.name, started().component!!.className)
        // The second video tile's play button must pass baseUrl plus videos/morning/1.mp4 and the
        // expected size 1883.
        click(row(main, R.id.rvMainActivityQuotes, 1, R.id.ivPlayButton))
        val play = started()
        assertEquals(baseUrl + "videos/morning/1.mp4", play.getStringExtra("VideoUrl"))
        assertEquals(1883L, play.getLongExtra("VideoSize", 0))
    }

    /** Open on a home row names no category: the grid shows the last one, Mix. A tile names its own. */
    private inline fun <reified T : AppCompatActivity> checkGrid(row: Int, tiles: Int, mixTitle: String, title: String, tap: Int, name: String, served: String) {
        val main = launch()
        assertEquals(mixTitle, title(open<T>(main.openRow(row))))
        click(row(main, tiles, 0, R.id.ivCategoryImage))
        val grid = open<T>(started())
        assertEquals(title, title(grid))
        // Waiting for two rows makes sure the tap at index tap lands on a loaded tile.
        waitFor { rows(grid, R.id.rvHomeGifActivity).size == 2 }
        click(row(grid, R.id.rvHomeGifActivity, tap, R.id.imageView))
        assertSharedDownload(name, served)
    }

    @Test
    fun gifGridIsTitledByItsCategoryAndSharesTheTappedGif() =
        checkGrid<GifSeeAllImageActivity>(0, R.id.rvGifExtraCollection, "Gif Collection", "morning", 1, "image.gif", "gifs/morning/1.gif")

    @Test
    fun imageGridIsTitledByItsCategoryAndSharesTheTappedImage() =
        checkGrid<ImageSeeAllImageActivity>(1, R.id.rvImageExtraCollection, "Image Collection", "sunrise", 0, "image.jpg", "images/sunrise/0.jpg")

    @Test
    fun wallpaperIsSetSharedAndClosed() {
        // Clearing the shadow's wallpaper first means the later wait passes only once this test
        // sets one.
        WallpaperManagerShadow.wallpaper = null
        val main = launch()
        val grid = open<WallpaperMainActivity>(main.openRow(3))
        assertEquals("Wallpaper Collection", title(grid))
        waitFor { rows(grid, R.id.rvHomeGifActivity).size == 2 }
        // Tile 1 of the Mix wallpaper grid opens WallpaperActivity, whose buttons set, share and
        // close in turn.
        click(row(grid, R.id.rvHomeGifActivity, 1, R.id.imageView))
        val wallpaper = open<WallpaperActivity>(started())

        click(wallpaper.findViewById(R.id.btnSetAs))
        waitFor { WallpaperManagerShadow.wallpaper != null }
        assertEquals("Wallpaper set successfully.", ShadowToast.getTextOfLatestToast())
        click(wallpaper.findViewById(R.id.btnShare))
        assertSharedDownload("image.jpg", "images/Mix/1.jpg")
        click(wallpaper.findViewById(R.id.btnCancel))
        assertTrue(wallpaper.isFinishing)
        // Closing must finish the activity with the slide_in_left enter animation.
        assertEquals(R.anim.slide_in_left, shadowOf(wallpaper).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun videoGridOpensThePlayerFromThumbnailAndDownloadButton() {
        val main = launch()
        val grid = open<VideoActivity>(main.openRow(2))
        assertEquals("Mix", title(grid))
        waitFor { rows(grid, R.id.rvHomeGifActivity).size == 2 }
        // The thumbnail of tile 1 and the download button of tile 0 both start VideoPlayActivity,
        // each with the URL of its own index in Mix.
        click(row(grid, R.id.rvHomeGifActivity, 1, R.id.thumbnail))
        val play = started()
        assertEquals(VideoPlayActivity::class.java.name, play.component!!.className)
        assertEquals(baseUrl + "videos/Mix/1.mp4", play.getStringExtra("VideoUrl"))
        click(row(grid, R.id.rvHomeGifActivity, 0, R.id.downloadButton))
        assertEquals(baseUrl + "videos/Mix/0.mp4", started().getStringExtra("VideoUrl"))
    }

    @Test
    fun playerGoesFullscreenAndBackAndSharesTheDownloadedVideo() {
        val main = launch()
        click(row(main, R.id.rvMainActivityQuotes, 0, R.id.ivVideoThumbnail))
        val opened = started()
        val player = open<VideoPlayActivity>(opened)
        val inline = player.findViewById<PlayerView>(R.id.playerView)
        // The inline view must hold the single PlayerManager player, loaded with the opened URL
        // and set to play.
        assertSame(PlayerManager.player, inline.player)
        assertEquals(opened.getStringExtra("VideoUrl"), PlayerManager.player!!.currentMediaItem!!.playbackProperties!!.uri.toString())
        assertTrue(PlayerManager.player!!.playWhenReady)
        waitFor { rows(player, R.id.rvHomeGifActivity).size == 2 }

        // Fullscreen adds a PlayerView as the root's last child and hides the inline one; the
        // shared player moves there and back when the icon is tapped again.
        click(inline.findViewById(R.id.exo_fullscreen_icon))
        val root = inline.rootView as ViewGroup
        val fullscreen = root.getChildAt(root.childCount - 1) as PlayerView
        assertEquals(View.GONE, inline.visibility)
        assertSame(PlayerManager.player, fullscreen.player)
        click(fullscreen.findViewById(R.id.exo_fullscreen_icon))
        assertEquals(View.VISIBLE, inline.visibility)
        assertSame(PlayerManager.player, inline.player)

        click(player.findViewById(R.id.ivShareVideo))
        // The shared download must match morning video 0, and the progress label must read 100%
        // afterwards.
        assertSharedDownload("com.gifgoodmorningstickers1.2.0.mp4", "videos/morning/0.mp4")
        assertEquals("Progress 100%", player.findViewById<TextView>(R.id.txtProgressPercent).text.toString())
    }

    @Test
    fun aVideoTheServerDoesNotHaveFailsToDownload() {
        // The player is opened directly with a URL for index 9, which this test treats as absent
        // on the server, so sharing must end in the Download failed toast.
        val intent = Intent(app, VideoPlayActivity::class.java).putExtra("VideoUrl", baseUrl + "videos/morning/9.mp4")
        val player = open<VideoPlayActivity>(intent)
        click(player.findViewById(R.id.ivShareVideo))
        waitFor { ShadowToast.getTextOfLatestToast() == "Download failed" }
    }

    @Test
    fun actionBarMenuRatesAndSharesTheAppAndUpLeaves() {
        val main = launch()
        val grid = open<GifSeeAllImageActivity>(main.openRow(0))
        // Rate Us must open the app's market details URI, Share App must send the rateShare text,
        // and Up must finish with slide_in_left.
        shadowOf(grid).clickMenuItem(R.id.idRateUs)
        assertEquals("market://details?id=com.gifgoodmorningstickers", started().dataString)
        shadowOf(grid).clickMenuItem(R.id.idShareApp)
        assertEquals(app.getString(R.string.rateShare), shared().getStringExtra(Intent.EXTRA_TEXT))
        shadowOf(grid).clickMenuItem(android.R.id.home)
        assertTrue(grid.isFinishing)
        assertEquals(R.anim.slide_in_left, shadowOf(grid).pendingTransitionEnterAnimationResourceId)
    }
}
