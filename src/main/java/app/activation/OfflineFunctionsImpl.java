/*
 * Guards the offline commands (OTP generation, secure sequence, resynchronization data and PIN
 * entry) before passing them to an SdkInterface. Each method first compares engine.a() with
 * InitializationState.UNINITIALIZED. On a match it answers the offline listener's matching end
 * callback with AstStatus.INVALID_STATE, reports UNEXPECTED_COMMAND_STATE_UNINITIALIZED for the
 * virtual device to the SDK listener, and returns without calling the SDK. Otherwise the command
 * is forwarded, and since every method returns void, outcomes reach the caller only through
 * listeners.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstOfflineFunctions;
import com.selrira.midapp.ast.api.AstOfflineFunctionsListener;
import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;
import com.selrira.midapp.ast.sdk.sdkapi.f;
import com.selrira.midapp.ast.sdk.sdkapi.InitializationState;

import app.ui.helpers.ViewUtils;

/**
 * Implements all offline functions
 */
public final class OfflineFunctionsImpl implements AstOfflineFunctions {

    /**
     * The log tag is built from the engine's class e, not from this class.
     */
    public static final String TAG = Logger.simpleName(e.class);

    public final e engine;

    public final AstOfflineFunctionsListener offlineListener;
    public final AstSdkListener sdkListener;
    /**
     * Each instance creates its own SdkInterface, and every forwarded command in this class goes
     * through it.
     */
    public final SdkInterface sdk = new SdkInterface();

    public OfflineFunctionsImpl(e engine, AstOfflineFunctionsListener offlineListener, AstSdkListener sdkListener) {
        this.engine = engine;
        this.offlineListener = offlineListener;
        this.sdkListener = sdkListener;
    }

    @Override
    public final void doGenerateOtp(byte[] data) {

        if (engine.a() == InitializationState.UNINITIALIZED) {
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10284);

            // Rejection is signalled through the end callback with a null result instead of by
            // throwing.
            offlineListener.onGenerateOtpEnd(AstStatus.INVALID_STATE, null);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());

            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10285);
            return;
        }
        sdk.doGenerateOtp(data);
    }

    @Override
    public final void doGenerateSecureSequence(byte[] data) {

        if (engine.a() == InitializationState.UNINITIALIZED) {
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10286);

            offlineListener.onGenerateSecureSequenceEnd(AstStatus.INVALID_STATE, null);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());

            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10287);
            return;
        }
        sdk.doGenerateSecureSequence(data);
    }

    @Override
    public final void doGetReSynchronizationData() {

        if (engine.a() == InitializationState.UNINITIALIZED) {
            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10288);

            offlineListener.onGetReSynchronizationDataEnd(AstStatus.INVALID_STATE, null, -1);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());

            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10289);
            return;
        }

        sdk.doGetReSynchronizationData();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void doProvidePin(AstConfirmation confirmationType, byte[] data) {

        if (engine.a() == InitializationState.UNINITIALIZED) {
            Logger.LOG.begin(TAG).appendCode(10278).appendEnum(confirmationType).appendCode(10279).endLine();

            // On the uninitialized path the PIN bytes are wiped here, because the SDK never
            // receives them.
            KeystorageImpl.wipe(data);
            offlineListener.onProvidePinEnd(AstStatus.INVALID_STATE, -1, 0);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());

            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10280);
            return;
        }

        // A null confirmationType is rejected only after the state check passes; checkConfirmation
        // throws SdkException, whose status goes to onProvidePinEnd and whose error code goes to
        // onReport.
        try {
            Version.checkConfirmation(confirmationType);
        } catch (SdkException e) {
            Logger.LOG.begin(TAG).appendCode(10281).appendEnum(confirmationType).appendCode(10282).endLine();

            offlineListener.onProvidePinEnd(e.getStatus(), -1, 0);
            sdkListener.onReport(AstDeviceType.VIRTUALDEVICE, e.getError().a());

            ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10283);
            return;
        }

        // The SDK receives the confirmation's key rather than the enum, together with the same
        // data array, so wiping that array before this call returns would hand the SDK cleared
        // bytes.
        sdk.doProvidePin(confirmationType.getKey(), data);

        // wipe data only after sdk command has returned
        KeystorageImpl.wipe(data);
    }

}
