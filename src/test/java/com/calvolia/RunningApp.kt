package com.calvolia

import android.app.Activity
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.player.PlayerManager
import com.calvolia.activities.SplashActivity
import com.calvolia.activities.activity.MainActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import contentserver.ContentServer
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.time.Duration

/**
 * The app on a phone with its content server: each test starts it as a user would.
 */
@RunWith(RobolectricTestRunner::class)
abstract class RunningApp {
    /**
     * Read on each use, since Robolectric makes a new application for every test.
     */
    protected val app get() = RuntimeEnvironment.getApplication() as ApplicationGlobal
    protected val baseUrl get() = app.getString(R.string.baseUrl)
    protected lateinit var downloads: File

    @Before
    fun startServer() {
        // Up before any screen of the test opens.
        ContentServer.start(baseUrl)
        // As on a phone, Downloads lies inside the external storage (Robolectric keeps them apart)
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // FileProvider keeps the folders of the first test that used it: each test has new ones
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    @After
    fun stopApp() {
        ContentServer.stop()
        PlayerManager.release()
        // Koin is stopped last so the next test's application can start it again.
        stopKoin()
    }

    /** Lets the main thread and the app's own threads run until the condition holds. */
    protected fun waitFor(condition: () -> Boolean) {
        // Ten seconds at most, then the test fails with "timed out".
        val end = System.currentTimeMillis() + 10_000
        // The condition is checked before any waiting, so one that already holds returns without
        // running the looper.
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            // Real sleep lets background threads progress, and the looper clock moves 50 ms on
            // each pass.
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    protected fun click(view: View) {
        view.performClick()
        // Runs what the click posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
    }

    protected fun started(): Intent {
        var intent: Intent? = null
        // Takes the intent off the queue, so each started intent is returned only once.
        waitFor { intent = shadowOf(app).nextStartedActivity; intent != null }
        return intent!!
    }

    /** The intent handed to the share chooser that the app opens next. */
    protected fun shared(): Intent {
        val chooser = started()
        check(chooser.action == Intent.ACTION_CHOOSER)
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT)!!
    }

    @Suppress("UNCHECKED_CAST")
    protected fun <T : Activity> open(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    /** Starts the app from its launcher screen and waits for the Home tab to be filled. */
    protected fun launch(): MainActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash screen starts MainActivity, and its intent is opened here as the next screen.
        val main = open<MainActivity>(started())
        waitFor { rows(main, R.id.rvMainActivityQuotes).isNotEmpty() }
        return main
    }

    protected fun rows(activity: Activity, list: Int): List<View> {
        val recyclerView = activity.findViewById<RecyclerView>(list)
        // Only children the list has laid out, not every item of the adapter.
        return (0 until recyclerView.childCount).map { recyclerView.getChildAt(it) }
    }

    protected fun row(activity: Activity, list: Int, index: Int, view: Int): View =
        rows(activity, list)[index].findViewById(view)
}
