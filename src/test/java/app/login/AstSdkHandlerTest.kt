/*
 * Drives the real AstSdkHandler with the request models that screens send, then waits for what the
 * handler posts. Screen models arrive on deviceLiveData and popups on transactionLiveData.
 * SdkHarness is given activation codes for bob and carol and a pending PAYMENT transaction for
 * carol, and each test starts once initSdk has shown the splash screen. Results arrive from other
 * threads, so the helpers repeatedly idle the Robolectric main looper and poll until a model of
 * the wanted type appears. Stored users are read through UserRepository on a separate thread. The
 * database instance is cleared before each test and closed after it, once the handler's background
 * work has stopped.
 */
package app.login

import android.app.AlertDialog
import android.os.Looper
import app.menu.model.screen.FragmentModel
import app.menu.model.screen.LoginSelectionFragmentModel
import app.menu.model.screen.MenuFragmentModel
import app.menu.model.screen.OtpWhenOnlineFragmentModel
import app.menu.model.screen.SplashModel
import app.sdk.model.ChangePinSdkRequest
import app.sdk.model.ChangeUserAliasSdkRequest
import app.sdk.model.DoActivationSdkModel
import app.sdk.model.DoDeactivateUserSdkModel
import app.sdk.model.DoLoginSdkModel
import app.sdk.model.DoLogoutSdkModel
import app.sdk.model.PinRequiredSdkRequest
import app.sdk.model.SetUserIdForOfflineOtpGenSdkRequest
import app.sdk.model.TransactionSdkRequest
import app.sdk.selrira.SdkHarness
import app.ui.model.activation.ActivationChangeNameModel
import app.ui.model.transaction.TransactionPinRequiredModel
import app.ui.model.transaction.TransactionTypeExpandableModel
import app.ui.state.DialogRequest
import app.ui.state.StatusType
import app.ui.state.TimerManager
import app.user.model.User
import app.viewmodel.TransactionHeaderViewModel
import com.selrira.consors.datasource.AppDatabase
import com.selrira.midapp.ast.api.enums.AstConfirmation
import d.a.a.navigation.ActivationSource
import d.a.a.navigation.LoginState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The requests the screens send, through the real AstSdkHandler, the SDK layer and its stand-in. */
@RunWith(RobolectricTestRunner::class)
class AstSdkHandlerTest {
    private val app = RuntimeEnvironment.getApplication()
    private val repository = UserRepository(app)
    private lateinit var handler: AstSdkHandler
    private val screens = mutableListOf<FragmentModel>()
    private val popups = mutableListOf<DialogRequest.ShowPopup>()
    private val worker = Executors.newSingleThreadExecutor()

    /**
     * Runs the read on the single worker thread and blocks until it returns the user, or null if
     * none is stored.
     */
    private fun user(id: String): User? = worker.submit(Callable { repository.getUser(id) }).get()

    @Before
    fun start() {
        // The key is set before anything opens the database.
        AppDatabase.setKey("stand-in-db-key")
        // the handler's last database work of an earlier test may have opened its database again
        AppDatabase.instance = null
        // Sets the activation code for bob and for carol, and a pending transaction for carol
        // only.
        SdkHarness("activation.bob=ACT-CODE-9", "activation.carol=ACT-CODE-7", "transaction.carol=$PAYMENT")
        handler = AstSdkHandler(app, repository)
        // Every event is consumed once and collected. The !! and the cast assume that each device
        // event has content and that each transaction event is a popup.
        handler.deviceLiveData.observeForever { screens += it.consume()!! }
        handler.transactionLiveData.observeForever { popups += it.consume() as DialogRequest.ShowPopup }
        handler.initSdk(app)
        assertEquals(SplashModel(), await { screens.lastOrNull() })
    }

