package app.start

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo

@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class MenuProbeTest {
    private val app = AppDriver("activation.alice01=ACT-CODE-1", "update.status=UPDATE_AVAILABLE")

    @After
    fun close() = app.close()

    private fun show(step: String) = println("### $step: ${app.fragment?.javaClass?.simpleName} dialog=${app.dialog} ${app.texts()} stack=${app.activity.supportFragmentManager.backStackEntryCount}")

    private fun step(name: String, block: () -> Unit) = try { block(); show(name) } catch (e: Throwable) { println("### $name FAILED $e"); e.printStackTrace(System.out) }

    private fun plant() = timber.log.Timber.plant(object : timber.log.Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { if (!message.startsWith("$$") && !message.startsWith("getApp") && !message.startsWith("onInformation")) println("T/ $message") }
    })

    private fun users() = println("### db " + java.util.concurrent.Executors.newSingleThreadExecutor().submit<List<app.user.model.User>> { com.selrira.consors.datasource.AppDatabase.getInstance(app.app).userDao().getActivatedUsers() }.get() + " standin=" + java.io.File(app.app.filesDir, "sdk-standin").list()?.toList())

    @Test
    fun probe() {
        plant()
        app.activateByHand("alice01", "ACT-CODE-1", "123456"); show("restart")
        step("menu") { app.tap(R.id.menu_iv) }
        step("settings") { app.tapLabel("User settings") }
        step("change pin") { app.tapLabel("Change PIN") }
        step("popup pin") { app.type(R.id.password_tet, "123456").tap(R.id.popup_login_btn) }
        step("update ok") { app.tap(R.id.positive_btn_tv) }
        step("short") { app.type(R.id.current_pin_et, "123456").type(R.id.new_pin_et, "123").type(R.id.confirm_pin_et, "123").tap(R.id.change_pin_btn) }
        step("unconfirmed") { app.type(R.id.current_pin_et, "123456").type(R.id.new_pin_et, "654321").type(R.id.confirm_pin_et, "654329").tap(R.id.change_pin_btn) }
        step("wrong current") { app.type(R.id.current_pin_et, "999999").type(R.id.new_pin_et, "654321").type(R.id.confirm_pin_et, "654321").tap(R.id.change_pin_btn) }
        step("dismiss") { app.tap(R.id.positive_btn_tv) }
        step("good") { app.type(R.id.current_pin_et, "123456").type(R.id.new_pin_et, "654321").type(R.id.confirm_pin_et, "654321").tap(R.id.change_pin_btn) }
        step("logout") { app.tap(R.id.logout_btn) }
        step("menu2") { app.tap(R.id.menu_iv) }
        step("settings2") { app.tapLabel("User settings") }
        step("change name") { app.tapLabel("Change user name") }
        step("popup pin2") { app.type(R.id.password_tet, "654321").tap(R.id.popup_login_btn) }
        step("update store") { app.tap(R.id.negative_btn_tv); println("### intent " + shadowOf(app.activity).nextStartedActivity) }
        step("name") { app.type(R.id.user_alias_tet, "Alice").tap(R.id.change_name_btn) }
        step("settings3") { app.tapLabel("User settings") }
        step("delete") { app.tapLabel("Delete user") }
        step("confirm delete") { app.tap(R.id.delete_user_btn) }
        step("db") { users() }
    }

    @Test
    fun probeToggleAndOffline() {
        plant()
        app.activateByHand("alice01", "ACT-CODE-1", "123456")
        app.withFingerprintSensor()
        step("menu") { app.tap(R.id.menu_iv) }
        step("switch") { app.tap(R.id.menu_switch) }
        step("sheet pin") { app.type(R.id.pin_et, "123456").tap(R.id.positive_button_tv) }
        step("update ok") { app.tap(R.id.positive_btn_tv) }
        step("db") { users() }
        step("ok") { app.tap(R.id.positive_btn_tv) }
        step("db") { users() }
        step("menu again") { app.tap(R.id.menu_iv) }
        step("switch2") { app.tap(R.id.menu_switch) }
        step("sheet pin2") { app.type(R.id.pin_et, "123456").tap(R.id.positive_button_tv) }
        step("update ok") { app.tap(R.id.positive_btn_tv) }
        step("ok2") { app.tap(R.id.positive_btn_tv) }
        step("db") { users() }
        step("offline") {
            shadowOf(app.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED))
            app.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); app.settle()
        }
        step("menu offline") { app.tap(R.id.menu_iv) }
        step("close") { app.tap(R.id.menu_btn) }
        step("online") {
            shadowOf(app.app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
            app.app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION)); app.settle()
        }
    }
}
