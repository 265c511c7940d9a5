/*
 * Stand-in for the SDK's native core, the JNI library "nb" (and, through StandInServer, the bank's
 * server behind it). Pure Java: each method does its work and reports back as the native code
 * does, by calling the static notifiers of SdkCallbackDispatcher, OfflineFunctionsDispatcher,
 * KeystorageDispatcher, CallbackDispatcher and UpdateDispatcher. Results arrive on the calling
 * thread, before the command returns. Crypto goes to the JDK (StandInCrypto), HTTP to
 * HttpURLConnection (StandInHttp); the log sink prints.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import app.activation.KeystorageDispatcher;
import app.activation.OfflineFunctionsDispatcher;
import app.activation.UpdateDispatcher;
import app.activation.UpdateImpl;

import com.selrira.midapp.ast.api.enums.AstConfigParameter;
import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstConnectionState;
import com.selrira.midapp.ast.api.enums.AstConfirmationType;
import com.selrira.midapp.ast.api.enums.AstContextType;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstInformationKey;
import com.selrira.midapp.ast.api.enums.AstInformationResultStatus;
import com.selrira.midapp.ast.api.enums.AstLogStatus;
import com.selrira.midapp.ast.api.enums.AstPinReason;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateStatus;
import com.selrira.midapp.ast.api.enums.AstUpdateType;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class SdkInterface {

    static final String SDK_VERSION = "1.0.0-standin";
    static final int OTP_DIGITS = 8;
    static final int OTP_STEP_SECONDS = 30;
    static final AstConfigParameter[] REQUIRED = {AstConfigParameter.CERTIFICATE_POLICY,
            AstConfigParameter.SERVER_BUSY_TIMEOUT, AstConfigParameter.CONNECTION_RETRY_COUNTER,
            AstConfigParameter.CONNECTION_RETRY_INTERVAL, AstConfigParameter.USE_DEVICE_NAME_SOFTWARE,
            AstConfigParameter.USE_DEVICE_NAME_HARDWARE, AstConfigParameter.ALLOW_OFFLINE_PIN_VERIFICATION};

    // The core's state is process-wide, like the native library's.
    static String currentUser;
    static boolean loggedIn;
    static boolean suspended;
    static String pinFor;
    static byte[] pinData;
    static int pinDevice;
    static String transaction;
    static boolean inAlert;
    static final StringBuilder logLine = new StringBuilder();

    // ---- the commands of the main class e ----

    /** Pulls the required app configuration; INVALID_PARAMETER if any is missing. */
    public int init(String locale, byte[] version, String appName) {
        for (AstConfigParameter parameter : REQUIRED) {
            String[] value = SdkCallbackDispatcher.AppConfigParameterReader.getAppConfigParameter2(parameter.keyId);
            if (value == null || value.length == 0) {
                return AstStatus.INVALID_PARAMETER.getKey();
            }
        }
        exit();
        SdkCallbackDispatcher.InformationAvailableNotifier.notifyInformationAvailable(AstContextType.SDK.getKey(),
                AstInformationKey.SDK_VERSION.getKey(), SDK_VERSION.getBytes(StandardCharsets.UTF_8), null, null);
        return AstStatus.OK.getKey();
    }

    public void exit() {
        currentUser = null;
        loggedIn = false;
        suspended = false;
        pinFor = null;
        transaction = null;
    }

    public void suspend() {
        suspended = true;
        SdkCallbackDispatcher.ServerConnectionNotifier.notifyServerConnection(AstDeviceType.VIRTUALDEVICE.getKey(),
                AstConnectionState.DISCONNECTED.getKey());
    }

    public void resume() {
        if (suspended) {
            suspended = false;
            SdkCallbackDispatcher.ServerConnectionNotifier.notifyServerConnection(AstDeviceType.VIRTUALDEVICE.getKey(),
                    AstConnectionState.RECONNECTED.getKey());
        }
    }

    static String text(byte[] iso88591) {
        return iso88591 == null ? null : new String(iso88591, StandardCharsets.ISO_8859_1);
    }

    public void doActivation(int deviceType, byte[] userId, byte[] pin, byte[] activationCode) {
        String id = text(userId);
        SdkCallbackDispatcher.BusyBeginNotifier.notifyBusyBegin();
        AstStatus status = StandInServer.activate(id, pin, activationCode);
        if (status == AstStatus.OK) {
            currentUser = id;
            loggedIn = false;
            SdkCallbackDispatcher.InformationAvailableNotifier.notifyInformationAvailable(AstContextType.VIRTUAL_DEVICE.getKey(),
                    AstInformationKey.DEVICE_ID.getKey(), StandInServer.User.find(id).deviceId(), null, null);
        }
        SdkCallbackDispatcher.ActivationEndNotifier.notifyActivationEnd(deviceType, status.getKey());
        SdkCallbackDispatcher.BusyEndNotifier.notifyBusyEnd();
        if (status == AstStatus.OK) {
            SdkCallbackDispatcher.LoginBeginNotifier.notifyLoginBegin(deviceType, StandInServer.userIds());
        }
    }

    public void doLogin(int deviceType, byte[] userId, byte[] pin) {
        String id = text(userId);
        SdkCallbackDispatcher.BusyBeginNotifier.notifyBusyBegin();
        StandInServer.User user = StandInServer.User.find(id);
        String update = StandInServer.settings().getProperty("update.status");
        AstStatus status;
        if (user == null) {
            status = AstStatus.INVALID_USER_ID;
        } else if (AstStatus.UPDATE_NECESSARY.name().equals(update)) {
            status = AstStatus.UPDATE_NECESSARY;
        } else {
            status = user.checkPin(pin);
        }
        loggedIn = status == AstStatus.OK;
        if (loggedIn) {
            currentUser = id;
            if (AstStatus.UPDATE_AVAILABLE.name().equals(update)) {
                status = AstStatus.UPDATE_AVAILABLE;
            }
            SdkCallbackDispatcher.ServerConnectionNotifier.notifyServerConnection(deviceType, AstConnectionState.CONNECTED.getKey());
        }
        SdkCallbackDispatcher.LoginEndNotifier.notifyLoginEnd(deviceType, status.getKey(), id, null,
                user == null ? 0 : user.tries(), 0);
        SdkCallbackDispatcher.BusyEndNotifier.notifyBusyEnd();
        if (loggedIn) {
            transaction = StandInServer.pendingTransaction(user);
            if (transaction != null) {
                SdkCallbackDispatcher.TransactionBeginNotifier.notifyTransactionBegin(deviceType, transaction,
                        AstConfirmationType.CONFIRMATION_REQUIRED.getKey());
            }
        }
    }

    /** Answers the transaction shown: OK asks for the PIN to sign it. */
    public void doTransactionConfirmation(int deviceType, int confirmation) {
        AstConfirmation answer = AstConfirmation.find(confirmation);
        if (transaction == null) {
            SdkCallbackDispatcher.TransactionEndNotifier.notifyTransactionEnd(deviceType, AstStatus.INVALID_STATE.getKey());
        } else if (answer == AstConfirmation.OK) {
            askPin("transaction", null, deviceType, AstPinReason.TRANSACTION);
        } else {
            endTransaction(deviceType, answer == AstConfirmation.CANCEL ? AstStatus.USER_CANCEL : AstStatus.USER_CONFIRMATION_TIMEOUT);
        }
    }

    void endTransaction(int deviceType, AstStatus status) {
        if (status != AstStatus.USER_CONFIRMATION_TIMEOUT) {
            StandInServer.answerTransaction(StandInServer.User.find(currentUser), transaction, status);
        }
        transaction = null;
        SdkCallbackDispatcher.TransactionEndNotifier.notifyTransactionEnd(deviceType, status.getKey());
    }

    void askPin(String what, byte[] data, int deviceType, AstPinReason reason) {
        pinFor = what;
        pinData = data;
        pinDevice = deviceType;
        if (what.equals("transaction")) {
            SdkCallbackDispatcher.PinRequiredBeginNotifier.notifyPinRequiredBegin(deviceType, reason.getKey());
        } else {
            OfflineFunctionsDispatcher.ProvidePinBeginHandler.dispatch();
        }
    }

    /** The PIN for what is waiting for one: a transaction's signature or an offline function. */
    public void doProvidePin(int confirmation, byte[] pin) {
        String what = pinFor;
        byte[] data = pinData;
        pinFor = null;
        StandInServer.User user = StandInServer.User.find(currentUser);
        if (what == null || user == null) {
            OfflineFunctionsDispatcher.ProvidePinEndHandler.dispatch(AstStatus.INVALID_STATE.getKey(), -1, 0);
            return;
        }
        AstConfirmation answer = AstConfirmation.find(confirmation);
        AstStatus status = answer == AstConfirmation.OK ? user.checkPin(pin)
                : answer == AstConfirmation.CANCEL ? AstStatus.USER_CANCEL : AstStatus.USER_CONFIRMATION_TIMEOUT;
        if (what.equals("transaction")) {
            SdkCallbackDispatcher.PinRequiredEndNotifier.notifyPinRequiredEnd(pinDevice, status.getKey(), user.tries());
            if (status == AstStatus.INVALID_PIN) {
                askPin(what, null, pinDevice, AstPinReason.PREVIOUS_PIN_WRONG);
            } else {
                endTransaction(pinDevice, status);
            }
            return;
        }
        OfflineFunctionsDispatcher.ProvidePinEndHandler.dispatch(status.getKey(), user.tries(), StandInServer.MAX_TRIES);
        boolean ok = status == AstStatus.OK;
        if (what.equals("otp")) {
            OfflineFunctionsDispatcher.GenerateOtpEndHandler.dispatch(status.getKey(), ok ? otp(user.secret(), data) : null);
        } else if (what.equals("sequence")) {
            OfflineFunctionsDispatcher.SecureSequenceEndHandler.dispatch(status.getKey(), ok ? hmac("HmacSHA256", user.secret(), data) : null);
        } else {
            long step = System.currentTimeMillis() / 1000 / OTP_STEP_SECONDS;
            String resync = ok ? step + " " + otp(user.secret(), ByteBuffer.allocate(8).putLong(step).array()) : null;
            OfflineFunctionsDispatcher.ReSynchronizationDataEndHandler.dispatch(status.getKey(), resync, user.tries());
        }
    }

    public void doPinChange(int deviceType, byte[] oldPin, byte[] newPin) {
        StandInServer.User user = loggedIn ? StandInServer.User.find(currentUser) : null;
        if (user == null) {
            SdkCallbackDispatcher.PinChangeEndNotifier.notifyPinChangeEnd(deviceType, AstStatus.LOGIN_REQUIRED.getKey(), -1);
            return;
        }
        SdkCallbackDispatcher.PinChangeBeginNotifier.notifyPinChangeBegin(deviceType, AstStatus.OK.getKey());
        AstStatus status = user.checkPin(oldPin);
        if (status == AstStatus.OK && newPin.length < StandInServer.MIN_PIN_LENGTH) {
            status = AstStatus.INVALID_NEW_PIN_FORMAT;
        } else if (status == AstStatus.OK) {
            user.setPin(newPin);
            user.save();
        }
        SdkCallbackDispatcher.PinChangeEndNotifier.notifyPinChangeEnd(deviceType, status.getKey(), user.tries());
    }

    /** Deactivates the given user, or the current one. */
    public void doDeactivate(byte[] userId) {
        String id = userId == null ? currentUser : text(userId);
        StandInServer.User user = StandInServer.User.find(id);
        List<String> deactivated = new ArrayList<>();
        if (user != null) {
            StandInServer.file(id).delete();
            deactivated.add(id);
            if (id.equals(currentUser)) {
                exit();
            }
        }
        SdkCallbackDispatcher.DeactivateEndNotifier.notifyDeactivateEnd(
                (user == null ? AstStatus.INVALID_USER_ID : AstStatus.OK).getKey(), deactivated);
    }

    /** Chooses the user the offline functions work for. */
    public void doSetUserId(byte[] userId) {
        String id = text(userId);
        boolean known = StandInServer.User.find(id) != null;
        if (known && !id.equals(currentUser)) {
            currentUser = id;
            loggedIn = false;
        }
        SdkCallbackDispatcher.SetUserIdEndNotifier.notifySetUserIdEnd((known ? AstStatus.OK : AstStatus.INVALID_USER_ID).getKey());
    }

    public void doSetProperty(int deviceType, int owner, byte[] name, int type, byte[] value) {
        StandInServer.User user = loggedIn ? StandInServer.User.find(currentUser) : null;
        SdkCallbackDispatcher.SetPropertyBeginNotifier.notifySetPropertyBegin(deviceType, AstStatus.OK.getKey());
        if (user == null) {
            SdkCallbackDispatcher.SetPropertyEndNotifier.notifySetPropertyEnd(deviceType, AstStatus.LOGIN_REQUIRED.getKey(), 0, 0);
            return;
        }
        user.p.setProperty("property." + owner + "." + text(name), type + ":" + Base64.getEncoder().encodeToString(value));
        user.save();
        SdkCallbackDispatcher.SetPropertyEndNotifier.notifySetPropertyEnd(deviceType, AstStatus.OK.getKey(), 100, 100);
    }

    // ---- offline functions ----

    /** HOTP (RFC 4226) over the data, or TOTP (RFC 6238) when there is none. */
    static String otp(byte[] secret, byte[] data) {
        if (data == null || data.length == 0) {
            data = ByteBuffer.allocate(8).putLong(System.currentTimeMillis() / 1000 / OTP_STEP_SECONDS).array();
        }
        byte[] h = hmac("HmacSHA1", secret, data);
        int offset = h[h.length - 1] & 0xf;
        int binary = ((h[offset] & 0x7f) << 24) | ((h[offset + 1] & 0xff) << 16) | ((h[offset + 2] & 0xff) << 8) | (h[offset + 3] & 0xff);
        return String.format("%0" + OTP_DIGITS + "d", binary % 100000000);
    }

    static byte[] hmac(String algorithm, byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data == null ? new byte[0] : data);
        } catch (GeneralSecurityException ex) {
            throw new IllegalStateException(ex);
        }
    }

    void offline(String what, byte[] data) {
        if (StandInServer.User.find(currentUser) == null) {
            OfflineFunctionsDispatcher.ProvidePinEndHandler.dispatch(AstStatus.INVALID_USER_ID.getKey(), -1, 0);
            return;
        }
        askPin(what, data, AstDeviceType.VIRTUALDEVICE.getKey(), null);
    }

    public void doGenerateOtp(byte[] data) {
        offline("otp", data);
    }

    public void doGenerateSecureSequence(byte[] data) {
        offline("sequence", data);
    }

    public void doGetReSynchronizationData() {
        offline("resync", null);
    }

    // ---- keystorage: the local store's password ----

    static java.io.File keystorageFile() {
        return new java.io.File(StandInServer.dir(), "keystorage");
    }

    /** The keystorage's password record, or null after asking the app to set one. */
    static StandInServer.User keystorage() {
        StandInServer.User store = new StandInServer.User("keystorage", keystorageFile());
        if (store.p.getProperty("pin") == null) {
            KeystorageDispatcher.PasswordIsNotSetHandler.dispatch();
            return null;
        }
        return store;
    }

    public void doSetPassword(byte[] password) {
        StandInServer.User store = new StandInServer.User("keystorage", keystorageFile());
        if (store.p.getProperty("pin") != null) {
            KeystorageDispatcher.SetPasswordEndHandler.dispatch(AstStatus.ALREADY_CREATED.getKey());
            return;
        }
        store.setPin(password);
        store.save();
        KeystorageDispatcher.SetPasswordEndHandler.dispatch(AstStatus.OK.getKey());
    }

    public void doOpenKeystorage(byte[] password) {
        StandInServer.User store = keystorage();
        if (store != null) {
            AstStatus status = StandInCrypto.password(store.checkPin(password));
            KeystorageDispatcher.OpenKeystorageEndHandler.dispatch(status.getKey(), store.tries(), StandInServer.MAX_TRIES);
        }
    }

    public void doChangePassword(byte[] oldPassword, byte[] newPassword) {
        StandInServer.User store = keystorage();
        if (store != null) {
            AstStatus status = StandInCrypto.password(store.checkPin(oldPassword));
            if (status == AstStatus.OK) {
                store.setPin(newPassword);
                store.save();
            }
            KeystorageDispatcher.ChangePasswordEndHandler.dispatch(status.getKey(), store.tries(), StandInServer.MAX_TRIES);
        }
    }

    /** Forgets the old password (and so what it protected) and sets the new one. */
    public void doResetPassword(byte[] password) {
        keystorageFile().delete();
        StandInServer.User store = new StandInServer.User("keystorage", keystorageFile());
        store.setPin(password);
        store.save();
        KeystorageDispatcher.ResetPasswordEndHandler.dispatch(AstStatus.OK.getKey());
    }

    // ---- update ----

    public void doGetUpdateInformation(int deviceType) {
        Properties s = StandInServer.settings();
        AstStatus status = AstStatus.valueOf(s.getProperty("update.status", AstStatus.OK.name()));
        UpdateDispatcher.UpdateInformationAvailableHandler.dispatch(deviceType, status.getKey(),
                s.getProperty("update.version"), null, AstUpdateType.CLIENT.getKey(), 0);
    }

    /** Opens the settings' URL in a viewer; INVALID_STATE without one. */
    static AstUpdateStatus open(String url) {
        if (url == null) {
            return AstUpdateStatus.INVALID_STATE;
        }
        Intent intent = UpdateImpl.createInfoUrlIntent();
        intent.setData(Uri.parse(url));
        ContextProvider.INSTANCE.getContext().startActivity(intent);
        return AstUpdateStatus.OK;
    }

    public void doStartUpdate(int deviceType) {
        UpdateDispatcher.UpdateBeginHandler.dispatch(deviceType, open(StandInServer.settings().getProperty("update.url")).getKey());
    }

    public void doOpenInfoUrl(int deviceType) {
        UpdateDispatcher.OpenInfoUrlEndHandler.dispatch(deviceType, open(StandInServer.settings().getProperty("update.infoUrl")).getKey());
    }

    // ---- alerts, information, log ----

    /** An alert the Java side raises is passed on to the app's listener. */
    public void doAlert(int deviceType, int component, int alert) {
        if (inAlert) {
            return;
        }
        inAlert = true;
        try {
            SdkCallbackDispatcher.AlertNotifier.notifyAlert(deviceType, component, alert);
        } finally {
            inAlert = false;
        }
    }

    public void setBtDeviceAlert(int errorCode) {
        doAlert(AstDeviceType.MIDENTITY.getKey(), app.activation.ErrorSource.HARDWARE_DEVICE.getCode(), errorCode);
    }

    public int getSsmsNodeInformation(List<String> out) {
        String node = StandInServer.settings().getProperty("ssms.node");
        if (node == null) {
            return AstInformationResultStatus.NOT_AVAILABLE.getKey();
        }
        out.add(node);
        return AstInformationResultStatus.NO_ERROR.getKey();
    }

    /** The log sink: prints each line, and hands it to the log listener if there is one. */
    public void nb_16(String text) {
        String line = null;
        synchronized (logLine) {
            logLine.append(text);
            if (text != null && text.endsWith("\n")) {
                line = logLine.toString();
                logLine.setLength(0);
            }
        }
        if (line != null) {
            System.out.print(line);
            if (SdkCallbackDispatcher.logListener != null) {
                SdkCallbackDispatcher.ReceiveLogMessageNotifier.notifyReceiveLogMessage(line.trim(), AstLogStatus.LOG.getKey());
            }
        }
    }

    /** The dispatchers' keep-alive guard; the core never asks them to replay. */
    public int nb_15() {
        return 0;
    }

    // ---- HTTP transport, per calling thread (StandInHttp) ----

    public int nb_11(long threadId, byte[] pemCerts) {
        return StandInHttp.trust(threadId, pemCerts);
    }

    public int nb_3a(long threadId, String url, byte[] body, int timeout, boolean post, String[] headers) {
        return StandInHttp.transfer(threadId, url, body, timeout, post, headers);
    }

    public byte[] nb_4(long threadId) {
        return StandInHttp.body(threadId);
    }

    public String[] nb_12(long threadId) {
        return StandInHttp.headers(threadId);
    }

    public void nb_6a(long threadId) {
        StandInHttp.cancel(threadId);
    }

    public void nb_6b(long threadId) {
        StandInHttp.release(threadId);
    }

    public void nb_13(boolean cookiesEnabled) {
        StandInHttp.cookiesEnabled = cookiesEnabled;
    }

    // ---- local proxy for WebViews and downloads (StandInHttp) ----

    public int nb_17(byte[] trustedCerts) {
        return StandInHttp.startProxy(trustedCerts);
    }

    public boolean nb_18(String host) {
        return StandInHttp.isHostAllowed(host);
    }

    public byte[] getProxyPublicKey() {
        return StandInHttp.proxyCertificate();
    }

    public void nb_19(WebView webView) {
        StandInHttp.attached.add(webView);
    }

    public void nb_20(WebView webView) {
        StandInHttp.attached.remove(webView);
    }

    // ---- messaging identity and message crypto (StandInCrypto) ----

    public void doCreateIdentity() {
        StandInCrypto.createIdentity(currentUser);
    }

    public void doDeleteIdentity() {
        StandInCrypto.deleteIdentity();
    }

    public void doExportIdentity(int keyMode, byte[] password) {
        StandInCrypto.exportIdentity(password);
    }

    public void doImport(int keyMode, byte[] keys, byte[] password) {
        StandInCrypto.importIdentity(keys, password);
    }

    public void doGetCertificates() {
        StandInCrypto.getCertificates();
    }

    public long createNewMessageSecurity() {
        return StandInCrypto.newHandle(null);
    }

    public void destroyMessageSecurity(long handle) {
        StandInCrypto.destroy(handle);
    }

    public int encrypt(long handle, byte[] data, Object[] certificates, ByteArrayOutputStream out) {
        return StandInCrypto.encrypt(data, certificates, out);
    }

    public int decrypt(long handle, byte[] encrypted, ByteArrayOutputStream out) {
        return StandInCrypto.decrypt(encrypted, out);
    }

    public int sign(long handle, byte[] data, ByteArrayOutputStream out) {
        return StandInCrypto.sign(data, out);
    }

    public int verify(long handle, byte[] signed, ByteArrayOutputStream verifiedData, ByteArrayOutputStream senderCertificate) {
        return StandInCrypto.verify(signed, verifiedData, senderCertificate);
    }

    public long createNewMediaEncrypt() {
        return StandInCrypto.newHandle("encrypt");
    }

    public int initMediaEncrypt(long handle) {
        return StandInCrypto.mediaInit(handle, null);
    }

    public int updateMediaEncrypt(long handle, byte[] data, ByteArrayOutputStream out) {
        return StandInCrypto.mediaUpdate(handle, data, out);
    }

    public int finalMediaEncrypt(long handle, ByteArrayOutputStream out) {
        return StandInCrypto.mediaFinal(handle, out);
    }

    public void destroyMediaEncrypt(long handle) {
        StandInCrypto.destroy(handle);
    }

    public long createNewMediaDecrypt() {
        return StandInCrypto.newHandle("decrypt");
    }

    public int initMediaDecrypt(long handle, byte[] streamInfo) {
        return StandInCrypto.mediaInit(handle, streamInfo);
    }

    public int updateMediaDecrypt(long handle, byte[] data, ByteArrayOutputStream out) {
        return StandInCrypto.mediaUpdate(handle, data, out);
    }

    public int finalMediaDecrypt(long handle) {
        return StandInCrypto.mediaFinal(handle, null);
    }

    public void destroyMediaDecrypt(long handle) {
        StandInCrypto.destroy(handle);
    }

    public long createNewMediaSign() {
        return StandInCrypto.newHandle("sign");
    }

    public int initMediaSign(long handle) {
        return StandInCrypto.mediaInit(handle, null);
    }

    public int updateMediaSign(long handle, byte[] data) {
        return StandInCrypto.mediaUpdate(handle, data, null);
    }

    public int finalMediaSign(long handle, ByteArrayOutputStream out) {
        return StandInCrypto.mediaFinal(handle, out);
    }

    public void destroyMediaSign(long handle) {
        StandInCrypto.destroy(handle);
    }

    public long createNewMediaVerify() {
        return StandInCrypto.newHandle("verify");
    }

    public int initMediaVerify(long handle, byte[] secureData) {
        return StandInCrypto.mediaInit(handle, secureData);
    }

    public int updateMediaVerify(long handle, byte[] data) {
        return StandInCrypto.mediaUpdate(handle, data, null);
    }

    public int finalMediaVerify(long handle, ByteArrayOutputStream out) {
        return StandInCrypto.mediaFinal(handle, out);
    }

    public void destroyMediaVerify(long handle) {
        StandInCrypto.destroy(handle);
    }

    public long createNewAccessTokenSecurity() {
        return StandInCrypto.newHandle(null);
    }

    public int generateAccessToken(long handle, byte[] nonce, ByteArrayOutputStream out) {
        return StandInCrypto.generateAccessToken(nonce, out);
    }

    public int verifyAccessToken(long handle, byte[] token, byte[] signature) {
        return StandInCrypto.verifyAccessToken(token, signature);
    }

    public void destroyAccessTokenSecurity(long handle) {
        StandInCrypto.destroy(handle);
    }
}
