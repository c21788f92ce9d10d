/*
 * Runs the launch screen and holds back the move to MainActivity until two steps are done:
 * preparing the storage directories and receiving the first AppData emission from the injected
 * view model. readyCount counts the finished steps. Whichever step brings it to exactly 2 calls
 * proceedToMain, which waits three seconds before opening the main screen. On Android 11 and later
 * the storage step is skipped and proceedToMain is called directly. Above Lollipop and below
 * Android 11 the write permission is requested, and onRequestPermissionsResult either finishes the
 * step or shows a retry or settings dialog. With no network the data is never observed, and a
 * dialog closes the app instead.
 */
package com.calvolia.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import dialog.DialogCallback
import com.calvolia.activities.activity.MainActivity
import com.calvolia.common.ApplicationGlobal
import com.gifgoodmorningstickers.R
import app.databinding.ActivitySplashBinding
import model.AppData
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.appdata.AppDataViewModel

class SplashActivity : AppCompatActivity() {
    private lateinit var applicationGlobal: ApplicationGlobal
    private lateinit var bindingActivitySplash: ActivitySplashBinding
    private val resultLiveData = MutableLiveData<AppData>()
    /**
     * Koin resolves this lazily on first access and scopes it to this activity's view model store.
     */
    private val viewModel: AppDataViewModel by viewModel()

    // Counts storage setup and the first data load; the main screen opens once both are done
    private var readyCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationGlobal = applicationContext as ApplicationGlobal
        try {
            // FLAG_LAYOUT_NO_LIMITS lets the window extend past the system bars, so the splash
            // layout can draw edge to edge.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
            bindingActivitySplash = ActivitySplashBinding.inflate(layoutInflater)
            setContentView(bindingActivitySplash.root)

            // Below Android 11 the directories are created before the main screen opens; from
            // Android 11 on this step is not counted at all.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                // Up to Lollipop, storage permission is granted at install time, so the else
                // branch creates the directories straight away.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    // If external storage is not mounted, no directories are made and that step
                    // counts as done, so the data load alone opens the main screen.
                    if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                        // The storage step is counted only once the permission is held, either
                        // here or in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(
                                this@SplashActivity,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            ) != PackageManager.PERMISSION_GRANTED
                        ) {
                            requestStoragePermission()
                        } else {
                            applicationGlobal.createDirectories()
                            readyCount++
                            if (readyCount == 2) proceedToMain()
                        }
                    } else readyCount++
                } else {
                    applicationGlobal.createDirectories()
                    readyCount++
                    if (readyCount == 2) proceedToMain()
                }
            } else {
                // This branch never counts the storage step, so this call starts the timed move to
                // the main screen on its own.
                proceedToMain()
            }
            if (applicationGlobal.isNetworkAvailable()) {
                // The observer is tied to this activity's lifecycle, so emissions arrive only once
                // it has started, which is after onCreate returns. That is why the
                // unmounted-storage increment above needs no check of its own.
                viewModel.appData.observe(this) {
                    onDataLoaded(it)
                }
            } else {
                showNoInternetDialog()
            }

        } catch (e: Exception) {
            // Any failure during setup is only printed, and the splash stays on screen without
            // moving on.
            e.printStackTrace()
        }
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as when the request is interrupted, falls into the denial branch.
        // requestCode is not checked because this activity makes only one kind of request.
        if (grantResults.size == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Permission has been granted
            applicationGlobal.createDirectories()
            readyCount++
            if (readyCount == 2) proceedToMain()
        } else {
            // This returns false once the user has chosen not to be asked again, so in that case
            // only the settings page can grant the permission.
            val shouldShowRationale = ActivityCompat.shouldShowRequestPermissionRationale(
                this@SplashActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            if (shouldShowRationale) {
                applicationGlobal.showAlertDialog(
                    this,
                    "Alert !",
                    "Without this permission you can't use the app. Are you sure want to deny this permission?",
                    "RETRY",
                    "I'm sure",
                    object : DialogCallback {
                        override fun onNegativeClicked(dialogInstance: AlertDialog) {
                            dialogInstance.dismiss()
                            finish()
                        }

                        override fun onPositiveClicked(dialogInstance: AlertDialog) {
                            dialogInstance.dismiss()
                            // Asking again leads to a fresh call of this method, so the dialog can
                            // repeat until the user grants the permission or leaves.
                            requestStoragePermission()
                        }
                    })
            } else {
                applicationGlobal.showAlertDialog(
                    this,
                    "Alert",
                    "Allow access to storage permission from settings to use this app.",
                    "Settings",
                    "EXIT",
                    object : DialogCallback {
                        override fun onNegativeClicked(dialogInstance: AlertDialog) {
                            dialogInstance.dismiss()
                            finish()
                        }

                        override fun onPositiveClicked(dialogInstance: AlertDialog) {
                            dialogInstance.dismiss()
                            val intent = Intent().apply {
                                // Opens this app's details page in system settings. The splash
                                // finishes, so the app has to be relaunched after granting, and
                                // NO_HISTORY drops the settings screen once the user leaves it.
                                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                                addCategory(Intent.CATEGORY_DEFAULT)
                                data = Uri.parse("package:$packageName")
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                            }
                            startActivity(intent)
                            finish()
                        }
                    })
            }
        }
    }

    /**
     * The appData argument is not used; only its arrival counts. A later emission pushes
     * readyCount past 2, so it shows the toast again but never reopens the main screen.
     */
    private fun onDataLoaded(appData: AppData?) {
        readyCount++
        Toast.makeText(
            this@SplashActivity,
            "Welcome to " + resources.getString(R.string.appName),
            Toast.LENGTH_LONG
        ).show()
        if (readyCount == 2) proceedToMain()
    }

    private fun proceedToMain() {
        if (applicationGlobal.isNetworkAvailable()) {
            // The network is checked again because it may have dropped since onCreate. The post
            // runs on the calling thread's looper, which is the UI thread here, and keeps the
            // splash up for 3000 ms.
            Handler(Looper.myLooper()!!).postDelayed({ openMainActivity() }, 3000)
        } else {
            showNoInternetDialog()
        }
    }

    private fun openMainActivity() {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        // Finishing removes the splash from the back stack, so pressing back in MainActivity does
        // not return to it.
        finish()
        applicationGlobal.slideInRight(this)
    }

    /**
     * Both callbacks close the activity, so there is no retry path from this dialog.
     */
    private fun showNoInternetDialog() {
        applicationGlobal.showAlertDialog(
            this,
            "Alert !",
            "No internet connection. Please try again !",
            "Exit",
            "",
            object : DialogCallback {
                override fun onNegativeClicked(dialogInstance: AlertDialog) {
                    dialogInstance.dismiss()
                    finish()
                }

                override fun onPositiveClicked(dialogInstance: AlertDialog) {
                    dialogInstance.dismiss()
                    finish()
                }
            })
    }

    private fun requestStoragePermission() {
        // Request code 1 is the only one this activity uses, and the answer arrives in
        // onRequestPermissionsResult.
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
            1
        )
    }
}
