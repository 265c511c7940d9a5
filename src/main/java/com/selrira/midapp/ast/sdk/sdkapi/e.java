/*
 * Implements AstSdk by checking state and parameters in Java and then calling the native
 * SdkInterface. Each command body runs inside run. run refuses the command with INVALID_STATE
 * before init, or catches a failed check, reports it through onReport and returns a status, which
 * the caller sends to that command's End callback. init and exit drive the state field. Sub-APIs
 * are built on each call around the current listener, and per-thread channels are kept in a map
 * guarded by its own lock.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import android.app.Activity;
import android.content.Context;

import app.activation.ActivationMacro;
import app.activation.BtDeviceManager;
import app.activation.CallbackDispatcher;
import app.activation.ClientInfo;
import app.activation.DeviceManager;
import app.activation.ForwardingUpdateListener;
import app.activation.HttpChannel;
import app.activation.InformationProvider;
import app.activation.KeystorageDispatcher;
import app.activation.KeystorageImpl;
import app.activation.MessagingImpl;
import app.activation.OfflineFunctionsDispatcher;
import app.activation.OfflineFunctionsImpl;
import app.activation.ProxyConfig;
import app.activation.SdkProxy;
import app.activation.SecureString;
import app.activation.UpdateDispatcher;
import app.activation.UpdateImpl;
import app.activation.UrlDownloader;
import app.activation.Version;
import app.activation.WebViewController;

import com.selrira.midapp.ast.api.AstKeystorage;
import com.selrira.midapp.ast.api.AstKeystorageListener;
import com.selrira.midapp.ast.api.AstOfflineFunctions;
import com.selrira.midapp.ast.api.AstOfflineFunctionsListener;
import com.selrira.midapp.ast.api.AstSdk;
import com.selrira.midapp.ast.api.AstUpdate;
import com.selrira.midapp.ast.api.AstUpdateListener;
import com.selrira.midapp.ast.api.AstWebViewListener;
import com.selrira.midapp.ast.api.astchannel.AstChannel;
import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstPropertyOwner;
import com.selrira.midapp.ast.api.enums.AstPropertyType;
import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.information.AstInformation;
import com.selrira.midapp.ast.api.macro.AstMacroSdk;
import com.selrira.midapp.ast.api.messaging.AstMessaging;
import com.selrira.midapp.ast.api.messaging.AstMessagingListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * The SDK's main class. It checks the state and the parameters of each command and hands it to
 * the native core, which answers through the dispatchers' notifiers.
 */
public final class e implements AstSdk {

    /**
     * Every check inside a command body runs before the call on this object, so a failed check
     * stops the command before it reaches native code.
     */
    public final SdkInterface sdk = new SdkInterface();
    /**
     * Maps a thread id to that thread's channel. getAstChannel guards it by synchronizing on the
     * map, and each HttpChannel also receives it.
     */
    public final HashMap<Long, AstChannel> channels = new HashMap<>();
    /**
     * Replaced by a(Context, listener). Refusals, reports and newly built sub-APIs use whichever
     * listener is current when they run.
     */
    public LoggingSdkListener listener;
    public DeviceManager deviceManager;
    /**
     * Only init sets INITIALIZED, and only when all its steps returned OK. A failed init or exit
     * sets UNINITIALIZED.
     */
    public InitializationState state = InitializationState.UNINITIALIZED;
    /**
     * One macro per SDK object, always returned by getMacroSdk. Its SDK listener is rebound in
     * a(Context, listener) and its update callback in getUpdate.
     */
    public final ActivationMacro macro = new ActivationMacro(this, null);

    public e(Context context, LoggingSdkListener listener) {
        a(context);
        a(context, listener);
    }

    /** Binds a new listener when the instance is reused. */
    public final void a(Context context, LoggingSdkListener listener) {
        this.listener = listener;
        // The dispatcher is not stored, so only its constructor's effect matters here; the same
        // holds for the SdkProxy below.
        new SdkCallbackDispatcher(listener);
        // A new DeviceManager for each listener. init's device checks and the whitelist and error
        // page come from it.
        this.deviceManager = new DeviceManager(listener);
        macro.setSdkApi(listener);
        new SdkProxy(new BtDeviceManager(deviceManager));
    }

