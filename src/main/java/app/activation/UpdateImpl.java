/*
 * Validates update requests before forwarding them to an SdkInterface. doStartUpdate and
 * doOpenInfoUrl each reject a call made while sdkConfig.a() equals UNINITIALIZED, then a call with
 * a null device type, and report the rejection to both the update listener and the SDK listener. A
 * valid request passes only the device type's key to the SDK. Both methods return nothing, so
 * rejections surface only through the listeners.
 */
package app.activation;

import android.content.Intent;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.AstUpdate;
import com.selrira.midapp.ast.api.AstUpdateListener;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstUpdateStatus;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;
import com.selrira.midapp.ast.sdk.sdkapi.e;
import com.selrira.midapp.ast.sdk.sdkapi.f;
import com.selrira.midapp.ast.sdk.sdkapi.InitializationState;

import app.ui.helpers.ViewUtils;

public final class UpdateImpl implements AstUpdate {

    public final e sdkConfig;

    public final AstUpdateListener updateListener;

    public final SdkInterface sdk = new SdkInterface();

    public final AstSdkListener sdkListener;

    /**
     * The log tag here is a fixed string rather than one derived from a class name.
     */
    private static final String TAG = "API";

    public UpdateImpl(final e config, AstUpdateListener callback, AstSdkListener listener) {
        sdkConfig = config;
        this.updateListener = callback;
        this.sdkListener = listener;
    }

    /**
     * Builds a bare ACTION_VIEW intent with no data URI; Android requires FLAG_ACTIVITY_NEW_TASK
     * when an activity is started from a Context that is not an Activity.
     */
    public static Intent createInfoUrlIntent() {
        Intent infoIntent = new Intent(Intent.ACTION_VIEW);
        infoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return infoIntent;
    }

    @Override
    public final void doStartUpdate(AstDeviceType deviceType) {
        Logger.LOG.begin(TAG).appendCode(10677).appendEnum(deviceType).appendCode(10678).endLine();
        // investigate runtime state, emit UNINITIALIZED + INVALID_STATE
        if (sdkConfig.a() == InitializationState.UNINITIALIZED) {
            // The state check comes first, so an uninitialized SDK with a null deviceType yields
            // INVALID_STATE, and onReport then receives that null deviceType.
            updateListener.onUpdateBegin(deviceType, AstUpdateStatus.INVALID_STATE);
            sdkListener.onReport(deviceType, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());

            Logger.LOG.begin(TAG).appendCode(10679).appendEnum(AstUpdateStatus.INVALID_STATE).appendCode(10680).endLine();
            return;
        }

        // investigate device type, emit INVALID_DEVICE + INVALID_DEVICE_TYPE
        if (deviceType == null) {
            // deviceType is null on this path, so both the listener and onReport receive null as
            // the device.
            updateListener.onUpdateBegin(deviceType, AstUpdateStatus.INVALID_DEVICE);
            sdkListener.onReport(deviceType, f.INVALID_DEVICE_TYPE.a());

            Logger.LOG.begin(TAG).appendCode(10681).appendEnum(AstUpdateStatus.INVALID_DEVICE).appendCode(10682).endLine();
            return;
        }

        // Only the enum's key reaches the SDK, and the completion log line is written after this
        // call returns.
        sdk.doStartUpdate(deviceType.getKey());
        Logger.LOG.begin(TAG).appendCode(10683).endLine();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void doOpenInfoUrl(AstDeviceType deviceType) {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10684);
        // investigate runtime state, emit UNINITIALIZED + INVALID_STATE
        if (sdkConfig.a() == InitializationState.UNINITIALIZED) {
            updateListener.onOpenInfoUrlEnd(deviceType, AstUpdateStatus.INVALID_STATE);
            sdkListener.onReport(deviceType, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());

            Logger.LOG.begin(TAG).appendCode(10685).appendEnum(AstUpdateStatus.INVALID_STATE).appendCode(10686).endLine();
            return;
        }

        // investigate device type, emit INVALID_DEVICE + INVALID_DEVICE_TYPE
        if (deviceType == null) {
            // The order matches doStartUpdate: the device check runs only once the SDK is
            // initialized, and both rejections go to onOpenInfoUrlEnd instead of onUpdateBegin.
            updateListener.onOpenInfoUrlEnd(deviceType, AstUpdateStatus.INVALID_DEVICE);
            sdkListener.onReport(deviceType, f.INVALID_DEVICE_TYPE.a());

            Logger.LOG.begin(TAG).appendCode(10687).appendEnum(AstUpdateStatus.INVALID_DEVICE).appendCode(10688).endLine();
            return;
        }

        sdk.doOpenInfoUrl(deviceType.getKey());
        Logger.LOG.begin(TAG).appendCode(10689).endLine();
    }

}
