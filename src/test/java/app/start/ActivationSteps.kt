package app.start

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.login.UserRepository
import app.user.model.User
import com.mcbbank.mcb2faapps.R
import java.io.File
import kotlin.concurrent.thread

/* The activation flow's steps, as a user takes them, and what the app and the SDK stand-in stored. */

/** From the activation choice: types the user id and the code by hand, then continues. */
fun AppDriver.enterActivationCode(userId: String, code: String) =
    tap(R.id.btn_manual_activation).type(R.id.userid_tet, userId).type(R.id.actcode_tet, code).tap(R.id.continue_btn)

/** From the PIN choice: creates [pin] and confirms it. */
fun AppDriver.createPin(pin: String) =
    tap(R.id.create_new_pin_btn).type(R.id.password_et, pin).type(R.id.confirm_password_et, pin).tap(R.id.continue_btn)

/** On the name screen: gives the user [name]. */
fun AppDriver.nameUser(name: String) = type(R.id.user_alias_tet, name).tap(R.id.change_name_btn)

/** Taps the visible view showing [text] (a menu item). */
fun AppDriver.tapText(text: String): AppDriver {
    fun find(view: View): View? = when {
        view.visibility != View.VISIBLE -> null
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { find(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }
    (find(shown()) ?: throw AssertionError("no \"$text\" among ${texts()}")).performClick()
    return settle()
}

/** The users the app stored (Room, off the main thread as the app reads them). */
fun AppDriver.storedUsers(): List<User> {
    var users = emptyList<User>()
    thread { users = UserRepository(app).getActivatedUsers() }.join()
    return users
}

/** Whether the SDK stand-in activated [userId] on this device. */
fun AppDriver.standInActivated(userId: String) = File(app.filesDir, "sdk-standin/$userId.user").exists()
