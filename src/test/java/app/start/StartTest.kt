/*
 * Runs one first launch end to end under Robolectric with the app's own Application class.
 * AppDriver starts the launcher activity and the phone-state permission dialog is passed. The test
 * then checks that the permission is granted, that no dialog remains, that the splash screen is on
 * top with one back-stack entry, and that both activation choices are offered.
 */
package app.start

import android.Manifest
import android.content.pm.PackageManager
import app.fragments.SplashFragment
import com.mcbbank.mcb2faapps.R
import com.selrira.consors.ConsorsSecurePlusApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The real start: the app's Application, then the manifest's launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ConsorsSecurePlusApplication::class)
class StartTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own driver, and close()
     * ends it after the test.
     */
    private val app = AppDriver()

    @After
    fun close() = app.close()

    @Test
    fun firstLaunchAsksForThePhoneStateThenOffersQrAndManualActivation() {
        app.start()
        app.view<android.view.View>(R.id.continue_btn)
        app.passPermissionDialog()
        assertEquals(PackageManager.PERMISSION_GRANTED, app.activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE))
        assertNull(app.dialog)
        assertTrue(app.fragment is SplashFragment)
        assertEquals(1, app.activity.supportFragmentManager.backStackEntryCount)
        assertTrue(app.texts().toString(), app.texts().containsAll(listOf("Scan activation QR code", "Enter activation code")))
    }
}
