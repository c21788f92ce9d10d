/*
 * Drives the app by hand under Robolectric. run reads commands from a system property or from
 * standard input and handles the network and server switches itself. Every other command goes to
 * the private run, which first opens the launcher activity if no screen is open. screens is a
 * stack of activity controllers, and its last entry is the screen that commands act on. open
 * pushes onto that stack. settle runs after each command: it drains the main looper, pushes app
 * activities that were started, prints intents meant for other apps and pops finished screens.
 * main runs the whole class as a program through JUnit.
 */
package com.calvolia

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.os.Environment
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.gifgoodmorningstickers.R
import contentserver.ContentServer
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * Starts the app as a user would, under Robolectric, against the content stand-in, and runs
 * commands from the command line (separated by ';') or standard input, one a line:
 *   offline | serverfail          before the first other command: start with no network, or with a failing server
 *   serverdown                    the content server stops answering
 *   dump | click <id or text> [n] | back | sleep <ms> | shot <file.png> | recreate (as on rotation)
 * Activities of the app that get started are opened on top; other apps' intents are printed.
 * Not a test: surefire runs only *Test classes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LaunchApp {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Open activities in the order they were opened. settle removes entries whose activity is
     * finishing, and pauses and stops a screen before another is pushed on top of it.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()
    private val top get() = screens.last().get()

    @Test
    fun run() {
        // The server starts on the same baseUrl string resource that the app reads.
        ContentServer.start(app.getString(R.string.baseUrl))
        // As on a phone, Downloads lies inside the external storage (Robolectric keeps them apart)
        val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).apply { mkdirs() }
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        // Without the launch.script property this is empty. Commands then come from standard input
        // until readLine returns null, which ends generateSequence.
        val script = System.getProperty("launch.script").orEmpty()
        // For example, "offline;click Games;dump" becomes three commands.
        val commands = if (script.isNotBlank()) script.split(';').asSequence() else generateSequence { readLine() }
        for (raw in commands) {
            // Trimming and then splitting on whitespace gives [""] for a blank command, which the
            // "" branch skips. "click Share 2" gives [click, Share, 2].
            val c = raw.trim().split(Regex("\\s+"))
            when (c[0]) {
                "offline" -> shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
                "serverfail" -> ContentServer.failing = true
                "serverdown" -> ContentServer.stop()
                "" -> {}
                else -> {
                    // The first command that needs a screen opens the launcher activity. This also
                    // starts the app again after "back" has closed every screen.
                    if (screens.isEmpty()) open(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
                    run(c)
                }
            }
            // This runs after switches too, so posted work and started activities are dealt with
            // before the next command reads the screen.
            settle()
        }
        ContentServer.stop()
    }

    private fun run(c: List<String>) {
        when (c[0]) {
            "dump" -> dump()
            "click" -> {
                // A trailing number is taken as the match index only when there are at least three
                // words. "click 2" looks for id or text "2". "click OK 2" takes the second match
                // of "OK".
                val nth = c.last().toIntOrNull()?.takeIf { c.size > 2 }
                // The remaining words are joined with single spaces, so a multi-word text is
                // matched with its whitespace collapsed.
                click(c.subList(1, if (nth != null) c.size - 1 else c.size).joinToString(" "), nth ?: 1)
            }
            "back" -> top.onBackPressed()
            "recreate" -> screens.last().recreate()
            "sleep" -> {
                // c[1] is the wait in milliseconds.
                val end = System.currentTimeMillis() + c[1].toLong()
                while (System.currentTimeMillis() < end) {
                    Thread.sleep(50)
                    // Wall time and the looper's clock both move in 50 ms steps. Background
                    // threads get real time, and delayed main-thread messages come due. "sleep
                    // 200" makes about four rounds.
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                    // Each round settles, so screens opened or closed during the wait show up
                    // before the next command.
                    settle()
                }
            }
            "shot" -> {
                // The decor view is drawn at its laid-out size. Under NATIVE graphics mode this
                // produces real pixels.
                val root = top.window.decorView
                val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
                root.draw(Canvas(bitmap))
                // With no file name given this is screen.png. A relative name resolves against the
                // working directory.
                val file = File(c.getOrElse(1) { "screen.png" }).absoluteFile
                file.parentFile?.mkdirs()
                // PNG is lossless, so the quality value of 100 has no effect.
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("screenshot -> $file")
            }
            else -> println("unknown command: ${c.joinToString(" ")}")
        }
    }

    private fun open(intent: Intent) {
        // The current top is paused and stopped first, as when a new activity covers it.
        screens.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        // setup takes the new activity through create, start and resume and makes it visible.
        screens += Robolectric.buildActivity(cls, intent).setup()
        println("opened ${cls.simpleName}")
    }

    /** Opens what the app started, prints other apps' intents and closes finished screens. */
    private fun settle() {
        // Idling first runs the work a command posted, so any startActivity calls it makes are
        // recorded before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        while (true) {
            // Each call takes one recorded intent off the queue. Activities started while another
            // is being set up are picked up in the same loop.
            val intent = shadowOf(app).nextStartedActivity ?: break
            if (intent.component?.packageName == app.packageName) open(intent) else printIntent(intent, "")
        }
        val finished = screens.filter { it.get().isFinishing }
        if (finished.isEmpty()) return
        // The old top is remembered to tell whether the screen now on top still needs to come back
        // to the front.
        val wasTop = screens.last()
        // Each finished screen goes through pause, stop and destroy before it leaves the stack.
        finished.forEach { it.pause().stop().destroy(); screens.remove(it); println("closed ${it.get().javaClass.simpleName}") }
        if (screens.isEmpty()) println("the app has closed")
        else if (screens.last() !== wasTop) screens.last().restart().resume()
        // A second idle runs the work posted by these lifecycle callbacks.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun printIntent(intent: Intent, indent: String) {
        println("${indent}intent for another app: action=${intent.action} data=${intent.data} type=${intent.type}")
        intent.extras?.keySet()?.forEach { key ->
            val value = intent.extras!!.get(key)
            // An Intent held in an extra, such as the target of a chooser, is printed in full one
            // indent deeper.
            if (value is Intent) printIntent(value, "$indent  ") else println("$indent  extra $key=$value")
        }
    }

    private fun dump() {
        println("screen ${top.javaClass.simpleName}")
        dumpView(top.window.decorView, 1)
        // The latest dialog can belong to an earlier screen or may already be dismissed, hence the
        // isShowing check.
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        if (dialog != null && dialog.isShowing) {
            println("dialog \"${shadowOf(dialog).title}\": \"${shadowOf(dialog).message}\"")
            for (which in listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE)) {
                val button = dialog.getButton(which)
                if (button.visibility == View.VISIBLE) println("  button \"${button.text}\"")
            }
        }
        // ShadowToast keeps the latest toast text, so this can be a toast shown by an earlier
        // command.
        ShadowToast.getTextOfLatestToast()?.let { println("last toast \"$it\"") }
    }

    private fun dumpView(v: View, depth: Int) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (v.visibility != View.VISIBLE) return
        // getResourceEntryName throws for an id with no resource entry. runCatching turns that
        // into no name.
        val id = if (v.id > 0) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
        val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        // A view with no id, no text and no children is not printed. Its children are still
        // walked.
        if (id != null || text.isNotEmpty() || v is ViewGroup && v.childCount > 0)
            println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " @id/$it" } ?: "") + text)
        if (v is ViewGroup) for (i in 0 until v.childCount) dumpView(v.getChildAt(i), depth + 1)
    }

    private fun click(target: String, nth: Int) {
        // When a dialog is showing, its positive and negative buttons are matched first, ignoring
        // case. A match clicks and returns from click.
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        if (dialog != null && dialog.isShowing) {
            listOf(AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE).map { dialog.getButton(it) }
                .firstOrNull { it.text.toString().equals(target, true) }?.let { println("click \"$target\" -> ${it.performClick()}"); return }
        }
        // "home" maps to the framework's home id. getIdentifier gives 0 for an unknown name, and
        // then only text can match.
        val id = if (target == "home") android.R.id.home else app.resources.getIdentifier(target, "id", app.packageName)
        val matches = ArrayList<View>()
        fun find(v: View) {
            // isShown is false when this view or any ancestor is hidden, so hidden branches are
            // left out.
            if (!v.isShown) return
            // A view matches by a non-zero id or by text equal to the target, ignoring case.
            if (v.id == id && id != 0 || (v as? TextView)?.text?.toString().equals(target, true)) matches += v
            if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i))
        }
        find(top.window.decorView)
        // A text inside a row clicks the row
        val view = matches.getOrNull(nth - 1)?.let { found -> generateSequence(found) { it.parent as? View }.firstOrNull { it.hasOnClickListeners() } ?: found }
        when {
            // performClick reports whether a click listener handled the click.
            view != null -> println("click $target -> ${view.performClick()}")
            // When nothing visible matched but the id exists, the id is tried as an options menu
            // item.
            id != 0 -> { shadowOf(top).clickMenuItem(id); println("menu $target") }
            else -> println("nothing to click: $target")
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            // The arguments are joined with spaces into one script, so commands still need ';'
            // between them.
            if (args.isNotEmpty()) System.setProperty("launch.script", args.joinToString(" "))
            // The single @Test runs through JUnit so that RobolectricTestRunner sets up the
            // Android environment.
            val result = JUnitCore.runClasses(LaunchApp::class.java)
            result.failures.forEach { System.err.println(it.trace) }
            // The exit status is 0 only if the run finished without a failure.
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
