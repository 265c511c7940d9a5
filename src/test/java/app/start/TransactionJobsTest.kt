/*
 * Checks how each kind of pending transaction message is shown and answered after a fresh
 * activation. activateWith builds an AppDriver from key=value settings that name the user's
 * activation code and the one pending message. It then runs start, the permission dialog,
 * activation and PIN creation in that order, so each test begins on the screen the message
 * selects. The tests tap through that screen and the PIN screen, then compare recorded(), the
 * answers saved in the user's file, with the expected status. The JSON constants in the companion
 * decide which fragment appears.
 */
package app.start

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.fragments.LoginSelectionFragment
import app.fragments.MenuFragment
import app.fragments.TransactionDisplayFragment
import app.fragments.TransactionPinRequiredFragment
import app.fragments.TransactionTypeExpandableFragment
import app.fragments.TransactionTypeFragment
import app.fragments.TransactionTypeLoginFragment
import app.fragments.TransactionTypeOtherCaseFragment
import app.fragments.TransactionTypeTextFragment
import app.login.AstSdkHandler
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import com.selrira.consors.datasource.AppDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File
import java.time.Duration
import java.util.Properties

/**
 * Transaction confirmation, each from the real start: the stand-in holds a pending
 * transaction for alice01, who activates this device with a new PIN; the transaction then shows.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class TransactionJobsTest {
    /**
     * Assigned by activateWith, which every test calls first; close() reads it after each test.
     */
    private lateinit var app: AppDriver

    @After
    fun close() = app.close()

    /** Activates alice01 (PIN 123456) with [message] pending; returns once its screen shows. */
    private fun activateWith(message: String, vararg settings: String): AppDriver {
        // a worker of an earlier test may have opened its database again after that test closed it
        AppDatabase.instance = null
        // The extra settings are appended to the two fixed ones; the text-transaction test passes
        // update.status=UPDATE_AVAILABLE, which SdkInterface.doLogin reports after a correct PIN.
        app = AppDriver("activation.alice01=ACT-CODE-1", "transaction.alice01=$message", *settings)
        // Each step returns the driver, so the chain ends on whatever screen the pending message
        // opens once the PIN is created.
        return app.start().passPermissionDialog().enterActivationCode("alice01", "ACT-CODE-1").createPin(PIN)
    }

    /** The answers the stand-in recorded for alice01's transactions. */
    private fun recorded(): List<Any> = Properties().apply {
        // Properties is a hash table, so the order of these values is not fixed; every assertion
        // on this list expects at most one answer, which keeps the comparison stable.
        File(app.app.filesDir, "sdk-standin/alice01.user").inputStream().use { load(it) }
    }.filterKeys { it.toString().startsWith("answered.") }.values.toList()

    /** Accepts on the PIN screen with [pin]. */
    private fun confirmWithPin(pin: String = PIN) {
        // The fragment's toString is the failure message, so a failure names the screen that
        // showed instead.
        assertTrue(app.fragment.toString(), app.fragment is TransactionPinRequiredFragment)
        app.type(R.id.pin_tv, pin).tap(R.id.accept_btn)
    }

    /**
     * Reads only the rows the RecyclerView has laid out (childCount), not the adapter's items;
     * each row joins the trimmed texts of its visible title and content with one space, so a row
     * with both visible reads "title content".
     */
    private fun rows(): List<String> = app.view<RecyclerView>(R.id.trans_recyclerview).let { list ->
        (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // The !! fails the test with a NullPointerException if a row lacks either view.
            listOf(R.id.title_tv, R.id.content).map { row.findViewById<TextView>(it)!! }
                .filter { it.visibility == View.VISIBLE }.joinToString(" ") { it.text.trim() }
        }
    }

    @Test
    fun aLoginTransactionShowsItsHeaderAndRejectingItSendsCancel() {
        activateWith(LOGIN)
        assertTrue(app.fragment.toString(), app.fragment is TransactionTypeLoginFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Log in to web banking?", "Yes, log in", "No")))
        app.tap(R.id.decline_btn)
        // Declining records USER_CANCEL as the only answer, and the menu follows.
        assertEquals(listOf("USER_CANCEL"), recorded())
        assertTrue(app.fragment is MenuFragment)
    }

    /** Left unanswered, it is answered with TIMEOUT when its countdown runs out (the stand-in records no answer), and the login choice shows. */
    @Test
    fun anOtherCaseTransactionShowsItsFieldsAndTimesOut() {
        activateWith(OTHER)
        assertTrue(app.fragment.toString(), app.fragment is TransactionTypeOtherCaseFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("New device", "Allow", "Deny")))
        // Advances the main looper's clock by the whole countdown, so its delayed callbacks run
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(AstSdkHandler.TRANSACTION_SECONDS.toLong()))
        app.settle()
        assertTrue(app.fragment.toString(), app.fragment is LoginSelectionFragment)
        assertEquals(emptyList<Any>(), recorded())
    }

    @Test
    fun anExpandableTransactionListsItsItemsAndShowsMoreOnATap() {
        activateWith(EXPANDABLE)
        assertTrue(app.fragment.toString(), app.fragment is TransactionTypeExpandableFragment)
        // expandableCount 2 shows only the first two items, the ones with the highest priorities,
        // 9 and 8.
        assertEquals(listOf("Standing order", "Amount EUR 250.00"), rows())
        app.tap(R.id.moreTextview)
        // After the tap all four show in falling priority (9, 8, 7, 6); the last item has an empty
        // title, and its row reads only "Every month".
        assertEquals(listOf("Standing order", "Amount EUR 250.00", "Recipient Bob Builder", "Every month"), rows())
        // The same view toggles, and its text now offers to collapse the list.
        assertEquals("Less details", app.view<TextView>(R.id.moreTextview).text)
        app.tap(R.id.accept_btn)
        confirmWithPin()
        assertEquals(listOf("OK"), recorded())
    }

    /** The update prompt shows over it; its OK leaves the transaction on screen (not the name screen it held back). */
    @Test
    fun aTextTransactionShowsItsTextAndIsConfirmed() {
        activateWith("Pay 10 EUR to Bob", "update.status=UPDATE_AVAILABLE")
        // The update prompt comes first; tapping its OK reveals the transaction screen beneath it.
        assertTrue(app.texts().toString(), "A new version of the app is available." in app.texts())
        app.tapText("OK")
        assertTrue(app.fragment.toString(), app.fragment is TransactionTypeTextFragment)
        assertTrue(app.texts().toString(), app.texts().contains("Pay 10 EUR to Bob"))
        app.tap(R.id.accept_btn)
        confirmWithPin()
        assertEquals(listOf("OK"), recorded())
        assertTrue(app.fragment is MenuFragment)
    }

    @Test
    fun aTransferShowsAmountAndRecipient() {
        activateWith(TRANSFER)
        assertTrue(app.fragment.toString(), app.fragment is TransactionTypeFragment)
        // The message lists its items as text, amount (priority 1), header (priority 2), but the
        // rows run header, amount, text: higher priority first, and an item without a priority
        // last.
        assertEquals(listOf("Transfer", "Amount EUR 75.50", "Recipient Carol Smith"), rows())
        app.tap(R.id.accept_btn)
        confirmWithPin()
        assertEquals(listOf("OK"), recorded())
    }

    @Test
    fun acceptingAsksForThePinAnEmptyPinShowsItsErrorThePinConfirms() {
        activateWith(LOGIN)
        app.tap(R.id.accept_btn)
        // An empty PIN keeps the PIN screen open with its error and sends nothing, as the next two
        // lines check.
        confirmWithPin("")
        assertEquals("Please enter your PIN.", app.view<TextView>(R.id.trans_pin_error_tv).text)
        assertEquals(emptyList<Any>(), recorded())
        confirmWithPin()
        assertEquals(listOf("OK"), recorded())
        assertTrue(app.fragment is MenuFragment)
    }

    @Test
    fun displayDataShowsOnTheDisplayScreen() {
        activateWith(DISPLAY)
        assertTrue(app.fragment.toString(), app.fragment is TransactionDisplayFragment)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Please authorise this order", "Order", "Buy", "Shares", "100")))
        app.tap(R.id.decline_btn)
        assertEquals(listOf("USER_CANCEL"), recorded())
    }

    @Test
    fun aTransactionThatDoesNotParseShowsAsItCame() {
        activateWith(BROKEN)
        assertTrue(app.fragment.toString(), app.fragment is TransactionDisplayFragment)
        assertTrue(app.texts().toString(), app.texts().contains(BROKEN))
        assertEquals(View.GONE, app.view<View>(R.id.recyclerview).visibility)
    }

    @Test
    fun displayDataWhoseEntriesHoldNoValueShowsAsItCame() {
        activateWith(NO_VALUES)
        assertTrue(app.fragment.toString(), app.fragment is TransactionDisplayFragment)
        assertTrue(app.texts().toString(), app.texts().contains(NO_VALUES))
        assertEquals(View.GONE, app.view<View>(R.id.recyclerview).visibility)
    }

    @Test
    fun aJsonWithNeitherTransactionNorDisplayDataShowsAsItCame() {
        activateWith(UNLISTED)
        assertTrue(app.texts().toString(), app.texts().contains(UNLISTED))
        app.tap(R.id.decline_btn)
        assertEquals(listOf("USER_CANCEL"), recorded())
    }

    @Test
    fun aWrongPinTellsTheTriesLeftAndTheRightOneThenConfirms() {
        activateWith(LOGIN)
        app.tap(R.id.accept_btn)
        confirmWithPin("999999")
        // The first wrong PIN leaves two tries; nothing is recorded, because the transaction stays
        // open and the PIN is asked for again.
        assertTrue(app.texts().toString(), "Wrong PIN. Tries left: 2" in app.texts())
        // Closes the wrong-PIN dialog so the PIN screen takes input again.
        app.tap(R.id.positive_btn_tv)
        assertEquals(emptyList<Any>(), recorded())
        confirmWithPin()
        assertEquals(listOf("OK"), recorded())
        assertTrue(app.fragment is MenuFragment)
    }

    @Test
    fun cancellingOnThePinScreenRejects() {
        activateWith(LOGIN)
        // Cancel on the PIN screen records USER_CANCEL, the same answer as declining before it.
        app.tap(R.id.accept_btn).tap(R.id.cancel_btn)
        assertEquals(listOf("USER_CANCEL"), recorded())
        assertTrue(app.fragment.toString(), app.fragment is MenuFragment)
    }

    @Test
    fun threeWrongPinsBlockThePinAndEndTheTransaction() {
        activateWith(LOGIN)
        app.tap(R.id.accept_btn)
        // Two wrong PINs count the tries down from 2 to 1; the third, below the loop, blocks the
        // PIN.
        for (triesLeft in 2 downTo 1) {
            confirmWithPin("999999")
            assertTrue(app.texts().toString(), "Wrong PIN. Tries left: $triesLeft" in app.texts())
            app.tap(R.id.positive_btn_tv)
        }
        confirmWithPin("999999")
        assertTrue(app.texts().toString(), "Your PIN is blocked." in app.texts())
        // Blocking ends the transaction with PIN_BLOCKED as its recorded answer, and its dialog
        // leads to the login choice.
        assertEquals(listOf("PIN_BLOCKED"), recorded())
        app.tap(R.id.positive_btn_tv)
        assertTrue(app.fragment.toString(), app.fragment is LoginSelectionFragment)
    }

    companion object {
        const val PIN = "123456"
        /**
         * A fragment, not a whole object: it leaves the metadata object open, so each message
         * closes it after adding its own type; {$META,"type":"login"} gives metadata whose type is
         * login.
         */
        private const val META = """"metadata":{"version":1,"supportedLanguages":["en"],"defaultLanguage":"en","transactionTemplateType":"t""""
        const val LOGIN = """{$META,"type":"login"},"data":[{"type":"page_header","title":{"en":"Log in to web banking?"}},""" +
            """{"type":"button","accept":{"en":"Yes, log in"},"deny":{"en":"No"}}]}"""
        const val OTHER = """{$META,"type":"device"},"data":[{"type":"header","title":{"en":"New device"}},""" +
            """{"type":"button","accept":{"en":"Allow"},"deny":{"en":"Deny"}}]}"""
        /**
         * functionality.expandableCount 2 limits the first view to two items.
         */
        const val EXPANDABLE = """{$META,"type":"payment"},"functionality":{"expandableCount":2},"data":[""" +
            """{"type":"header","title":{"en":"Standing order"},"priority":9},{"type":"amount","title":{"en":"Amount"},"value":{"en":"250.00"},"suffix":{"en":"EUR"},"priority":8},""" +
            """{"type":"text","title":{"en":"Recipient"},"value":{"en":"Bob Builder"},"priority":7},{"type":"text","value":{"en":"Every month"},"title":{"en":""},"priority":6}]}"""
        const val TRANSFER = """{$META,"type":"payment"},"data":[{"type":"text","title":{"en":"Recipient"},"value":{"en":"Carol Smith"}},""" +
            """{"type":"amount","title":{"en":"Amount"},"value":{"en":"75.50"},"suffix":{"en":"EUR"},"priority":1},{"type":"header","title":{"en":"Transfer"},"priority":2}]}"""
        /**
         * A second format without metadata: an introduction text and key/valueText pairs, both
         * with the _en suffix.
         */
        const val DISPLAY = """{"introduction1_en":"Please authorise this order","authorizationData_en":[{"key":"Order","valueText":"Buy"},{"key":"Shares","valueText":"100"}]}"""
        /**
         * Its one entry has a key but no valueText, so the message shows as raw text and the list
         * stays hidden.
         */
        const val NO_VALUES = """{"authorizationData_en":[{"key":"Order"}]}"""
        /**
         * Holds neither transaction data nor display data, so it also shows as raw text.
         */
        const val UNLISTED = """{"orderId":"ORD-7781","amount":"12.00"}"""
        /**
         * Breaks off inside an object, leaving the data array and the outer object unclosed, so it
         * cannot parse.
         */
        const val BROKEN = """{$META,"type":"payment"},"data":[{"type":"amount","title":{"en":"Amount"}"""
    }
}