    @After
    fun close() {
        // the handler's database work the last step started ends first (else it opens this test's database again for the next)
        var quiet = 0
        // Waits up to 3000 rounds of 10 ms, about 30 seconds, until no thread named
        // "DefaultDispatcher-worker" has been RUNNABLE for 20 rounds in a row, about 200 ms. Any
        // busy round resets the count to zero.
        for (round in 1..3000) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
            val busy = Thread.getAllStackTraces().keys.any { it.name.startsWith("DefaultDispatcher-worker") && it.state == Thread.State.RUNNABLE }
            quiet = if (busy) 0 else quiet + 1
            if (quiet == 20) break
        }
        AppDatabase.instance?.close()
        AppDatabase.instance = null
        worker.shutdown()
    }

    /**
     * Tries up to 1500 times, 10 ms apart, about 15 seconds. Each try idles the main looper first,
     * so values posted to the LiveData reach the observers. The first non-null result is returned,
     * and if none comes an AssertionError is thrown.
     */
    private fun <T> await(what: () -> T?): T {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            what()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Clearing first means a model left over from an earlier step cannot satisfy the wait. Screens
     * of other types shown in between are skipped.
     */
    private inline fun <reified T : FragmentModel> next(request: () -> Unit): T {
        screens.clear()
        request()
        return await { screens.filterIsInstance<T>().lastOrNull() }
    }

    private fun nextPopup(request: () -> Unit): DialogRequest.ShowPopup {
        popups.clear()
        request()
        return await { popups.lastOrNull() }
    }

    /**
     * Activates with the alias "<user>'s phone", the shared PIN and an empty fourth argument, then
     * waits for the naming screen.
     */
    private fun activate(user: String, code: String) = next<ActivationChangeNameModel> {
        handler.onDoAuthTransaction(DoActivationSdkModel(user, "$user's phone", PIN.toCharArray(), CharArray(0), code.toCharArray()))
    }

    private fun login(user: String, pin: String) = handler.onDoAuthTransaction(DoLoginSdkModel(user, pin.toCharArray()))

    @Test
    fun activationWithUserIdCodeAndPinStoresTheUserAndAsksForItsName() {
        val model = activate("bob", "ACT-CODE-9")
        assertEquals(listOf("bob", "bob's phone", "ACT-CODE-9", ActivationSource.FROM_POST_LOGIN_MENU),
            listOf(model.userId, model.userAlias, model.actCode, model.callerPage))
        // The user may be stored only after the naming screen appears, so the read is polled.
        val stored = await { user("bob") }
        assertTrue(stored.isActivated)
        assertEquals("bob", handler.sdkToken)

        // the name the user gives is stored, then the menu shows
        next<MenuFragmentModel> {
            // The chosen alias is stored and the activation properties are marked as set before
            // the menu opens.
            handler.onDoAuthTransaction(ChangeUserAliasSdkRequest("Bobby", ActivationSource.FROM_POST_LOGIN_MENU))
        }
        assertEquals("Bobby", user("bob")!!.userAlias)
        assertTrue(user("bob")!!.isActivationPropertiesSet)
    }

    @Test
    fun aWrongActivationCodeShowsTheSdkErrorAndStoresNoUser() {
        val popup = nextPopup {
            // "ACT-CODE-8" is not bob's configured code, so the SDK's error name appears in the
            // popup.
            handler.onDoAuthTransaction(DoActivationSdkModel("bob", "bob", PIN.toCharArray(), CharArray(0), "ACT-CODE-8".toCharArray()))
        }
        assertEquals(StatusType.ERROR, popup.alertType)
        assertTrue(popup.message, popup.message.contains("INVALID_ACTIVATION_CODE"))
        assertNull(user("bob"))
        // its button goes back to the activation choice
        next<SplashModel> { popup.positiveCallback(AlertDialog.Builder(app).create(), 0) }
    }

    @Test
    fun loginWithThePinOpensTheMenuAWrongPinTellsTheTriesLeftLogoutEndsTheSession() {
        activate("bob", "ACT-CODE-9")
        next<LoginSelectionFragmentModel> { handler.logout() }
        assertFalse(handler.loggedIn)

        val popup = nextPopup { login("bob", "999999") }
        assertEquals("Wrong PIN. Tries left: 2", popup.message)
        assertFalse(handler.loggedIn)

        assertEquals(LoginState.POST_LOGIN_ONLINE, next<MenuFragmentModel> { login("bob", PIN) }.menuType)
        assertTrue(handler.loggedIn)
    }

    @Test
    fun anOfflineOtpRequestShowsTheOtpScreenWithTheCode() {
        activate("bob", "ACT-CODE-9")
        next<LoginSelectionFragmentModel> { handler.logout() }
        val otp = next<OtpWhenOnlineFragmentModel> {
            handler.onDoAuthTransaction(SetUserIdForOfflineOtpGenSdkRequest("bob", PIN.toCharArray()))
        }
        // The one-time password has exactly eight digits.
        assertTrue(otp.otp, otp.otp.matches(Regex("\\d{8}")))
        assertEquals(1, otp.atcCounterLeft)
        assertFalse(otp.isUserLoggedIn)
    }

    @Test
    fun aPendingTransactionShowsItsScreenAndConfirmingItWithThePinEndsInTheMenu() {
        // For carol, the nested activate step first waits for the naming screen inside its own
        // next. Her pending transaction then brings up the transaction screen that this outer wait
        // needs.
        val transaction = next<TransactionTypeExpandableModel> { activate("carol", "ACT-CODE-7") }
        assertEquals(PAYMENT, transaction.transactionMessage)
        // The header text "Transfer" comes from the header entry in PAYMENT.
        assertEquals("Transfer", TransactionHeaderViewModel(transaction.transactionMessage).headerText)
        // The timer must have started from TRANSACTION_SECONDS. The takeIf keeps polling while it
        // is still zero.
        assertEquals(AstSdkHandler.TRANSACTION_SECONDS, await { TimerManager.seconds.takeIf { it > 0 } })

        val pinScreen = next<TransactionPinRequiredModel> {
            // Accepting the transaction leads to a PIN screen for carol, and entering the PIN
            // there ends in the online menu.
            handler.onDoAuthTransaction(TransactionSdkRequest(AstConfirmation.OK, transaction.transactionMessage))
        }
        assertEquals("carol", pinScreen.userId)
        val menu = next<MenuFragmentModel> { handler.onDoAuthTransaction(PinRequiredSdkRequest(AstConfirmation.OK, PIN.toCharArray())) }
        assertEquals(LoginState.POST_LOGIN_ONLINE, menu.menuType)
    }

    @Test
    fun changePinTakesTheNewPin() {
        activate("bob", "ACT-CODE-9")
        next<MenuFragmentModel> { handler.onDoAuthTransaction(ChangePinSdkRequest(PIN.toCharArray(), "654321".toCharArray())) }
        next<LoginSelectionFragmentModel> { handler.onDoAuthTransaction(DoLogoutSdkModel()) }
        // After the change, the old PIN is wrong and only "654321" opens the menu.
        assertTrue(nextPopup { login("bob", PIN) }.message.contains("Wrong PIN"))
        next<MenuFragmentModel> { login("bob", "654321") }
    }

    @Test
    fun deletingTheOnlyUserDeactivatesItAndShowsTheActivationChoice() {
        activate("bob", "ACT-CODE-9")
        // Waiting until the user is stored keeps the deletion from racing the activation's own
        // database write.
        await { user("bob") }
        next<SplashModel> { handler.onDoAuthTransaction(DoDeactivateUserSdkModel(true)) }
        assertNull(user("bob"))
        // After deactivation, the repository has no bob and the SDK refuses a login with
        // INVALID_USER_ID.
        assertTrue(nextPopup { login("bob", PIN) }.message.contains("INVALID_USER_ID"))
    }

    companion object {
        const val PIN = "123456"
        /**
         * A one-item expandable payment with an amount of 10.00 EUR and a header titled
         * "Transfer", in English only.
         */
        const val PAYMENT = """{"metadata":{"version":1,"supportedLanguages":["en"],"defaultLanguage":"en","transactionTemplateType":"expandable","type":"payment"},"functionality":{"expandableCount":1},""" +
            """"data":[{"type":"amount","title":{"en":"Amount"},"value":{"en":"10.00"},"suffix":{"en":"EUR"},"priority":1},{"type":"header","title":{"en":"Transfer"},"priority":2}]}"""
    }
}
