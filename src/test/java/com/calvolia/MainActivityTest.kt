/*
 * Drives MainActivity through its bottom navigation, starting most tests from the launcher screen
 * with launch. The tests check which fragment each tab shows, the exit dialog, rotation, the
 * update result toasts, and the content and actions of the Games, Text, Trending and Settings
 * tabs. tab selects a menu item and runs pending fragment transactions before it reads the
 * container's fragment. texts reads the message of each row a RecyclerView has laid out. Intents
 * the app starts are read back with started and shared, which wait until Robolectric has recorded
 * one.
 */
package com.calvolia

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.di.CategoryLists
import app.moreapps.GamesFragment
import app.moreapps.HomeFragment
import app.moreapps.MoreAppsFragment
import app.moreapps.SettingsFragment
import app.moreapps.TextFragment
import com.calvolia.activities.SplashActivity
import com.calvolia.activities.activity.MainActivity
import com.gifgoodmorningstickers.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import data.TabList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

class MainActivityTest : RunningApp() {

    private fun MainActivity.tab(item: Int): Fragment? {
        // Setting selectedItemId runs the navigation's selection listener, as a tap would.
        findViewById<BottomNavigationView>(R.id.bnNavigation).selectedItemId = item
        // The condition always holds, so this runs pending fragment transactions exactly once
        // without advancing the looper.
        waitFor { supportFragmentManager.executePendingTransactions(); true }
        return supportFragmentManager.findFragmentById(R.id.fragmentContainer)
    }

