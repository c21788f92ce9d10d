/*
 * Gives each screen that extends it a shared action bar style, a menu with rate and share entries,
 * and up and back navigation that ends through ApplicationGlobal.finishWithAnimation. onStart
 * casts the application context to ApplicationGlobal and stores it, so the navigation and menu
 * handlers depend on onStart having run first. On destroy, the activity's simple class name is
 * removed from the application's activities collection.
 */
package app.base

import android.text.Html
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R

abstract class BaseActivity: AppCompatActivity() {
    /**
     * Set in onStart; the up, back and menu handlers read it and would throw
     * UninitializedPropertyAccessException if called before then.
     */
    private lateinit var applicationGlobal: ApplicationGlobal

    override fun onSupportNavigateUp(): Boolean {
        applicationGlobal.finishWithAnimation(this)
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
        applicationGlobal.finishWithAnimation(this)
    }
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onDestroy() {
        // Casts applicationContext directly instead of using the lateinit field, so this works
        // even if onStart never ran; for example, a class named MainActivity removes the key
        // "MainActivity".
        val activitiesData = (applicationContext as ApplicationGlobal).activities
        if (activitiesData != null)
            activitiesData.remove(this.javaClass.simpleName)
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.idRateUs -> {
                val packageName = applicationContext.packageName
                applicationGlobal.openPlayStore(this, packageName)
            }

            R.id.idShareApp -> {
                applicationGlobal.shareRateApp(this)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        applicationGlobal = applicationContext as ApplicationGlobal
        if (supportActionBar != null) {
            val actionBar = supportActionBar!!
            actionBar.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.action_bar_background))
            actionBar.setDisplayShowHomeEnabled(true)
            actionBar.setDisplayHomeAsUpEnabled(true)
            // Compares the runtime simple class name, so only a class named exactly MainActivity
            // gets the plain title without an up arrow; renaming that class sends it to the else
            // branch.
            if (this.javaClass.simpleName == "MainActivity") {
                actionBar.setTitle(resources.getString(R.string.toolbarTitle))
                actionBar.setDisplayHomeAsUpEnabled(false)
            } else if (actionBar.title == title)
                // Only while the bar still shows the label: a title the screen set (a category) stays.
                actionBar.setTitle( Html.fromHtml("<small><b>"+ resources.getString(R.string.toolbarTitle)+"</b></small>"))
        }
        super.onStart()
    }
}