    public final void a(Context context) {
        // Stores the application context, not the given one, so the enum singleton never holds the
        // Activity or other context that was passed in.
        ContextProvider.INSTANCE.context = context.getApplicationContext();
    }

    /**
     * The only way a caller can learn whether init succeeded, because init returns nothing.
     */
    public final InitializationState a() {
        return state;
    }

    /** A command's body; the checks it makes throw. */
    private interface Command {
        /**
         * Throws either the app-level SdkException or this package's SdkException, and run maps
         * the two differently.
         */
        void run() throws app.activation.SdkException, SdkException;
    }

    /** Runs the command; returns null, or the status it is refused with after reporting why. */
    private AstStatus run(Command command) {
        // Checked before the body, so before init no parameter check, conversion or native call
        // happens. For example, doSetUserId before init reports f's code, run returns
        // INVALID_STATE, and doSetUserId passes it to onSetUserIdEnd.
        if (state == InitializationState.UNINITIALIZED) {
            listener.onReport(AstDeviceType.VIRTUALDEVICE, f.UNEXPECTED_COMMAND_STATE_UNINITIALIZED.a());
            return AstStatus.INVALID_STATE;
        }
        try {
            command.run();
            // null means the command was accepted, so the calling method sends no End callback
            // itself.
            return null;
        } catch (app.activation.SdkException ex) {
            listener.onReport(AstDeviceType.VIRTUALDEVICE, ex.getError().a());
            // The refusal status comes from the exception, so different checks can refuse with
            // different statuses.
            return ex.getStatus();
        } catch (SdkException ex) {
            listener.onReport(AstDeviceType.VIRTUALDEVICE, ex.errorCode);
            // This package's exception always becomes INVALID_PARAMETER, and its errorCode is the
            // value onReport receives.
            return AstStatus.INVALID_PARAMETER;
        }
    }

    /** The UTF-8 bytes of a secret; the given characters are wiped. */
    private static byte[] utf8(char[] secret) throws SdkException {
        // Wrapped so that the finally block can wipe the characters even when conversion throws.
        SecureString s = new SecureString(secret);
        try {
            return s.toUtf8Bytes();
        } finally {
            SecureString.wipe(s);
        }
    }

    @Override
    public final void init(String locale, byte[] version, String appName) {
        // Client info is filled before the checks, so locale, version and app name stay set even
        // when init fails.
        ClientInfo clientInfo = InformationProvider.INSTANCE.getClientInfo();
        clientInfo.setLocale(locale);
        clientInfo.setVersion(Version.parse(version));
        clientInfo.setAppName(appName);
        // Each step runs only if the previous one returned OK, so the first failure decides the
        // status and the later steps are skipped.
        AstStatus status = deviceManager.checkHostDevices();
        if (status == AstStatus.OK) {
            status = deviceManager.checkPhoneStatePermission();
        }
        if (status == AstStatus.OK) {
            // AstStatus.find maps the native int result onto a status.
            status = AstStatus.find(sdk.init(locale, version, appName));
        }
        // Any status other than OK leaves the SDK uninitialized, so init can simply be called
        // again.
        state = status == AstStatus.OK ? InitializationState.INITIALIZED : InitializationState.UNINITIALIZED;
    }

    @Override
    public final void exit(int code) {
        // The native exit runs first, then the state and client info are reset, so a() reads
        // UNINITIALIZED afterwards.
        sdk.exit();
        state = InitializationState.UNINITIALIZED;
        InformationProvider.INSTANCE.getClientInfo().reset();
    }

    @Override
    public final void resume() {
        // Goes through run, so before init it only reports. The refusal status is dropped because
        // there is no End callback to receive it.
        run(sdk::resume);
    }

    @Override
    public final void suspend() {
        run(sdk::suspend);
    }

