package com.calvolia.activities.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.base.BaseActivity
import app.databinding.ActivityMainBinding
import app.moreapps.GamesFragment
import app.moreapps.HomeFragment
import app.moreapps.MoreAppsFragment
import app.moreapps.SettingsFragment
import app.moreapps.TextFragment
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import dialog.DialogCallback

/**
 * Hosts the bottom-navigation tabs and the flexible in-app update flow; the tab index in
 * selectedTab must stay in step with the menu item ids handled below.
 */
class MainActivity : BaseActivity() {
    private lateinit var applicationGlobal: ApplicationGlobal
    /**
     * Starts at 0 (Games), so the first tap on Games is ignored until another tab has been shown;
     * onCreate selects Home to avoid an empty container.
     */
    private var selectedTab = 0
    private lateinit var selectedFragment: Fragment
    private var appUpdateManager: AppUpdateManager? = null
    private var installStateListener: InstallStateUpdatedListener? = null
    private lateinit var bindingActivityMainBinding: ActivityMainBinding

    companion object {
        private const val UPDATE_REQUEST_CODE = 123
    }

    /**
     *  OnNavigationListener to Handle bottomNavigation item clicks
     */
    private val onNavigationListener = BottomNavigationView.OnNavigationItemSelectedListener { item ->
        return@OnNavigationItemSelectedListener handleNavigationItem(item)
    }

