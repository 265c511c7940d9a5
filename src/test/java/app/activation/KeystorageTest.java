/*
 * Walks the keystorage password through set, open, change and reset on the AstKeystorage the SDK
 * returns, with SdkHarness recording every listener callback as text. r.last(name) gives the
 * latest recorded call of that name with its arguments. The two numbers in open and change results
 * behave as attempts left and a limit of 3: each wrong password lowers the first, the third wrong
 * one blocks until a reset, and a correct open restores 3.
 */
package app.activation;

import static app.sdk.selrira.SdkHarness.utf8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.sdk.selrira.SdkHarness;

import com.selrira.midapp.ast.api.AstKeystorage;
import com.selrira.midapp.ast.api.AstKeystorageListener;
import com.selrira.midapp.ast.sdk.sdkapi.f;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The keystorage's password through the SDK's KeystorageImpl and KeystorageDispatcher. */
@RunWith(RobolectricTestRunner.class)
public class KeystorageTest {

    @Test
    public void passwordIsSetOpenedChangedAndReset() {
        SdkHarness r = new SdkHarness().init();
        AstKeystorage keystorage = r.sdk.getKeystorage(r.recorder(AstKeystorageListener.class));
        keystorage.doOpenKeystorage(utf8("first"));
        // Opening before any password is set reports onPasswordIsNotSet and no open result at all.
        assertEquals("onPasswordIsNotSet null", r.last("onPasswordIsNotSet"));
        assertNull(r.last("onOpenKeystorageEnd"));
        keystorage.doSetPassword(utf8("first"));
        assertEquals("onSetPasswordEnd [OK]", r.last("onSetPasswordEnd"));
        keystorage.doOpenKeystorage(utf8("first"));
        assertEquals("onOpenKeystorageEnd [OK, 3, 3]", r.last("onOpenKeystorageEnd"));
        keystorage.doChangePassword(utf8("first"), utf8("second"));
        assertEquals("onChangePasswordEnd [OK, 3, 3]", r.last("onChangePasswordEnd"));
        // After the change the old password is wrong and costs one attempt, leaving 2.
        keystorage.doOpenKeystorage(utf8("first"));
        assertEquals("onOpenKeystorageEnd [INVALID_PASSWORD, 2, 3]", r.last("onOpenKeystorageEnd"));
        keystorage.doOpenKeystorage(utf8("second"));
        // A correct open restores the count to 3.
        assertEquals("onOpenKeystorageEnd [OK, 3, 3]", r.last("onOpenKeystorageEnd"));
        keystorage.doResetPassword(utf8("third"));
        assertEquals("onResetPasswordEnd [OK]", r.last("onResetPasswordEnd"));
        keystorage.doOpenKeystorage(utf8("third"));
        assertEquals("onOpenKeystorageEnd [OK, 3, 3]", r.last("onOpenKeystorageEnd"));
    }

    @Test
    public void wrongPasswordsCountDownThenBlockUntilReset() {
        SdkHarness r = new SdkHarness().init();
        AstKeystorage keystorage = r.sdk.getKeystorage(r.recorder(AstKeystorageListener.class));
        keystorage.doSetPassword(utf8("secret"));
        keystorage.doSetPassword(utf8("other"));
        // A second set is refused with ALREADY_CREATED, so "secret" stays the password.
        assertEquals("onSetPasswordEnd [ALREADY_CREATED]", r.last("onSetPasswordEnd"));
        String[] expected = {"INVALID_PASSWORD, 2", "INVALID_PASSWORD, 1", "PASSWORD_BLOCKED, 0"};
        for (String e : expected) {
            keystorage.doOpenKeystorage(utf8("other"));
            assertEquals("onOpenKeystorageEnd [" + e + ", 3]", r.last("onOpenKeystorageEnd"));
        }
        // Once blocked, even the right password is refused, and so is a change.
        keystorage.doOpenKeystorage(utf8("secret"));
        assertEquals("onOpenKeystorageEnd [PASSWORD_BLOCKED, 0, 3]", r.last("onOpenKeystorageEnd"));
        keystorage.doChangePassword(utf8("secret"), utf8("new"));
        assertEquals("onChangePasswordEnd [PASSWORD_BLOCKED, 0, 3]", r.last("onChangePasswordEnd"));
        // Reset lifts the block and installs the new password with a full count.
        keystorage.doResetPassword(utf8("new"));
        keystorage.doOpenKeystorage(utf8("new"));
        assertEquals("onOpenKeystorageEnd [OK, 3, 3]", r.last("onOpenKeystorageEnd"));
    }

    @Test
    public void refusedWhileUninitializedWithThePasswordsWiped() {
        SdkHarness r = new SdkHarness().init();
        AstKeystorage keystorage = r.sdk.getKeystorage(r.recorder(AstKeystorageListener.class));
        // After exit the keystorage is uninitialized: each call answers INVALID_STATE, open and
        // change with -1 and 0, and a report carries f's code for the uninitialized state.
        r.sdk.exit(0);
        byte[] old = utf8("secret");
        byte[] changed = utf8("other");
        keystorage.doSetPassword(utf8("secret"));
        keystorage.doOpenKeystorage(utf8("secret"));
        keystorage.doChangePassword(old, changed);
        keystorage.doResetPassword(utf8("secret"));
        assertEquals("onSetPasswordEnd [INVALID_STATE]", r.last("onSetPasswordEnd"));
        assertEquals("onOpenKeystorageEnd [INVALID_STATE, -1, 0]", r.last("onOpenKeystorageEnd"));
        assertEquals("onChangePasswordEnd [INVALID_STATE, -1, 0]", r.last("onChangePasswordEnd"));
        assertEquals("onResetPasswordEnd [INVALID_STATE]", r.last("onResetPasswordEnd"));
        assertEquals("onReport [VIRTUALDEVICE, " + f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a() + "]", r.last("onReport"));
        // The password arrays handed to the refused change come back zeroed, length for length: 6
        // bytes for "secret", 5 for "other".
        assertArrayEquals(new byte[6], old);
        assertArrayEquals(new byte[5], changed);
        // After init again, opening reports no password, since none was ever set in this harness.
        r.init();
        keystorage.doOpenKeystorage(utf8("secret"));
        assertEquals("onPasswordIsNotSet null", r.last("onPasswordIsNotSet"));
    }
}
