package app.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.firebase.provider.FirebaseInitProvider
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.datasource.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * Starts the app as Android does and drives it as a user would. The Application is the one the
 * test names in `@Config(application = ...)`; [settings] are the SDK stand-in's settings lines
 * (none: `-Dsdk.standin.settings` stays as it is). Call [close] after each test.
 */
class AppDriver(vararg settings: String) {
    val app = RuntimeEnvironment.getApplication()
    lateinit var controller: ActivityController<out FragmentActivity>
    val activity: FragmentActivity get() = controller.get()

    init {
        if (settings.isNotEmpty()) settings(*settings)
    }

    /** Replaces the SDK stand-in's settings with [lines] (it reads them anew on each request). */
    fun settings(vararg lines: String) = apply {
        val file = File.createTempFile("sdk-settings", ".properties").apply { deleteOnExit() }
        file.writeText(lines.joinToString("\n", postfix = "\n"))
        System.setProperty("sdk.standin.settings", file.path)
    }

    /** Starts Firebase's provider and the manifest's launcher activity, [extras] in its intent. */
    fun start(extras: Map<String, String> = emptyMap()): AppDriver {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, app.packageName + ".firebaseinitprovider")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<FragmentActivity>
        controller = Robolectric.buildActivity(type, intent).setup()
        return settle()
    }

    /** Grants [permissions] up front, as a user who granted them before. */
    fun grant(vararg permissions: String) = apply { shadowOf(app).grantPermissions(*permissions) }

    /** Answers the system's permission request the app started, as a user who grants it. */
    fun grantAsked(): AppDriver {
        val request = shadowOf(activity).nextStartedActivityForResult ?: throw AssertionError("no permission request")
        val permissions = request.intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
        grant(*permissions)
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent()
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
            .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(permissions.size) { PackageManager.PERMISSION_GRANTED }))
        return settle()
    }

    /** First launch: continues the permission dialog and grants what the app then asks for. */
    fun passPermissionDialog() = tap(R.id.continue_btn).grantAsked()

    /** Runs the main looper until it and the coroutine and Room workers are quiet for a while. */
    fun settle(): AppDriver {
        val looper = shadowOf(Looper.getMainLooper())
        var quiet = 0
        repeat(3000) {
            looper.idle()
            Thread.sleep(10)
            quiet = if (looper.isIdle && !workersBusy()) quiet + 1 else 0
            if (quiet == 20) return this
        }
        throw AssertionError("the app did not settle")
    }

    private fun workersBusy() = Thread.getAllStackTraces().keys.any {
        (it.name.startsWith("DefaultDispatcher-worker") || it.name.startsWith("arch_disk_io")) && it.state == Thread.State.RUNNABLE
    }

    /** The dialog on top (pop-up, bottom sheet, permission dialog), if one shows. */
    val dialog: Dialog? get() = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing }

    /** The screen in the activity's fragment host. */
    val fragment: Fragment? get() = activity.supportFragmentManager.findFragmentById(R.id.fragment_host)

    /** The views of what is shown on top: the dialog if one shows, else the screen. */
    fun shown(): View = dialog?.window?.decorView ?: fragment?.view ?: activity.window.decorView

    fun <T : View> view(id: Int): T = shown().findViewById(id)
        ?: throw AssertionError("no view ${app.resources.getResourceEntryName(id)} among ${texts()}")

    fun tap(id: Int): AppDriver {
        view<View>(id).performClick()
        return settle()
    }

    fun type(id: Int, text: String): AppDriver {
        view<EditText>(id).setText(text)
        return settle()
    }

    /** The texts of the visible views shown on top, in layout order. */
    fun texts(): List<String> = mutableListOf<String>().also { collect(shown(), it) }

    private fun collect(view: View, into: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into += view.text.toString()
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    /** Ends the activity, Koin and the database, so the next test can start the app again. */
    fun close() {
        if (::controller.isInitialized) controller.pause().stop().destroy()
        // what the ending started (the login choice's logout, its start page) ends before the database closes
        runCatching { settle() }
        stopKoin()
        AppDatabase.instance?.close()
        AppDatabase.instance = null
    }
}
