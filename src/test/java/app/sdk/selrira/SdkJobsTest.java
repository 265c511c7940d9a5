/*
 * Runs the user's jobs end to end through SdkHarness: activation, login, PIN handling,
 * transactions, offline OTP, properties, deactivation, connection state and information. Each test
 * issues SDK commands and asserts on the recorded callback strings, mostly the newest one of a
 * name. Hooks answer callbacks that ask for input, such as a transaction confirmation or a PIN.
 */
package app.sdk.selrira;

import static app.sdk.selrira.SdkHarness.VD;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.selrira.midapp.ast.api.AstOfflineFunctions;
import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstPropertyOwner;
import com.selrira.midapp.ast.api.enums.AstPropertyType;
import com.selrira.midapp.ast.api.information.AstClientInformation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

/** The user's jobs, through AstSdkHolder, the real main class and the stand-in core. */
@RunWith(RobolectricTestRunner.class)
public class SdkJobsTest {

    @Test
    public void activationWithTheRightCodeLogsIn() throws Exception {
        // The activation code and user match the harness's activation.alice entry, so activation
        // succeeds and the hook installed by activated logs in with PIN 1234.
        SdkHarness h = new SdkHarness().init().activated();
        assertTrue(h.saw("onActivationEnd [VIRTUALDEVICE, OK]"));
        assertTrue(h.saw("onLoginBegin [VIRTUALDEVICE, [alice]]"));
        // The figure after null falls by one with each wrong PIN, starting from 3 here.
        assertEquals("onLoginEnd [VIRTUALDEVICE, OK, alice, null, 3, 0]", h.last("onLoginEnd"));
    }

    @Test
    public void activationWithAWrongCodeFails() throws Exception {
        SdkHarness h = new SdkHarness().init();
        // This code is not the one in the settings for alice.
        h.sdk.doActivation(VD, "1234".toCharArray(), "alice", "ACT-CODE-2".toCharArray());
        assertTrue(h.saw("onActivationEnd [VIRTUALDEVICE, INVALID_ACTIVATION_CODE]"));
        // A failed activation never starts a login.
        assertNull(h.last("onLoginBegin"));
    }

    @Test
    public void wrongPinsCountDownThenLock() throws Exception {
        SdkHarness h = new SdkHarness().init().activated();
        String[] expected = {"INVALID_PIN, alice, null, 2", "INVALID_PIN, alice, null, 1", "PIN_BLOCKED, alice, null, 0"};
        for (String e : expected) {
            h.sdk.doLogin(VD, "9999".toCharArray(), "alice");
            // Each wrong PIN lowers the figure by one; the third wrong PIN gives PIN_BLOCKED with
            // 0.
            assertEquals("onLoginEnd [VIRTUALDEVICE, " + e + ", 0]", h.last("onLoginEnd"));
        }
        h.sdk.doLogin(VD, "1234".toCharArray(), "alice");
        // Once blocked, even the right PIN is refused.
        assertTrue(h.last("onLoginEnd").contains("PIN_BLOCKED"));
    }

    @Test
    public void pendingTransactionIsConfirmedWithThePinOrCancelled() throws Exception {
        SdkHarness h = new SdkHarness().init();
        // The hook is installed before activated, so the transaction offered during the automatic
        // login is cancelled.
        h.hooks.put("onTransactionBegin", a -> h.sdk.doTransactionConfirmation(VD, AstConfirmation.CANCEL));
        h.activated();
        assertTrue(h.saw("onTransactionBegin [VIRTUALDEVICE, Pay 10 EUR to Bob, CONFIRMATION_REQUIRED]"));
        assertEquals("onTransactionEnd [VIRTUALDEVICE, USER_CANCEL]", h.last("onTransactionEnd"));

        SdkHarness ok = new SdkHarness("transaction.alice=Pay 20 EUR to Carol").init();
        ok.hooks.put("onTransactionBegin", a -> ok.sdk.doTransactionConfirmation(VD, AstConfirmation.OK));
        ok.hooks.put("onPinRequiredBegin", a -> ok.sdk.doProvidePin(AstConfirmation.OK, "1234".toCharArray()));
        // Logs in directly, without activated. Confirming the transaction leads to a PIN request
        // for TRANSACTION, which the hook answers with 1234.
        ok.sdk.doLogin(VD, "1234".toCharArray(), "alice");
        assertTrue(ok.saw("onPinRequiredBegin [VIRTUALDEVICE, TRANSACTION]"));
        assertEquals("onTransactionEnd [VIRTUALDEVICE, OK]", ok.last("onTransactionEnd"));
    }

