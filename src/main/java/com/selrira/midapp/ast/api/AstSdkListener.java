/*
 * Callbacks through which the SDK reports command progress and outcomes, mostly as Begin/End
 * pairs, plus notices about connections, busy periods, reports and information. When e refuses a
 * command before the native core sees it, it first calls onReport with the virtual device and an
 * error code. It then calls that command's End callback with the refusal status.
 */
package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.enums.AstCheckPinReason;
import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstConfirmationType;
import com.selrira.midapp.ast.api.enums.AstConnectionState;
import com.selrira.midapp.ast.api.enums.AstContextType;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstInformationKey;
import com.selrira.midapp.ast.api.enums.AstMessageType;
import com.selrira.midapp.ast.api.enums.AstPinReason;
import com.selrira.midapp.ast.api.enums.AstPropertyOwner;
import com.selrira.midapp.ast.api.enums.AstPropertySynchronizationDirection;
import com.selrira.midapp.ast.api.enums.AstPropertyType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUrlBlockedReason;

import java.util.List;

/** The callbacks of the SDK to the app. */
public interface AstSdkListener {
    void appExit(int status);
    /**
     * The return type is plain Object, so this signature does not fix the value's type.
     */
    Object getAppConfigParameter(AstConfigParameter parameter);
    void onActivationBegin(AstDeviceType deviceType);
    /**
     * A refused doActivation arrives here directly, with INVALID_STATE before init,
     * INVALID_PARAMETER, or the status carried by the failed check.
     */
    void onActivationEnd(AstDeviceType deviceType, AstStatus status);
    void onAlert(AstDeviceType deviceType, int failures, int maxFailures);
    void onBusyBegin();
    void onBusyEnd();
    void onCertificateDataAvailable(AstDeviceType deviceType, byte[] certificateData);
    void onConnectHwDeviceEnd(AstStatus status);
    /**
     * A refused doDeactivate passes a new empty list as header, not null.
     */
    void onDeactivateEnd(AstStatus status, List<String> header);
    void onDetectHwDevicesEnd(AstStatus status, List<String> devices);
    void onDeviceConnection(AstDeviceType deviceType, AstConnectionState connectionState);
    void onDisconnectHwDeviceEnd(AstStatus status);
    void onDisplayMessage(AstDeviceType deviceType, String message, AstMessageType messageType);
    void onGetPropertyBegin(AstDeviceType deviceType, AstStatus status);
    void onGetPropertyEnd(AstDeviceType deviceType, AstStatus status, byte[] buffer, AstPropertyType propertyType, int propertyId, int index);
    void onInfoHardwareDisplayMessageBegin();
    void onInfoHardwareDisplayMessageEnd();
    void onInfoHardwareTransactionBegin();
    void onInfoHardwareTransactionEnd();
    void onInformationAvailable(AstContextType contextType, AstInformationKey informationKey, Object informationValue);
    void onLoginBegin(AstDeviceType deviceType, List<String> requestData);
    /**
     * A refused doLogin passes null dataContainer and message, -1 for retriesRemaining and 0 for
     * waitTime, so read status before the other values.
     */
    void onLoginEnd(AstDeviceType deviceType, AstStatus status, String dataContainer, String message, int retriesRemaining, int waitTime);
    void onPinChangeBegin(AstDeviceType deviceType, AstStatus status);
    /**
     * A refused doPinChange reports -1 for retriesRemaining.
     */
    void onPinChangeEnd(AstDeviceType deviceType, AstStatus status, int retriesRemaining);
    void onPinRequiredBegin(AstDeviceType deviceType, AstPinReason pinReasonFlags);
    /**
     * doProvidePin refusals also end up here, always with VIRTUALDEVICE and -1 retries, because
     * that command takes no device type.
     */
    void onPinRequiredEnd(AstDeviceType deviceType, AstStatus status, int retriesRemaining);
    void onPinUnblockBegin();
    void onPinUnblockEnd(AstStatus status, int pukRetriesRemaining);
    void onPropertySynchronization(String propertyName, AstPropertyOwner propertyOwner, AstPropertySynchronizationDirection direction, AstStatus status);
    void onReActivationEnd(AstStatus status);
    void onRegisterMessagingEnd(AstStatus status);
    void onRegisterOfflineFunctionsEnd(AstStatus status);
    /**
     * e calls this before every refusal. The code comes from f when the SDK is uninitialized, from
     * the failed check's error, or from the SdkException's errorCode.
     */
    void onReport(AstDeviceType deviceType, int reportFlags);
    void onServerConnection(AstDeviceType deviceType, AstConnectionState connectionState);
    void onSetPropertyBegin(AstDeviceType deviceType, AstStatus status);
    /**
     * A refused doSetProperty reports 0 for both progress percentages.
     */
    void onSetPropertyEnd(AstDeviceType deviceType, AstStatus status, int localProgressPercent, int serverProgressPercent);
    void onSetUserIdEnd(AstStatus status);
    void onTransactionBegin(AstDeviceType deviceType, String message, AstConfirmationType confirmationType);
    void onTransactionBlockBegin(AstDeviceType deviceType, int numberOfMessages);
    void onTransactionBlockEnd(AstDeviceType deviceType);
    /**
     * A refused doTransactionConfirmation arrives here with the refusal status.
     */
    void onTransactionEnd(AstDeviceType deviceType, AstStatus status);
    void onTransportPinBegin(AstCheckPinReason reason);
    void onTransportPinEnd(AstStatus status);
    void onUrlBlocked(String blockedUrl, AstUrlBlockedReason reason);
}
