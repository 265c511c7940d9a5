package app.start

import android.hardware.fingerprint.FingerprintManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.fragments.LoginPopUpDialog
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.datasource.AppDatabase
import org.koin.core.context.stopKoin
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager

/** The steps of the menu and settings jobs: an activated user, the app started anew, taps by label. */

/** Activates [userId] by hand (splash, user id and code, a new [pin]) and starts the app anew. */
fun AppDriver.activateByHand(userId: String, code: String, pin: String): AppDriver {
    start().passPermissionDialog().tap(R.id.btn_manual_activation)
    type(R.id.userid_tet, userId).type(R.id.actcode_tet, code).tap(R.id.continue_btn)
    tap(R.id.create_new_pin_btn)
    type(R.id.password_et, pin).type(R.id.confirm_password_et, pin).tap(R.id.continue_btn)
    return startAnew()
}

/** Ends the app as its process would end, then starts it again (the users stay). */
fun AppDriver.startAnew(): AppDriver {
    controller.pause().stop().destroy()
    settle()
    controller.get().viewModelStore.clear()
    stopKoin()
    AppDatabase.instance?.close()
    AppDatabase.instance = null
    LoginPopUpDialog.fingerprintPrompted = false
    app.onCreate()
    return start()
}

/** The device has a fingerprint sensor with an enrolled finger. */
fun AppDriver.withFingerprintSensor() = apply {
    Shadow.extract<ShadowFingerprintManager>(app.getSystemService(FingerprintManager::class.java)).apply {
        setIsHardwareDetected(true)
        setDefaultFingerprints(1)
    }
}

/** The shown view labelled [text]. */
fun AppDriver.labelled(text: String): View =
    findLabel(shown(), text) ?: throw AssertionError("no \"$text\" among ${texts()}")

private fun findLabel(view: View, text: String): View? {
    if (view.visibility != View.VISIBLE) return null
    if (view is TextView && view.text.toString() == text) return view
    if (view is ViewGroup) for (i in 0 until view.childCount) findLabel(view.getChildAt(i), text)?.let { return it }
    return null
}

fun AppDriver.tapLabel(text: String): AppDriver {
    labelled(text).performClick()
    return settle()
}