    @Override
    public final void doActivation(AstDeviceType deviceType, char[] password, String userId, char[] activationCode) {
        // The checks come first and arguments convert left to right. If a check throws, neither
        // secret is converted or wiped. If converting activationCode throws, password has already
        // been wiped.
        AstStatus refused = run(() -> {
            Version.checkDeviceType(deviceType);
            Version.checkIa5String(userId);
            Version.checkPrintable(activationCode);
            // The user id travels as ISO-8859-1 bytes and the secrets as UTF-8.
            sdk.doActivation(deviceType.getKey(), Version.toIso88591Bytes(userId), utf8(password), utf8(activationCode));
        });
        if (refused != null) {
            // A refusal is answered here, on the caller's thread. An accepted command gets no
            // callback from this method.
            listener.onActivationEnd(deviceType, refused);
        }
    }

    @Override
    public final void doLogin(AstDeviceType deviceType, char[] password, String userId) {
        AstStatus refused = run(() -> {
            Version.checkDeviceType(deviceType);
            Version.checkIa5String(userId);
            sdk.doLogin(deviceType.getKey(), Version.toIso88591Bytes(userId), utf8(password));
        });
        if (refused != null) {
            // With no login data on a refusal, the data container and message are null, the
            // retries value is -1 and the wait time is 0.
            listener.onLoginEnd(deviceType, refused, null, null, -1, 0);
        }
    }

    @Override
    public final void doTransactionConfirmation(AstDeviceType deviceType, AstConfirmation confirmation) {
        AstStatus refused = run(() -> {
            Version.checkDeviceType(deviceType);
            Version.checkConfirmation(confirmation);
            sdk.doTransactionConfirmation(deviceType.getKey(), confirmation.getKey());
        });
        if (refused != null) {
            listener.onTransactionEnd(deviceType, refused);
        }
    }

    @Override
    public final void doProvidePin(AstConfirmation confirmation, char[] pin) {
        AstStatus refused = run(() -> {
            // Only the confirmation is checked. The PIN's characters are not checked for
            // printability, unlike newPin in doPinChange.
            Version.checkConfirmation(confirmation);
            sdk.doProvidePin(confirmation.getKey(), utf8(pin));
        });
        if (refused != null) {
            // Reported for the virtual device because this command has no device type.
            listener.onPinRequiredEnd(AstDeviceType.VIRTUALDEVICE, refused, -1);
        }
    }

    @Override
    public final void doPinChange(AstDeviceType deviceType, char[] oldPin, char[] newPin) {
        AstStatus refused = run(() -> {
            Version.checkDeviceType(deviceType);
            // Only newPin must be printable; oldPin is passed on as given.
            Version.checkPrintable(newPin);
            // oldPin is converted and wiped before newPin.
            sdk.doPinChange(deviceType.getKey(), utf8(oldPin), utf8(newPin));
        });
        if (refused != null) {
            listener.onPinChangeEnd(deviceType, refused, -1);
        }
    }

    /** Deactivates the given user, or with null the current one. */
    @Override
    public final void doDeactivate(String userId) {
        AstStatus refused = run(() -> {
            Version.checkIa5String(userId);
            sdk.doDeactivate(Version.toIso88591Bytes(userId));
        });
        if (refused != null) {
            // A new empty list, so a listener can iterate the header without a null check.
            listener.onDeactivateEnd(refused, new ArrayList<>());
        }
    }

    @Override
    public final void doSetUserId(String userId) {
        AstStatus refused = run(() -> {
            Version.checkIa5String(userId);
            sdk.doSetUserId(Version.toIso88591Bytes(userId));
        });
        if (refused != null) {
            listener.onSetUserIdEnd(refused);
        }
    }

    @Override
    public final void doSetProperty(AstDeviceType deviceType, AstPropertyOwner owner, String name, AstPropertyType type, byte[] value) {
        AstStatus refused = run(() -> {
            Version.checkDeviceType(deviceType);
            Version.checkPropertyOwner(owner);
            Version.checkIa5String(name);
            // Only the name is converted; value passes to the native call unchanged.
            sdk.doSetProperty(deviceType.getKey(), owner.getKey(), Version.toIso88591Bytes(name), type.getKey(), value);
        });
        if (refused != null) {
            // No progress has been made on a refusal, so both percentages are 0.
            listener.onSetPropertyEnd(deviceType, refused, 0, 0);
        }
    }

