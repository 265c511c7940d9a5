// Stands in for florent37's runtime-permission for Kotlin (com.github.florent37:runtime-permission-kotlin,
// not served by any registry), the members the app calls: the error that askPermission ends in when
// the user refuses a permission. denied: refused, the app may ask again; foreverDenied: refused
// for good (the system shows no rationale), only the settings can grant it.
package com.github.florent37.runtimepermission.kotlin

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class PermissionException(
    private val activity: Activity,
    val denied: List<String>,
    val foreverDenied: List<String>
) : Exception("Permissions refused: ${denied + foreverDenied}") {

    fun hasDenied() = denied.isNotEmpty()

    fun hasForeverDenied() = foreverDenied.isNotEmpty()

    /** Opens the app's page in the system settings, where the user can grant them. */
    fun goToSettings() {
        activity.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
