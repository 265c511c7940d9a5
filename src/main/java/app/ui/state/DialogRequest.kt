/*
 * Describes which dialog the UI should show: a popup with buttons and callbacks, or nothing.
 */
package app.ui.state

import android.app.AlertDialog
import timber.log.Timber

/**
 * Dialog types
 *
 */
sealed class DialogRequest {

    /**
     * Positive text defaults to OK and negative text to null; both default callbacks dismiss the
     * dialog, and the positive one also logs.
     */
    data class ShowPopup @JvmOverloads constructor(
        val title: String,
        val message: String,
        val alertType: StatusType,

        val positiveText: String = "OK",
        val positiveCallback: (AlertDialog, Int) -> Unit = { dialog, _ ->
            Timber.d("OK CALLED"); dialog.dismiss()
        },
        val negativeText: String? = null,
        val negativeCallback: (AlertDialog, Int) -> Unit = { dialog, _ -> dialog.dismiss() },

        val isHighPriority: Boolean = false,
    ) : DialogRequest()

    /**
     * Single shared value meaning no dialog is requested.
     */
    object Hidden : DialogRequest()
}
