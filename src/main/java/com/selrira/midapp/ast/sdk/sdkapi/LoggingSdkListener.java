/*
 * Wraps an SDK listener so that each callback first logs under TAG and then forwards the same
 * arguments to whichever listener is currently held in delegate. The listener passed to the
 * constructor is kept as defaultListener, and setDelegate(null) reinstates it, so callers can swap
 * in a temporary handler and later return to the original. Log lines carry enums, counters and
 * statuses, and two callbacks also log their string lists, while message texts are reduced to
 * their byte length and payloads such as certificate data or property buffers are not written.
 * getAppConfigParameter is the only callback that returns a value, and it hands back the
 * delegate's result unchanged.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import app.activation.Logger;

import app.ui.helpers.ViewUtils;

import com.selrira.midapp.ast.api.AstSdkListener;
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

import java.util.Iterator;
import java.util.List;

/**
 * Logs every SDK callback and forwards it to the current delegate.
 */
public class LoggingSdkListener implements AstSdkListener {
    /**
     * Tag derived from this class and passed to every log call in this listener.
     */
    public static final String TAG = Logger.simpleName(LoggingSdkListener.class);
    /**
     * Fallback fixed at construction; it must be non-null because it is both the initial delegate
     * and the value setDelegate(null) restores, and every callback dereferences delegate.
     */
    public final AstSdkListener defaultListener;
    /**
     * Target of all forwarding; it is public and non-final, so it can be replaced directly as well
     * as through setDelegate, and a direct assignment of null skips the fallback and makes the
     * next callback throw NullPointerException.
     */
    public AstSdkListener delegate;

    public LoggingSdkListener(AstSdkListener delegate) {
        this.defaultListener = delegate;
        // Starting with delegate equal to defaultListener means callbacks reach the constructor's
        // listener until setDelegate is called.
        this.delegate = this.defaultListener;
    }

    public final AstSdkListener getDefaultListener() {
        return this.defaultListener;
    }

    // Passing null restores the listener given to the constructor.
    public final void setDelegate(AstSdkListener delegate) {
        // Example: setDelegate(temp) routes every later callback to temp, and a following
        // setDelegate(null) routes them back to the constructor's listener.
        if (delegate == null) {
            this.delegate = this.defaultListener;
        } else {
            this.delegate = delegate;
        }

    }

    @Override
    public void appExit(int status) {
        // Logging comes before forwarding, so the status is recorded even if the delegate never
        // returns or throws; an exception from the logger would keep the delegate from being
        // called.
        Logger.LOG.begin(TAG).appendCode(10235).appendInt(status).appendCode(10236).endLine();
        this.delegate.appExit(status);
    }

    @Override
    public Object getAppConfigParameter(AstConfigParameter parameter) {
        Logger.LOG.begin(TAG).appendCode(10192).appendEnum(parameter).appendCode(10193).endLine();
        // Only the parameter is logged; the returned value is neither logged nor altered, so a
        // null from the delegate is returned as null.
        Object value = this.delegate.getAppConfigParameter(parameter);
        return value;
    }

    @Override
    public void onActivationBegin(AstDeviceType deviceType) {
        Logger.LOG.begin(TAG).appendCode(10144).appendEnum(deviceType).appendCode(10145).endLine();
        this.delegate.onActivationBegin(deviceType);
    }

    @Override
    public void onActivationEnd(AstDeviceType deviceType, AstStatus status) {
        // applyDeviceConfig takes the logger, tag, two appendCode numbers and the device type, and
        // its result accepts the same append calls and endLine as a Logger.LOG.begin(TAG) chain
        // does.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10146, deviceType, 10147).appendEnum(status).appendCode(10148).endLine();
        this.delegate.onActivationEnd(deviceType, status);
    }

    @Override
    public void onAlert(AstDeviceType deviceType, int failures, int maxFailures) {
        // Both counters are logged exactly as received; no ratio or remaining count is derived
        // here.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10188, deviceType, 10189).appendInt(failures).appendCode(10190).appendInt(maxFailures).appendCode(10191).endLine();
        this.delegate.onAlert(deviceType, failures, maxFailures);
    }