    /**
     * Only rows that are currently laid out are read, not every adapter item. Each row must
     * contain txtMessage.
     */
    private fun texts(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.txtMessage).text.toString() }

    @Test
    fun tabsStartAtHomeReselectionKeepsTheTabAndBackAsksBeforeExit() {
        val main = launch()
        val menu = main.findViewById<BottomNavigationView>(R.id.bnNavigation).menu
        assertEquals(listOf("Games", "Text", "Home", "Trending", "Settings"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        val home = main.supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        assertTrue(home is HomeFragment)
        // Selecting the Home tab again must keep the same fragment instance.
        assertSame(home, main.tab(R.id.bnHome))
        assertTrue(main.tab(R.id.bnGames) is GamesFragment)
        assertTrue(main.tab(R.id.bnText) is TextFragment)
        assertTrue(main.tab(R.id.bnTrending) is MoreAppsFragment)
        val settings = main.tab(R.id.bnSettings)
        assertTrue(settings is SettingsFragment)
        assertSame(settings, main.tab(R.id.bnSettings))

        main.onBackPressed()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Do you really want to exit ?", shadowOf(dialog).message)
        click(dialog.getButton(AlertDialog.BUTTON_NEGATIVE))
        assertFalse(main.isFinishing)
        main.onBackPressed()
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE))
        assertTrue(main.isFinishing)
    }

    @Test
    fun rotationOnEachTabComesBackToAFilledHome() {
        // The splash screen starts MainActivity, and started() on the next line takes that intent.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val screen = Robolectric.buildActivity(MainActivity::class.java, started()).setup()
        for (item in listOf(R.id.bnGames, R.id.bnTrending, R.id.bnText, R.id.bnHome)) {
            screen.get().tab(item)
            // The pages of the Games tab are made anew too
            if (item == R.id.bnGames) waitFor { screen.get().findViewById<ViewPager>(R.id.viewPager).childCount > 0 }
            // recreate destroys and rebuilds the activity as a rotation would. The Home list must
            // refill each time.
            screen.recreate()
            waitFor { rows(screen.get(), R.id.rvMainActivityQuotes).isNotEmpty() }
        }
    }

    @Test
    fun updateFlowResultIsToldByToast() {
        val main = launch()
        // onActivityResult is protected, so it is reached by reflection.
        val onResult = MainActivity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
        onResult.isAccessible = true
        for ((code, text) in listOf(
            Activity.RESULT_OK to "Update success! Result Code: -1",
            Activity.RESULT_CANCELED to "Update canceled by user! Result Code: 0",
            1 to "Update Failed! Result Code: 1"
        )) {
            // The request code is 123. Code 1 is neither RESULT_OK (-1) nor RESULT_CANCELED (0),
            // so it gives the failure toast.
            onResult.invoke(main, 123, code, null)
            assertEquals(text, ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun gamesTabPagesShareTextsAndTheFirstSearchesThem() {
        val main = launch()
        main.tab(R.id.bnGames)
        val tabs = main.findViewById<TabLayout>(R.id.tabLayout)
        assertEquals(TabList.getTabs(), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // findViewById returns the first RecyclerView in the tree. The wait lasts until it has
        // laid out one row per main category.
        waitFor { main.findViewById<RecyclerView>(R.id.recyclerView)?.childCount == CategoryLists.getMainCategories().size }
        val pager = main.findViewById<ViewPager>(R.id.viewPager)
        val first = pager.getChildAt(0).findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(CategoryLists.getMainCategories(), texts(first))

        // Sharing from row 0 must send that row's text through the share chooser.
        click(first.getChildAt(0).findViewById(R.id.ivShareMessage))
        assertEquals(CategoryLists.getMainCategories()[0], shared().getStringExtra(Intent.EXTRA_TEXT))
        click(first.getChildAt(1).findViewById(R.id.ivVerifyIcon))
        val search = started()
        assertEquals(Intent.ACTION_VIEW, search.action)
        // The row's text is percent-encoded into the q parameter, with spaces as %20 and the comma
        // as %2C.
        assertEquals("https://www.google.co.in/search?q=Rise%20and%20shine%2C%20a%20new%20day%20is%20waiting%20for%20you.", search.dataString)

        pager.currentItem = 1
        // The pager keeps neighbouring pages as children, so the wait lasts until more than one
        // page has rows. The second list is then found by its content, not by its child position.
        waitFor { (0 until pager.childCount).count { pager.getChildAt(it).findViewById<RecyclerView>(R.id.recyclerView).childCount > 0 } > 1 }
        val second = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.recyclerView) }
            .first { texts(it) == CategoryLists.getSecondTabItems() }
        // On the second tab's list the first row's verify icon is hidden.
        assertEquals(View.GONE, second.getChildAt(0).findViewById<View>(R.id.ivVerifyIcon).visibility)

        main.tab(R.id.bnSettings)
        main.tab(R.id.bnGames)
        // After leaving for Settings and coming back, the first page must show the main categories
        // again.
        waitFor { main.findViewById<ViewPager>(R.id.viewPager).getChildAt(0)?.findViewById<RecyclerView>(R.id.recyclerView)?.let(::texts) == CategoryLists.getMainCategories() }
    }

    @Test
    fun textTabSharesAndSearchesTheFirstList() {
        val main = launch()
        main.tab(R.id.bnText)
        val list = main.findViewById<RecyclerView>(R.id.recyclerView)
        waitFor { list.childCount == CategoryLists.getMainCategories().size }
        assertEquals(CategoryLists.getMainCategories(), texts(list))
        // The third row of this list shows its verify icon.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById<View>(R.id.ivVerifyIcon).visibility)
        click(list.getChildAt(2).findViewById(R.id.ivShareMessage))
        assertEquals(CategoryLists.getMainCategories()[2], shared().getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun trendingTabLeavesThisAppOutPutsInstalledAppsLastAndOpensTheStore() {
        // Installing a package name makes it count as installed for the app's package checks.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.gifgoodnightstickers" })
        val main = launch()
        main.tab(R.id.bnTrending)
        val list = main.findViewById<RecyclerView>(R.id.rvMoreApp)
        waitFor { list.childCount == 2 }
        val names = (0 until 2).map { list.getChildAt(it).findViewById<TextView>(R.id.tvAppName).text.toString() }
        // Exactly two rows are shown, and the installed app comes after the one that is not
        // installed.
        assertEquals(listOf("GIF Birthday Stickers", "GIF Good Night Stickers"), names)

        click(list.getChildAt(0))
        assertEquals("market://details?id=com.gifbirthdaystickers", started().dataString)
        // Without a store app the web page opens instead
        shadowOf(app).checkActivities(true)
        val web = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=com.gifgoodnightstickers"))
        shadowOf(app.packageManager).addResolveInfoForIntent(web, android.content.pm.ResolveInfo().apply {
            activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
        })
        click(list.getChildAt(1))
        assertEquals(web.dataString, started().dataString)
    }

    @Test
    fun settingsTabShowsThePrivacyPolicy() {
        val main = launch()
        main.tab(R.id.bnSettings)
        val page = main.findViewById<WebView>(R.id.wvPrivacyPolicy)
        // The privacy policy page comes from the same base URL the server runs on.
        assertEquals(baseUrl + "privacy_policy.html", shadowOf(page).lastLoadedUrl)
    }
}
