/*
 * Checks how SplashActivity starts up in four cases: a normal start with its welcome toast and
 * hand-off to MainActivity, no network, the storage permission results, and a failing or stopped
 * content server. Each test builds the splash screen itself. It reads what was started with
 * started or Robolectric's recorded intents and opens MainActivity from that intent when the home
 * screen is needed. names reads the category names of a list's laid-out rows. launchWithoutWaiting
 * opens the home screen without waiting for content, for cases where none may come.
 */
package com.calvolia

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.UserDao
import com.calvolia.activities.SplashActivity
import com.calvolia.activities.activity.MainActivity
import com.gifgoodmorningstickers.R
import contentserver.ContentServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.android.ext.android.getKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class SplashActivityTest : RunningApp() {

    /**
     * Each row must contain tvCategoryName. Only laid-out rows are read.
     */
    private fun names(main: MainActivity, list: Int) = rows(main, list).map { it.findViewById<TextView>(R.id.tvCategoryName).text.toString() }

    @Test
    fun startWelcomesAndOpensHomeWithTheServersContent() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertNotNull(splash.findViewById<ImageView>(R.id.ivSplash).drawable)
        // The toast is shown asynchronously, so the test waits for it before reading the text.
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Welcome to GIF Good Morning Stickers", ShadowToast.getTextOfLatestToast())

        val main = open<MainActivity>(started())
        // Once it has started MainActivity, the splash screen finishes with a slide-in enter
        // animation.
        assertTrue(splash.isFinishing)
        assertEquals(R.anim.slide_in_right, shadowOf(splash).pendingTransitionEnterAnimationResourceId)
        // The content server's data yields exactly two quote rows.
        waitFor { rows(main, R.id.rvMainActivityQuotes).size == 2 }
        assertEquals(listOf("GIF", "Images", "Videos", "Wallpapers"), names(main, R.id.rvMainActivityCategories))
        assertEquals(listOf("Morning", "Mix"), names(main, R.id.rvGifExtraCollection))
        assertEquals(listOf("Sunrise", "Mix"), names(main, R.id.rvImageExtraCollection))
    }

    @Test
    fun withoutNetworkTheDialogOnlyOffersExit() {
        // A null active network makes the app see no connection.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("No internet connection. Please try again !", shadowOf(dialog).message)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(splash.isFinishing)
        // Closing from the no-network dialog must not start any other screen.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun storagePermissionResults() {
        val permission = Manifest.permission.WRITE_EXTERNAL_STORAGE
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Request code 1 with a granted result must create the two folders checked next.
        splash.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_GRANTED))
        // gcs is created under Downloads and Logs under the external storage root, which
        // startServer placed around Downloads.
        assertTrue(File(downloads, "gcs").isDirectory)
        assertTrue(File(downloads.parentFile, "Android/Data/com.gifgoodmorningstickers/Logs").isDirectory)

        // Denied, and Android may still ask again: RETRY asks again
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, true)
        splash.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf(PackageManager.PERMISSION_DENIED))
        var dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("I'm sure", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        // Retry must request the same permission again and keep the splash screen open.
        assertEquals(permission, shadowOf(splash).lastRequestedPermission.requestedPermissions[0])
        assertFalse(splash.isFinishing)

        // Denied for good: only the settings screen can grant it
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(permission, false)
        // An empty results array counts as a denial here.
        splash.onRequestPermissionsResult(1, arrayOf(permission), intArrayOf())
        dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("EXIT", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE))
        var intent = shadowOf(app).nextStartedActivity
        // Earlier recorded intents, such as the start of MainActivity, are skipped until the
        // settings intent is reached.
        while (intent.action != Settings.ACTION_APPLICATION_DETAILS_SETTINGS) intent = shadowOf(app).nextStartedActivity
        // The settings screen opens on this app's own package.
        assertEquals("package:com.gifgoodmorningstickers", intent.dataString)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aFailingServerShowsTheKeptCopyOnlyOnceOneWasKept() {
        ContentServer.failing = true
        var main = launchWithoutWaiting()
        // Each call takes one recorded intent, so this empties the queue of started activities.
        waitFor { shadowOf(app).nextStartedActivity == null }
        // With a failing server and no kept copy, the category list gets no adapter.
        assertNull(main.findViewById<RecyclerView>(R.id.rvMainActivityCategories).adapter)

        ContentServer.failing = false
        launch()
        val dao = app.getKoin().get<UserDao>()
        // The query runs on Dispatchers.IO while the test thread blocks for the result. The wait
        // lasts until the successful launch has stored "MainAppData".
        waitFor { runBlocking(Dispatchers.IO) { dao.contains("MainAppData") } }

        ContentServer.failing = true
        main = launchWithoutWaiting()
        // Once a copy is kept, a failing server still yields the two extra GIF rows.
        waitFor { rows(main, R.id.rvGifExtraCollection).size == 2 }

        // So does a server that cannot be reached
        ContentServer.stop()
        main = launchWithoutWaiting()
        waitFor { rows(main, R.id.rvGifExtraCollection).size == 2 }
    }

    private fun launchWithoutWaiting(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Opens MainActivity from the splash screen's intent without waiting for any content.
        return open(started())
    }
}