    /**
     * Function to handle bottomNavigation item clicks
     */
    private fun handleNavigationItem(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bnGames -> {
                // Reselecting the current tab returns early so the same fragment is not rebuilt
                // and replaced.
                if (selectedTab == 0)
                    return true
                selectedTab = 0
                selectedFragment = GamesFragment(supportFragmentManager, applicationGlobal, this)
            }
            R.id.bnText -> {
                if (selectedTab == 1)
                    return true
                selectedTab = 1
                selectedFragment = TextFragment(this, applicationGlobal)
            }
            R.id.bnHome -> {
                if (selectedTab == 2)
                    return true
                selectedTab = 2
                selectedFragment = HomeFragment(this, applicationGlobal)
            }
            R.id.bnTrending -> {
                if (selectedTab == 3)
                    return true
                selectedTab = 3
                selectedFragment = MoreAppsFragment(this, applicationGlobal)
            }
            R.id.bnSettings -> {
                if (selectedTab == 4)
                    return true
                selectedTab = 4
                // Unlike the other tabs, SettingsFragment takes no constructor arguments.
                selectedFragment = SettingsFragment()
            }
        }
        // Load selectedFragment
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, selectedFragment).commit()
        // Returning true marks the item as selected even when the tab was already shown.
        return true
    }

    /**
     * Function to setup app updates manager
     */
    private fun setupAppUpdates() {
        // Create app update manager
        appUpdateManager = AppUpdateManagerFactory.create(applicationContext)

        // Create listener for installation status
        installStateListener = InstallStateUpdatedListener { state: InstallState ->
            onInstallStateChanged(state)
        }
        // The listener is registered before the first check so a download that finishes quickly
        // still reaches onInstallStateChanged.
        appUpdateManager!!.registerListener(installStateListener!!)
        checkForUpdate()
    }

    /**
     * Function to handle changes of the install state
     */
    private fun onInstallStateChanged(state: InstallState) {
        // DOWNLOADED asks the user to restart into the update; INSTALLED ends listening; any other
        // status is only shown as a toast.
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                showUpdateReadySnackbar()
            }
            InstallStatus.INSTALLED -> {
                unregisterInstallStateListener()
            }
            else -> {
                Toast.makeText(applicationContext, "InstallStateUpdatedListener: state: " + state.installStatus(), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Function to check if any update is available
     */
    private fun checkForUpdate() {
        // Create a request to check for updates
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

        // Handle the update info once it is retrieved
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            handleUpdateInfo(appUpdateInfo)
        }
    }

    /**
     * Function to handle info of app updates
     */
    private fun handleUpdateInfo(appUpdateInfo: AppUpdateInfo) {
        // A flexible update is started only when one is available and that type is allowed;
        // otherwise a download left over from an earlier session is still offered for install.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            // start a flexible update flow
            startUpdateFlow(appUpdateInfo)
        } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            // Update already downloaded, show snackbar
            showUpdateReadySnackbar()
        }
    }

    /**
     * Function to show snackbar after download update, allowing user to complete the updates
     */
    private fun showUpdateReadySnackbar() {
        // LENGTH_INDEFINITE keeps the prompt up until the user acts, since completeUpdate restarts
        // the app.
        val snackBar = Snackbar.make(
            findViewById<View>(android.R.id.content).rootView,
            "New app is ready!",
            Snackbar.LENGTH_INDEFINITE
        )
        snackBar.setAction("Install") { view -> completeUpdate(view) }
        snackBar.setActionTextColor(resources.getColor(R.color.red))
        snackBar.show()
    }

    /**
     * Complete the update on 'Install' click
     */
    private fun completeUpdate(view: View) {
        // Safe-call: does nothing if setupAppUpdates never ran.
        appUpdateManager?.completeUpdate()
    }

    /**
     * Unregister the updates
     */
    private fun unregisterInstallStateListener() {
        // Throws if installStateListener is null, which happens when onStop runs before
        // setupAppUpdates has assigned it.
        appUpdateManager?.unregisterListener(installStateListener!!)
    }

    /**
     * Start the flow to perform and complete the update
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            // The result comes back to onActivityResult under UPDATE_REQUEST_CODE.
            appUpdateManager!!.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, UPDATE_REQUEST_CODE)
        } catch (exception: IntentSender.SendIntentException) {
            exception.printStackTrace()
        }
    }

    /**
     * Get result of the Update complete
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes are left to the base class.
        if (requestCode == UPDATE_REQUEST_CODE) {
            when (resultCode) {
                RESULT_OK -> Toast.makeText(applicationContext, "Update success! Result Code: $resultCode", Toast.LENGTH_LONG).show()
                RESULT_CANCELED -> Toast.makeText(applicationContext, "Update canceled by user! Result Code: $resultCode", Toast.LENGTH_LONG).show()
                else -> Toast.makeText(applicationContext, "Update Failed! Result Code: $resultCode", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Set OnBackPress action
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back never closes the activity directly; it finishes only after the user confirms Exit.
        applicationGlobal.showAlertDialog(this, "Alert!", "Do you really want to exit ?", "Exit", "No", object : DialogCallback {
            override fun onPositiveClicked(dialogInstance: AlertDialog) {
                finish()
            }

            override fun onNegativeClicked(dialogInstance: AlertDialog) {
                dialogInstance.dismiss()
            }
        })
    }

    /**
     * Function to create the screen
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast requires the manifest application class to be ApplicationGlobal, otherwise it
        // throws ClassCastException.
        applicationGlobal = applicationContext as ApplicationGlobal
        try {
            bindingActivityMainBinding = ActivityMainBinding.inflate(layoutInflater)
            setContentView(bindingActivityMainBinding.root)

            // Configure app update manager
            setupAppUpdates()

            // Set onItemSelectedListener for BottomNavigationView
            bindingActivityMainBinding.bnNavigation.setOnNavigationItemSelectedListener(onNavigationListener)
            // Setting the id fires the listener, so Home (tab 2) is loaded through
            // handleNavigationItem.
            bindingActivityMainBinding.bnNavigation.selectedItemId = R.id.bnHome

            // After recreation Home is placed again explicitly, replacing any fragment the manager
            // restored.
            if (savedInstanceState != null) {
                supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, HomeFragment(this, applicationGlobal)).commit()
            }
        } catch (e: Exception) {
            // Any setup failure is only logged, leaving the screen partly initialised.
            e.printStackTrace()
        }
    }

    /**
     * Unregister installStateListener when the activity stops
     */
    override fun onStop() {
        super.onStop()
        // The listener is dropped on every stop and registered again in onRestart, so a download
        // finishing while the activity is in the background will not show the snackbar;
        // handleUpdateInfo covers that case on the next setupAppUpdates call.
        unregisterInstallStateListener()
    }

    /**
     * Register installStateListener again when the activity restarts
     */
    override fun onRestart() {
        super.onRestart()
        appUpdateManager?.registerListener(installStateListener!!)
    }
}
