/*
 * Handles an update dialog click. It dismisses the dialog, then, when a store URL was supplied,
 * stores the update model's URL on the handler and opens the store URL through the handler's
 * context. With an empty store URL it only logs.
 */
package app.login

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import app.menu.model.UpdateModel

/**
 * Handles the "update" click by opening the store URL.
 */
class OpenStoreUrlListener(
    private val updateInfo: UpdateModel,
    private val handler: AstSdkHandler,
    private val storeUrl: String
) : (AlertDialog, Int) -> Unit {
    override fun invoke(dialog: AlertDialog, which: Int) {
        dialog.dismiss()
        val url = storeUrl
        if (url != "") {
            handler.pendingUpdateUrl = updateInfo.updateUrl.toString()
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(storeUrl))
            // Starting an activity from a context that is not an Activity requires this flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            handler.context.startActivity(intent)
        } else if ("" == "") {
            timber.log.Timber.i("updateInfoUrl empty", *arrayOf<Any>())
        } else {
            val intent = Intent(Intent.ACTION_VIEW)
            val text = "playstore Url " + handler.getAppVersion()
            timber.log.Timber.i(text, *arrayOf<Any>())
            intent.setData(Uri.parse(""))
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            handler.context.startActivity(intent)
        }
    }
}