    @Override
    public final AstOfflineFunctions getOfflineFunctions(AstOfflineFunctionsListener offlineListener) {
        // The dispatcher is not stored, so only its constructor's effect matters. Each call builds
        // a new dispatcher and impl for the given listener.
        new OfflineFunctionsDispatcher(offlineListener);
        // The impl receives both its own result listener and the SDK listener.
        return new OfflineFunctionsImpl(this, offlineListener, listener);
    }

    @Override
    public final AstKeystorage getKeystorage(AstKeystorageListener keystorageListener) {
        new KeystorageDispatcher(keystorageListener);
        return new KeystorageImpl(this, keystorageListener, listener);
    }

    @Override
    public final AstMessaging getMessaging(AstMessagingListener messagingListener) {
        new CallbackDispatcher(messagingListener);
        return new MessagingImpl(this, messagingListener, listener);
    }

    @Override
    public final AstUpdate getUpdate(AstUpdateListener updateListener) {
        // One wrapper serves both the dispatcher's static slot and the macro, so updates from
        // either source reach the same listener.
        ForwardingUpdateListener forwarding = new ForwardingUpdateListener(updateListener);
        // A static field, so a later getUpdate call, even on another SDK object, replaces the
        // listener for every caller.
        UpdateDispatcher.listener = forwarding;
        macro.setCallback(forwarding);
        return new UpdateImpl(this, updateListener, listener);
    }

    /** The flows that chain several commands (anonymous activation). */
    @Override
    public final AstMacroSdk getMacroSdk() {
        // The same instance on every call.
        return macro;
    }

    @Override
    public final AstInformation getInformation() {
        // An enum singleton, so the same object is returned across SDK instances.
        return InformationProvider.INSTANCE;
    }

    /** A WebView on the activity that loads only URLs a WHITELIST pattern matches; others reach onUrlBlocked. */
    public final WebViewController getWebViewController(Activity activity, AstWebViewListener webViewListener) throws SdkException {
        // The whitelist is copied into a new HashSet, so duplicate patterns collapse and later
        // changes to the list do not reach the controller.
        WebViewController controller = new WebViewController(activity, new HashSet<>(whitelist()), listener, webViewListener);
        // Passes the device manager's error page to notifyUrl before the controller is returned.
        controller.notifyUrl(deviceManager.getWebViewErrorPage());
        return controller;
    }

    /** A downloader for URLs a WHITELIST pattern matches, through the SDK's proxy. */
    public final UrlDownloader getUrlDownloader() throws SdkException {
        // The proxy is configured on every call, before the downloader is created.
        ProxyConfig.configureProxy();
        // Unlike getWebViewController, this passes the list itself, not a copy.
        return new UrlDownloader(whitelist());
    }

    private List<String> whitelist() throws SdkException {
        List<String> whitelist = deviceManager.getWhitelist();
        // A null whitelist becomes a new empty list, so neither the controller nor the downloader
        // receives null.
        return whitelist == null ? new ArrayList<>() : whitelist;
    }

    /** The calling thread's channel. */
    @Override
    public final AstChannel getAstChannel() {
        // Locking the map makes the lookup and the insert one step, so concurrent calls from
        // different threads cannot corrupt the HashMap.
        synchronized (channels) {
            AstChannel channel = channels.get(Thread.currentThread().getId());
            // Created lazily, once per thread id. For example, two calls on the same thread create
            // and store a channel the first time and return that same one the second time.
            if (channel == null) {
                channel = new HttpChannel(channels);
                // Java may reuse a finished thread's id, so a new thread with the same id gets the
                // stored channel if its entry is still in the map.
                channels.put(Thread.currentThread().getId(), channel);
            }
            return channel;
        }
    }
}