    @Override
    public void onBusyBegin() {
        // sendDeviceCommand serves the callbacks that have no arguments and takes a single code;
        // nothing is appended or ended after it in this class.
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10251);
        this.delegate.onBusyBegin();
    }

    @Override
    public void onBusyEnd() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10252);
        this.delegate.onBusyEnd();
    }

    @Override
    public void onCertificateDataAvailable(AstDeviceType deviceType, byte[] certificateData) {
        // The certificate bytes are not logged and are forwarded as the same array reference.
        Logger.LOG.begin(TAG).appendCode(10194).appendEnum(deviceType).appendCode(10195).endLine();
        this.delegate.onCertificateDataAvailable(deviceType, certificateData);
    }

    @Override
    public void onConnectHwDeviceEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10231).appendEnum(status).appendCode(10232).endLine();
        this.delegate.onConnectHwDeviceEnd(status);
    }

    @Override
    public void onDeactivateEnd(AstStatus status, List<String> header) {
        // Joins the header list with a leading separator per element: ["a", "b"] gives ", a, b",
        // an empty list gives "", and a null list throws NullPointerException here, before
        // anything is logged or forwarded.
        StringBuilder b = new StringBuilder();
        Iterator<String> iterator = header.iterator();

        while (iterator.hasNext()) {
            String el = iterator.next();
            b.append(", ").append(el);
        }

        // The joined text directly follows the status enum, which is why each element carries its
        // own leading separator.
        Logger.LOG.begin(TAG).appendCode(10227).appendEnum(status).appendText(b.toString()).appendCode(10228).endLine();
        this.delegate.onDeactivateEnd(status, header);
    }

    @Override
    public void onDetectHwDevicesEnd(AstStatus status, List<String> devices) {
        // Only the status is logged; the device list reaches the delegate without being written.
        Logger.LOG.begin(TAG).appendCode(10229).appendEnum(status).appendCode(10230).endLine();
        this.delegate.onDetectHwDevicesEnd(status, devices);
    }

    @Override
    public void onDeviceConnection(AstDeviceType deviceType, AstConnectionState connectionState) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10166, deviceType, 10167).appendEnum(connectionState).appendCode(10168).endLine();
        this.delegate.onDeviceConnection(deviceType, connectionState);
    }

    @Override
    public void onDisconnectHwDeviceEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10233).appendEnum(status).appendCode(10234).endLine();
        this.delegate.onDisconnectHwDeviceEnd(status);
    }

    @Override
    public void onDisplayMessage(AstDeviceType deviceType, String message, AstMessageType messageType) {
        // Only the message length is logged, not its content.
        int messageLen = message != null && message.getBytes() != null ? message.getBytes().length : 0;
        // messageLen counts bytes in the platform default charset rather than characters, so a
        // null message logs 0 and "é" under UTF-8 logs 2.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10176, deviceType, 10177).appendInt(messageLen).appendCode(10178).endLine();
        this.delegate.onDisplayMessage(deviceType, message, messageType);
    }

    @Override
    public void onGetPropertyBegin(AstDeviceType deviceType, AstStatus status) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10215, deviceType, 10216).appendEnum(status).appendCode(10217).endLine();
        this.delegate.onGetPropertyBegin(deviceType, status);
    }

    @Override
    public void onGetPropertyEnd(AstDeviceType deviceType, AstStatus status, byte[] buffer, AstPropertyType propertyType, int propertyId, int index) {
        // Buffer, property type, property id and index are forwarded but not logged.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10218, deviceType, 10219).appendEnum(status).appendCode(10220).endLine();
        this.delegate.onGetPropertyEnd(deviceType, status, buffer, propertyType, propertyId, index);
    }

    @Override
    public void onInfoHardwareDisplayMessageBegin() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10242);
        this.delegate.onInfoHardwareDisplayMessageBegin();
    }

    @Override
    public void onInfoHardwareDisplayMessageEnd() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10243);
        this.delegate.onInfoHardwareDisplayMessageEnd();
    }

    @Override
    public void onInfoHardwareTransactionBegin() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10179);
        this.delegate.onInfoHardwareTransactionBegin();
    }

    @Override
    public void onInfoHardwareTransactionEnd() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10180);
        this.delegate.onInfoHardwareTransactionEnd();
    }

    @Override
    public void onInformationAvailable(AstContextType contextType, AstInformationKey informationKey, Object informationValue) {
        // informationValue is not logged, only the context type and key.
        Logger.LOG.begin(TAG).appendCode(10221).appendEnum(contextType).appendCode(10222).appendEnum(informationKey).appendCode(10223).endLine();
        this.delegate.onInformationAvailable(contextType, informationKey, informationValue);
    }

    @Override
    public void onLoginBegin(AstDeviceType deviceType, List<String> requestData) {
        // Same joining as onDeactivateEnd, so ["u"] gives ", u"; a null requestData throws before
        // logging and before the delegate is called.
        StringBuilder b = new StringBuilder();
        Iterator<String> iterator = requestData.iterator();

        while (iterator.hasNext()) {
            String el = iterator.next();
            b.append(", ").append(el);
        }

        Logger.LOG.begin(TAG).appendCode(10149).appendEnum(deviceType).appendRaw(b.toString()).appendCode(10150).endLine();
        this.delegate.onLoginBegin(deviceType, requestData);
    }

    @Override
    public void onLoginEnd(AstDeviceType deviceType, AstStatus status, String dataContainer, String message, int retriesRemaining, int waitTime) {
        // Only device type and status are logged; dataContainer, message, retriesRemaining and
        // waitTime reach the delegate without being written.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10151, deviceType, 10152).appendEnum(status).appendCode(10153).endLine();
        this.delegate.onLoginEnd(deviceType, status, dataContainer, message, retriesRemaining, waitTime);
    }

    @Override
    public void onPinChangeBegin(AstDeviceType deviceType, AstStatus status) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10156, deviceType, 10157).appendEnum(status).appendCode(10158).endLine();
        this.delegate.onPinChangeBegin(deviceType, status);
    }

    @Override
    public void onPinChangeEnd(AstDeviceType deviceType, AstStatus status, int retriesRemaining) {
        // Unlike onLoginEnd, the remaining retry count is part of this log line.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10159, deviceType, 10160).appendEnum(status).appendCode(10161).appendInt(retriesRemaining).appendCode(10162).endLine();
        this.delegate.onPinChangeEnd(deviceType, status, retriesRemaining);
    }

    @Override
    public void onPinRequiredBegin(AstDeviceType deviceType, AstPinReason pinReasonFlags) {
        // pinReasonFlags is logged as one enum value, not broken into separate flags.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10181, deviceType, 10182).appendEnum(pinReasonFlags).appendCode(10183).endLine();
        this.delegate.onPinRequiredBegin(deviceType, pinReasonFlags);
    }

    @Override
    public void onPinRequiredEnd(AstDeviceType deviceType, AstStatus status, int retriesRemaining) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10184, deviceType, 10185).appendEnum(status).appendCode(10186).appendInt(retriesRemaining).appendCode(10187).endLine();
        this.delegate.onPinRequiredEnd(deviceType, status, retriesRemaining);
    }

    @Override
    public void onPinUnblockBegin() {
        ViewUtils.sendDeviceCommand(Logger.LOG, TAG, 10203);
        this.delegate.onPinUnblockBegin();
    }

    @Override
    public void onPinUnblockEnd(AstStatus status, int pukRetriesRemaining) {
        Logger.LOG.begin(TAG).appendCode(10204).appendEnum(status).appendCode(10205).appendInt(pukRetriesRemaining).appendCode(10206).endLine();
        this.delegate.onPinUnblockEnd(status, pukRetriesRemaining);
    }

    @Override
    public void onPropertySynchronization(String propertyName, AstPropertyOwner propertyOwner, AstPropertySynchronizationDirection direction, AstStatus status) {
        // The property name is appended raw, followed by owner, direction and status in that
        // order, each separated by its own code.
        Logger.LOG.begin(TAG).appendCode(10246).appendRaw(propertyName).appendCode(10247).appendEnum(propertyOwner).appendCode(10248).appendEnum(direction).appendCode(10249).appendEnum(status).appendCode(10250).endLine();
        this.delegate.onPropertySynchronization(propertyName, propertyOwner, direction, status);
    }

    @Override
    public void onReActivationEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10154).appendEnum(status).appendCode(10155).endLine();
        this.delegate.onReActivationEnd(status);
    }

    @Override
    public void onRegisterMessagingEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10255).appendEnum(status).appendCode(10256).endLine();
        this.delegate.onRegisterMessagingEnd(status);
    }

    @Override
    public void onRegisterOfflineFunctionsEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10244).appendEnum(status).appendCode(10245).endLine();
        this.delegate.onRegisterOfflineFunctionsEnd(status);
    }

    @Override
    public void onReport(AstDeviceType deviceType, int reportFlags) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10224, deviceType, 10225).appendInt(reportFlags).appendCode(10226).endLine();
        this.delegate.onReport(deviceType, reportFlags);
    }

    @Override
    public void onServerConnection(AstDeviceType deviceType, AstConnectionState connectionState) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10163, deviceType, 10164).appendEnum(connectionState).appendCode(10165).endLine();
        this.delegate.onServerConnection(deviceType, connectionState);
    }

    @Override
    public void onSetPropertyBegin(AstDeviceType deviceType, AstStatus status) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10207, deviceType, 10208).appendEnum(status).appendCode(10209).endLine();
        this.delegate.onSetPropertyBegin(deviceType, status);
    }

    @Override
    public void onSetPropertyEnd(AstDeviceType deviceType, AstStatus status, int localProgressPercent, int serverProgressPercent) {
        // Both progress percentages are logged as received, with no range check.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10210, deviceType, 10211).appendEnum(status).appendCode(10212).appendInt(localProgressPercent).appendCode(10213).appendInt(serverProgressPercent).appendCode(10214).endLine();
        this.delegate.onSetPropertyEnd(deviceType, status, localProgressPercent, serverProgressPercent);
    }

    @Override
    public void onSetUserIdEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10253).appendEnum(status).appendCode(10254).endLine();
        this.delegate.onSetUserIdEnd(status);
    }

    @Override
    public void onTransactionBegin(AstDeviceType deviceType, String message, AstConfirmationType confirmationType) {
        // Only the message length is logged, not its content.
        int messageLen = message != null && message.getBytes() != null ? message.getBytes().length : 0;
        // The confirmation type follows the message byte length; a null message still logs 0 and
        // is forwarded as null.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10169, deviceType, 10170).appendInt(messageLen).appendCode(10171).appendEnum(confirmationType).appendCode(10172).endLine();
        this.delegate.onTransactionBegin(deviceType, message, confirmationType);
    }

    @Override
    public void onTransactionBlockBegin(AstDeviceType deviceType, int numberOfMessages) {
        // The message count is logged as received, before the delegate handles the block.
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10237, deviceType, 10238).appendInt(numberOfMessages).appendCode(10239).endLine();
        this.delegate.onTransactionBlockBegin(deviceType, numberOfMessages);
    }

    @Override
    public void onTransactionBlockEnd(AstDeviceType deviceType) {
        // This end callback carries no status, so only the device type is logged.
        Logger.LOG.begin(TAG).appendCode(10240).appendEnum(deviceType).appendCode(10241).endLine();
        this.delegate.onTransactionBlockEnd(deviceType);
    }

    @Override
    public void onTransactionEnd(AstDeviceType deviceType, AstStatus status) {
        ViewUtils.applyDeviceConfig(Logger.LOG, TAG, 10173, deviceType, 10174).appendEnum(status).appendCode(10175).endLine();
        this.delegate.onTransactionEnd(deviceType, status);
    }

    @Override
    public void onTransportPinBegin(AstCheckPinReason reason) {
        Logger.LOG.begin(TAG).appendCode(10199).appendEnum(reason).appendCode(10200).endLine();
        this.delegate.onTransportPinBegin(reason);
    }

    @Override
    public void onTransportPinEnd(AstStatus status) {
        Logger.LOG.begin(TAG).appendCode(10201).appendEnum(status).appendCode(10202).endLine();
        this.delegate.onTransportPinEnd(status);
    }

    @Override
    public void onUrlBlocked(String blockedUrl, AstUrlBlockedReason reason) {
        // The blocked URL goes through appendUrl rather than appendRaw, and the reason enum
        // follows it.
        Logger.LOG.begin(TAG).appendCode(10196).appendUrl(blockedUrl).appendCode(10197).appendEnum(reason).appendCode(10198).endLine();
        this.delegate.onUrlBlocked(blockedUrl, reason);
    }
}
