/*
 * Front end for the identity operations: create, delete, export, certificate retrieval and import.
 * Every method first checks sdk.a(). When it reports UNINITIALIZED, the method sends INVALID_STATE
 * to the messaging listener and a report to the SDK listener on the calling thread, and makes no
 * native call. Otherwise the work goes to the native SdkInterface, whose methods return nothing
 * here. Export and import also validate the key mode and then the password through Version before
 * converting the password to UTF-8 bytes from a SecureString, which is wiped in a finally block.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstKeyMode;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.AstMessaging;
import com.selrira.midapp.ast.api.messaging.AstMessagingListener;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;
import com.selrira.midapp.ast.sdk.sdkapi.f;
import com.selrira.midapp.ast.sdk.sdkapi.InitializationState;

import static app.activation.Logger.LOG;
import static app.ui.helpers.ViewUtils.sendDeviceCommand;

public final class MessagingImpl implements AstMessaging {

    public static final String TAG = Logger.simpleName(e.class);
    /**
     * nativeSdk is created here and performs the operations. sdk is supplied by the caller and is
     * only queried for its initialization state.
     */
    public final SdkInterface nativeSdk;
    public final e sdk;
    public final AstMessagingListener messagingListener;
    public final AstSdkListener sdkListener;

    public MessagingImpl(final e sdk, final AstMessagingListener messagingListener, final AstSdkListener sdkListener) {
        this.nativeSdk = new SdkInterface();
        this.sdk = sdk;
        this.messagingListener = messagingListener;
        this.sdkListener = sdkListener;
    }

    @Override
    public final void doCreateIdentity() {
        // In the uninitialized branch the listener receives null for both arrays, so listener code
        // must accept nulls on this path.
        if(sdk.a() == InitializationState.UNINITIALIZED) {
            sendDeviceCommand(LOG, TAG, 10564);
            messagingListener.onCreateIdentityEnd(AstStatus.INVALID_STATE, null, null);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            sendDeviceCommand(LOG, TAG, 10565);
        } else {
            nativeSdk.doCreateIdentity();
        }
    }

    @Override
    public final void doDeleteIdentity() {
        if(sdk.a() == InitializationState.UNINITIALIZED) {
            sendDeviceCommand(LOG, TAG, 10584);
            messagingListener.onDeleteIdentityEnd(AstStatus.INVALID_STATE);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            sendDeviceCommand(LOG, TAG, 10585);
        } else {
            nativeSdk.doDeleteIdentity();
        }
    }

    /**
     * Each failure path makes exactly one listener call and one report, then returns. A call that
     * passes both checks produces no direct listener call here.
     */
    @Override
    public final void doExportIdentity(AstKeyMode keyMode, char[] password) {
        if(sdk.a() == InitializationState.UNINITIALIZED) {
            sendDeviceCommand(LOG, TAG, 10566);
            messagingListener.onExportIdentityEnd(AstStatus.INVALID_STATE, null);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            LOG.begin(TAG).appendCode(10567).endLine();
        } else {

            // check key mode or initiate error
            try {
                // The key mode is checked before the password, so a request with both invalid
                // reports only the key mode error.
                Version.checkKeyMode(keyMode);
            } catch (SdkException sdkException) {
                sendDeviceCommand(LOG, TAG, 10568);
                // The status and report come from the app-package SdkException thrown by Version,
                // so the outcome depends on which check failed.
                messagingListener.onExportIdentityEnd(sdkException.getStatus(), null);
                sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, sdkException.getError().a());
                LOG.begin(TAG).appendCode(10569).endLine();
                return;
            }

            // check password or initiate error
            try {
                Version.checkPrintable(password);
            } catch (SdkException sdkException) {
                sendDeviceCommand(LOG, TAG, 10570);
                messagingListener.onExportIdentityEnd(sdkException.getStatus(), null);
                sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, sdkException.getError().a());
                LOG.begin(TAG).appendCode(10571).endLine();
                return;
            }

            // get secure string reference for operation
            final SecureString s = new SecureString(password);

            // The finally block wipes the SecureString on every path once it exists, whether the
            // native call returns or throws.
            try {
                LOG.begin(TAG).appendCode(10572).endLine();
                // An sdkapi SdkException from this line, whether from toUtf8Bytes or the native
                // call, becomes INVALID_PARAMETER together with an unsupported-encoding report.
                nativeSdk.doExportIdentity(keyMode.getKey(), s.toUtf8Bytes());
                LOG.begin(TAG).appendCode(10573).endLine();
            } catch (com.selrira.midapp.ast.sdk.sdkapi.SdkException sdkException) {
                messagingListener.onExportIdentityEnd(AstStatus.INVALID_PARAMETER, null);
                sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNSUPPORTED_SECURE_STRING_ENCODING.a());
            } finally {
                // wipe secure string at the end of operation
                SecureString.wipe(s);
            }
        }
    }

    @Override
    public final void doGetCertificates() {
        if(sdk.a() == InitializationState.UNINITIALIZED) {
            sendDeviceCommand(LOG, TAG, 10574);
            // The uninitialized branch passes null for all three certificate arrays.
            messagingListener.onGetCertificatesEnd(AstStatus.INVALID_STATE, null, null, null);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            sendDeviceCommand(LOG, TAG, 10575);
        } else {
            nativeSdk.doGetCertificates();
        }
    }

    /**
     * Same steps as export, with the keys array passed to native code unchanged; only the key mode
     * and password are validated.
     */
    @Override
    public final void doImport(AstKeyMode keyMode, byte[] keys, char[] password) {
        if(sdk.a() == InitializationState.UNINITIALIZED) {
            sendDeviceCommand(LOG, TAG, 10576);
            messagingListener.onImportEnd(AstStatus.INVALID_STATE);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            LOG.begin(TAG).appendCode(10577).endLine();
        } else {

            // check key mode or initiate error
            try {
                Version.checkKeyMode(keyMode);
            } catch (SdkException sdkException) {
                // Same one-call-then-return pattern as export, reported through onImport.
                sendDeviceCommand(LOG, TAG, 10578);
                messagingListener.onImportEnd(sdkException.getStatus());
                sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, sdkException.getError().a());
                LOG.begin(TAG).appendCode(10579).endLine();
                return;
            }

            // check password or initiate error
            try {
                Version.checkPrintable(password);
            } catch (SdkException sdkException) {
                sendDeviceCommand(LOG, TAG, 10580);
                messagingListener.onImportEnd(sdkException.getStatus());
                sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, sdkException.getError().a());
                LOG.begin(TAG).appendCode(10581).endLine();
                return;
            }

            // get secure string reference for operation
            final SecureString s = new SecureString(password);

            try {
                LOG.begin(TAG).appendCode(10582).endLine();
                // keys and the UTF-8 password bytes go to native code together with the integer
                // key of the key mode.
                nativeSdk.doImport(keyMode.getKey(), keys, s.toUtf8Bytes());
                LOG.begin(TAG).appendCode(10583).endLine();
            } catch (com.selrira.midapp.ast.sdk.sdkapi.SdkException sdkException) {
                messagingListener.onImportEnd(AstStatus.INVALID_PARAMETER);
                // The report matches export's, so an encoding failure looks the same to the SDK
                // listener for both operations.
                sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNSUPPORTED_SECURE_STRING_ENCODING.a());
            } finally {
                // wipe secure string at the end of operation
                SecureString.wipe(s);
            }
        }
    }
}
