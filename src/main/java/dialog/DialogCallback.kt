/*
 * Callback for a dialog's two buttons; each receives the AlertDialog that was clicked.
 */
package dialog

import android.app.AlertDialog

interface DialogCallback {
    fun onPositiveClicked(dialogInstance: AlertDialog)

    fun onNegativeClicked(dialogInstance: AlertDialog)
}
