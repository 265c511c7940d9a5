/*
 * Wraps an SDK listener and an optional update forwarder, and passes each callback of both
 * interfaces on to them unchanged, so one object can be registered for SDK and update events
 * alike. SDK callbacks go to listener, which must be non-null because every one of them
 * dereferences it. Update callbacks go to the forwarder's defaultListener and not to its
 * switchable delegate, so a delegate set with setDelegate is not reached through this adapter. The
 * adapter keeps no state between calls, so any pairing of begin and end callbacks is left to the
 * wrapped listener.
 */
package app.activation;

import com.selrira.midapp.ast.api.AstSdkListener;
import com.selrira.midapp.ast.api.AstUpdateListener;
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
import com.selrira.midapp.ast.api.enums.AstUpdateStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;

import java.util.List;

/**
 * Passes every SDK and update callback on to the wrapped listeners; subclasses override the ones
 * they handle. Update callbacks go nowhere without an update listener.
 */
public class SdkListenerAdapter implements AstSdkListener, AstUpdateListener {

    /**
     * Receives every SDK callback; it is final, so a subclass cannot swap it after construction.
     */
    public final AstSdkListener listener;
    /**
     * May be null, and then the three update callbacks below do nothing.
     */
    public final ForwardingUpdateListener updateListener;

    /**
     * Builds an adapter without update forwarding, so update events are dropped.
     */
    public SdkListenerAdapter(AstSdkListener listener) {
        this(listener, null);
    }

    /**
     * Neither argument is checked here; a null listener fails only later, at the first SDK
     * callback.
     */
    public SdkListenerAdapter(AstSdkListener listener, ForwardingUpdateListener updateListener) {
        this.listener = listener;
        this.updateListener = updateListener;
    }

    @Override
    public void appExit(int status) {
        // The exit status is passed on as given; the adapter does nothing before or after the
        // call.
        listener.appExit(status);
    }

    @Override
    public Object getAppConfigParameter(AstConfigParameter parameter) {
        // Returns whatever the wrapped listener returns, null included, with no cast or default,
        // so the caller must handle the parameter's type itself.
        return listener.getAppConfigParameter(parameter);
    }

    @Override
    public void onActivationBegin(AstDeviceType deviceType) {
        listener.onActivationBegin(deviceType);
    }

    @Override
    public void onActivationEnd(AstDeviceType deviceType, AstStatus status) {
        listener.onActivationEnd(deviceType, status);
    }

    @Override
    public void onAlert(AstDeviceType deviceType, int failures, int maxFailures) {
        // Failures and maxFailures keep their order; for example, 2 and 3 reach the listener as 2
        // and 3, with no check that the first is at most the second.
        listener.onAlert(deviceType, failures, maxFailures);
    }

    @Override
    public void onBusyBegin() {
        listener.onBusyBegin();
    }

    @Override
    public void onBusyEnd() {
        listener.onBusyEnd();
    }

    @Override
    public void onCertificateDataAvailable(AstDeviceType deviceType, byte[] certificateData) {
        // The certificate array is passed on as the same reference, not copied, so a change made
        // by either side is visible to the other.
        listener.onCertificateDataAvailable(deviceType, certificateData);
    }

    @Override
    public void onConnectHwDeviceEnd(AstStatus status) {
        listener.onConnectHwDeviceEnd(status);
    }

    @Override
    public void onDeactivateEnd(AstStatus status, List<String> header) {
        // The header list is handed on as the same reference; the adapter neither copies it nor
        // checks it for null.
        listener.onDeactivateEnd(status, header);
    }

    @Override
    public void onDetectHwDevicesEnd(AstStatus status, List<String> devices) {
        // The device list is likewise handed on as the same reference, unchecked.
        listener.onDetectHwDevicesEnd(status, devices);
    }

    @Override
    public void onDeviceConnection(AstDeviceType deviceType, AstConnectionState connectionState) {
        listener.onDeviceConnection(deviceType, connectionState);
    }

    @Override
    public void onDisconnectHwDeviceEnd(AstStatus status) {
        listener.onDisconnectHwDeviceEnd(status);
    }

    @Override
    public void onDisplayMessage(AstDeviceType deviceType, String message, AstMessageType messageType) {
        // The message and its type reach the listener exactly as given.
        listener.onDisplayMessage(deviceType, message, messageType);
    }

    @Override
    public void onGetPropertyBegin(AstDeviceType deviceType, AstStatus status) {
        listener.onGetPropertyBegin(deviceType, status);
    }

    @Override
    public void onGetPropertyEnd(AstDeviceType deviceType, AstStatus status, byte[] buffer, AstPropertyType propertyType, int propertyId, int index) {
        // All six values go through unchanged, so reading the buffer by propertyType, propertyId
        // and index is left to the wrapped listener.
        listener.onGetPropertyEnd(deviceType, status, buffer, propertyType, propertyId, index);
    }

    @Override
    public void onInfoHardwareDisplayMessageBegin() {
        listener.onInfoHardwareDisplayMessageBegin();
    }

    @Override
    public void onInfoHardwareDisplayMessageEnd() {
        listener.onInfoHardwareDisplayMessageEnd();
    }

    @Override
    public void onInfoHardwareTransactionBegin() {
        listener.onInfoHardwareTransactionBegin();
    }

    @Override
    public void onInfoHardwareTransactionEnd() {
        listener.onInfoHardwareTransactionEnd();
    }

    @Override
    public void onInformationAvailable(AstContextType contextType, AstInformationKey informationKey, Object informationValue) {
        // informationValue is passed on without a cast, so the wrapped listener must cast it
        // itself.
        listener.onInformationAvailable(contextType, informationKey, informationValue);
    }