    @Test
    public void offlineOtpDependsOnTheData() throws Exception {
        SdkHarness h = new SdkHarness().init().activated();
        AstOfflineFunctions offline = h.sdk.getOfflineFunctions(h.offline());
        // Generating an OTP asks for the PIN through the offline listener; this hook supplies it
        // each time.
        h.hooks.put("onProvidePinBegin", a -> offline.doProvidePin(AstConfirmation.OK, "1234".getBytes(StandardCharsets.UTF_8)));
        String[] otps = new String[3];
        String[] data = {"challenge-42", "challenge-42", "challenge-43"};
        for (int i = 0; i < 3; i++) {
            offline.doGenerateOtp(data[i].getBytes(StandardCharsets.UTF_8));
            assertTrue(h.last("onGenerateOtpEnd").startsWith("onGenerateOtpEnd [OK, "));
            otps[i] = h.last("onGenerateOtpEnd");
        }
        // The same data gives the same result, and different data gives a different one.
        assertEquals(otps[0], otps[1]);
        assertNotEquals(otps[0], otps[2]);
    }

    @Test
    public void pinChangeTakesTheNewPin() throws Exception {
        SdkHarness h = new SdkHarness().init().activated();
        h.sdk.doPinChange(VD, "1234".toCharArray(), "5678".toCharArray());
        assertEquals("onPinChangeEnd [VIRTUALDEVICE, OK, 3]", h.last("onPinChangeEnd"));
        h.sdk.doLogin(VD, "1234".toCharArray(), "alice");
        // After the change the old PIN is rejected and the new one accepted.
        assertTrue(h.last("onLoginEnd").contains("INVALID_PIN"));
        h.sdk.doLogin(VD, "5678".toCharArray(), "alice");
        assertTrue(h.last("onLoginEnd").contains(", OK, "));
    }

    @Test
    public void userAliasPropertyIsSet() throws Exception {
        SdkHarness h = new SdkHarness().init().activated();
        h.sdk.doSetProperty(VD, AstPropertyOwner.OWNER_USER, "alias", AstPropertyType.UTF8STRING, "Alice's phone".getBytes(StandardCharsets.UTF_8));
        assertEquals("onSetPropertyEnd [VIRTUALDEVICE, OK, 100, 100]", h.last("onSetPropertyEnd"));
    }

    @Test
    public void deactivatedUserIsGone() throws Exception {
        SdkHarness h = new SdkHarness().init().activated();
        h.sdk.doDeactivate(null);
        // With a null argument the end callback lists alice as the deactivated user.
        assertEquals("onDeactivateEnd [OK, [alice]]", h.last("onDeactivateEnd"));
        h.sdk.doLogin(VD, "1234".toCharArray(), "alice");
        // After deactivation, alice is no longer known as a user.
        assertTrue(h.last("onLoginEnd").contains("INVALID_USER_ID"));
    }

    @Test
    public void suspendAndResumeTheServerConnection() throws Exception {
        SdkHarness h = new SdkHarness().init();
        h.sdk.suspend();
        assertEquals("onServerConnection [VIRTUALDEVICE, DISCONNECTED]", h.last("onServerConnection"));
        h.sdk.resume();
        assertEquals("onServerConnection [VIRTUALDEVICE, RECONNECTED]", h.last("onServerConnection"));
    }

    @Test
    public void informationAboutClientAndNode() throws Exception {
        SdkHarness h = new SdkHarness().init().activated();
        AstClientInformation client = h.sdk.getInformation().getClientInformation();
        assertEquals("Two-factor", client.getAppName());
        assertEquals("en", client.getLocale());
        assertEquals("49.50.7", client.getVersionString());
        // 30 is the SERVER_BUSY_TIMEOUT value put into config by the harness; the app name and
        // locale are those passed to init.
        assertEquals(30, client.getServerBusyTimeout());
        assertFalse(client.getSdkVersionString().isEmpty());
        assertTrue(client.getDeviceId() > 0);
        // The node comes from the ssms.node line of the settings file.
        assertEquals("https://node1.example", h.sdk.getInformation().getSsmsInformation().getSsmsNode().getResult());
    }
}
