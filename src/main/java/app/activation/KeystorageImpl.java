/*
 * Carries out the four keystorage password commands. Each one checks the session state, then
 * either forwards to the SDK or answers the listener at once with INVALID_STATE. Password buffers
 * are zeroed on both paths; on the normal path this happens only after the SDK call returns.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstKeystorage;
import com.selrira.midapp.ast.api.AstKeystorageListener;
import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import app.ui.helpers.ViewUtils;

import java.util.Arrays;

public final class KeystorageImpl implements AstKeystorage {

    public AstKeystorageListener listener;
    public final SdkInterface sdk;
    public AstSdkListener sdkListener;
    public final com.selrira.midapp.ast.sdk.sdkapi.e session;
    public static final String TAG = Logger.simpleName(com.selrira.midapp.ast.sdk.sdkapi.e.class);


    /**
     * Each instance creates its own SdkInterface. The two listeners are stored as given and are
     * called only on the uninitialized path.
     */
    public KeystorageImpl(com.selrira.midapp.ast.sdk.sdkapi.e session, AstKeystorageListener listener, AstSdkListener sdkListener) {
        this.sdk = new SdkInterface();
        this.session = session;
        this.listener = listener;
        this.sdkListener = sdkListener;
    }


    // Overwrites the given buffer with zeros
    public static void wipe(byte[] data) {
        // Null is skipped, so callers can pass a missing password without checking it first.
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }


    @Override
    public void doChangePassword(byte[] oldPassword, byte[] newPassword) {
        // On this path the SDK is never called. The passwords are zeroed first, then the listener
        // gets INVALID_STATE with -1 tries left and 0 maximum. Next the SDK listener gets the
        // unexpected-state report, and a device command is sent before returning.
        if (this.session.a() == com.selrira.midapp.ast.sdk.sdkapi.InitializationState.UNINITIALIZED) {
            Logger.LOG.begin(TAG).appendCode(10317).endLine();
            wipe(oldPassword);
            wipe(newPassword);
            this.listener.onChangePasswordEnd(AstStatus.INVALID_STATE, -1, 0);
            this.sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, com.selrira.midapp.ast.sdk.sdkapi.f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10318);
            return;
        }
        // Wiping follows the call, so the caller's arrays hold zeros afterwards and must not be
        // reused as passwords.
        this.sdk.doChangePassword(oldPassword, newPassword);
        wipe(oldPassword);
        wipe(newPassword);
    }


    @Override
    public void doOpenKeystorage(byte[] password) {
        // Same guard as doChangePassword, with its own log codes; only the single password is
        // wiped.
        if (this.session.a() == com.selrira.midapp.ast.sdk.sdkapi.InitializationState.UNINITIALIZED) {
            Logger.LOG.begin(TAG).appendCode(10313).endLine();
            wipe(password);
            this.listener.onOpenKeystorageEnd(AstStatus.INVALID_STATE, -1, 0);
            this.sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, com.selrira.midapp.ast.sdk.sdkapi.f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10314);
            return;
        }
        this.sdk.doOpenKeystorage(password);
        wipe(password);
    }


    @Override
    public void doResetPassword(byte[] password) {
        // Reset and set report only INVALID_STATE to the listener, with no try counts.
        if (this.session.a() == com.selrira.midapp.ast.sdk.sdkapi.InitializationState.UNINITIALIZED) {
            Logger.LOG.begin(TAG).appendCode(10319).endLine();
            wipe(password);
            this.listener.onResetPasswordEnd(AstStatus.INVALID_STATE);
            this.sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, com.selrira.midapp.ast.sdk.sdkapi.f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10320);
            return;
        }
        this.sdk.doResetPassword(password);
        wipe(password);
    }


    @Override
    public void doSetPassword(byte[] password) {
        // Same early-exit path as doResetPassword, logged with its own codes.
        if (this.session.a() == com.selrira.midapp.ast.sdk.sdkapi.InitializationState.UNINITIALIZED) {
            Logger.LOG.begin(TAG).appendCode(10315).endLine();
            wipe(password);
            this.listener.onSetPasswordEnd(AstStatus.INVALID_STATE);
            this.sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, com.selrira.midapp.ast.sdk.sdkapi.f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10316);
            return;
        }
        this.sdk.doSetPassword(password);
        wipe(password);
    }
}