    @Override
    public void onLoginBegin(AstDeviceType deviceType, List<String> requestData) {
        listener.onLoginBegin(deviceType, requestData);
    }

    @Override
    public void onLoginEnd(AstDeviceType deviceType, AstStatus status, String dataContainer, String message, int retriesRemaining, int waitTime) {
        // retriesRemaining and waitTime are passed on without any bounds check.
        listener.onLoginEnd(deviceType, status, dataContainer, message, retriesRemaining, waitTime);
    }

    @Override
    public void onPinChangeBegin(AstDeviceType deviceType, AstStatus status) {
        listener.onPinChangeBegin(deviceType, status);
    }

    @Override
    public void onPinChangeEnd(AstDeviceType deviceType, AstStatus status, int retriesRemaining) {
        listener.onPinChangeEnd(deviceType, status, retriesRemaining);
    }

    @Override
    public void onPinRequiredBegin(AstDeviceType deviceType, AstPinReason pinReasonFlags) {
        listener.onPinRequiredBegin(deviceType, pinReasonFlags);
    }

    @Override
    public void onPinRequiredEnd(AstDeviceType deviceType, AstStatus status, int retriesRemaining) {
        listener.onPinRequiredEnd(deviceType, status, retriesRemaining);
    }

    @Override
    public void onPinUnblockBegin() {
        listener.onPinUnblockBegin();
    }

    @Override
    public void onPinUnblockEnd(AstStatus status, int pukRetriesRemaining) {
        // pukRetriesRemaining is passed on as given.
        listener.onPinUnblockEnd(status, pukRetriesRemaining);
    }

    @Override
    public void onPropertySynchronization(String propertyName, AstPropertyOwner propertyOwner, AstPropertySynchronizationDirection direction, AstStatus status) {
        // The four arguments keep their order and values.
        listener.onPropertySynchronization(propertyName, propertyOwner, direction, status);
    }

    @Override
    public void onReActivationEnd(AstStatus status) {
        listener.onReActivationEnd(status);
    }

    @Override
    public void onRegisterMessagingEnd(AstStatus status) {
        listener.onRegisterMessagingEnd(status);
    }

    @Override
    public void onRegisterOfflineFunctionsEnd(AstStatus status) {
        listener.onRegisterOfflineFunctionsEnd(status);
    }

    @Override
    public void onReport(AstDeviceType deviceType, int reportFlags) {
        listener.onReport(deviceType, reportFlags);
    }

    @Override
    public void onServerConnection(AstDeviceType deviceType, AstConnectionState connectionState) {
        listener.onServerConnection(deviceType, connectionState);
    }

    @Override
    public void onSetPropertyBegin(AstDeviceType deviceType, AstStatus status) {
        listener.onSetPropertyBegin(deviceType, status);
    }

    @Override
    public void onSetPropertyEnd(AstDeviceType deviceType, AstStatus status, int localProgressPercent, int serverProgressPercent) {
        // Both progress values are passed on as given and are not clamped to 0 to 100.
        listener.onSetPropertyEnd(deviceType, status, localProgressPercent, serverProgressPercent);
    }

    @Override
    public void onSetUserIdEnd(AstStatus status) {
        listener.onSetUserIdEnd(status);
    }

    @Override
    public void onTransactionBegin(AstDeviceType deviceType, String message, AstConfirmationType confirmationType) {
        listener.onTransactionBegin(deviceType, message, confirmationType);
    }

    @Override
    public void onTransactionBlockBegin(AstDeviceType deviceType, int numberOfMessages) {
        // numberOfMessages is passed on as given; the adapter does not count the transactions
        // between block begin and block end.
        listener.onTransactionBlockBegin(deviceType, numberOfMessages);
    }

    @Override
    public void onTransactionBlockEnd(AstDeviceType deviceType) {
        listener.onTransactionBlockEnd(deviceType);
    }

    @Override
    public void onTransactionEnd(AstDeviceType deviceType, AstStatus status) {
        listener.onTransactionEnd(deviceType, status);
    }

    @Override
    public void onTransportPinBegin(AstCheckPinReason reason) {
        listener.onTransportPinBegin(reason);
    }

    @Override
    public void onTransportPinEnd(AstStatus status) {
        listener.onTransportPinEnd(status);
    }

    @Override
    public void onUrlBlocked(String blockedUrl, AstUrlBlockedReason reason) {
        // The blocked URL is passed on as given, not masked.
        listener.onUrlBlocked(blockedUrl, reason);
    }

    @Override
    public void onUpdateBegin(AstDeviceType deviceType, AstUpdateStatus status) {
        // Calls defaultListener rather than the forwarder itself, so any delegate set on the
        // forwarder is skipped here.
        if (updateListener != null) {
            updateListener.defaultListener.onUpdateBegin(deviceType, status);
        }
    }

    @Override
    public void onOpenInfoUrlEnd(AstDeviceType deviceType, AstUpdateStatus status) {
        if (updateListener != null) {
            // Likewise goes to defaultListener and skips the delegate.
            updateListener.defaultListener.onOpenInfoUrlEnd(deviceType, status);
        }
    }

    @Override
    public void onUpdateInformationAvailable(AstDeviceType deviceType, AstStatus status, String softwareVersion, String imageVersion, AstUpdateType updateType, int fileSize) {
        if (updateListener != null) {
            // All six update values, fileSize included, pass through unchanged.
            updateListener.defaultListener.onUpdateInformationAvailable(deviceType, status, softwareVersion, imageVersion, updateType, fileSize);
        }
    }
}
