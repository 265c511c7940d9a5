/*
 * Entry point of the SDK. init readies it, the do-commands start flows whose outcomes arrive on
 * the SDK listener, and each get-method returns a sub-API. In the implementation, the do-commands
 * need a successful init first, and exit returns the SDK to the uninitialized state.
 */
package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.astchannel.AstChannel;
import com.selrira.midapp.ast.api.enums.AstConfirmation;
import com.selrira.midapp.ast.api.enums.AstDeviceType;
import com.selrira.midapp.ast.api.enums.AstPropertyOwner;
import com.selrira.midapp.ast.api.enums.AstPropertyType;
import com.selrira.midapp.ast.api.information.AstInformation;
import com.selrira.midapp.ast.api.macro.AstMacroSdk;
import com.selrira.midapp.ast.api.messaging.AstMessaging;
import com.selrira.midapp.ast.api.messaging.AstMessagingListener;

/**
 * The SDK. Commands answer through the {@link AstSdkListener} callbacks; while the SDK is not
 * initialized each command is refused with INVALID_STATE.
 */
public interface AstSdk {
    /**
     * version arrives as raw bytes. In the implementation, init succeeds only when the host device
     * check, the phone-state permission check and the native init each return OK.
     */
    void init(String locale, byte[] version, String appName);
    void exit(int code);
    void resume();
    void suspend();
    /**
     * password and activationCode are char arrays so that the implementation can wipe them after
     * converting them to UTF-8.
     */
    void doActivation(AstDeviceType deviceType, char[] password, String userId, char[] activationCode);
    void doLogin(AstDeviceType deviceType, char[] password, String userId);
    void doTransactionConfirmation(AstDeviceType deviceType, AstConfirmation confirmation);
    void doProvidePin(AstConfirmation confirmation, char[] pin);
    void doPinChange(AstDeviceType deviceType, char[] oldPin, char[] newPin);
    void doDeactivate(String userId);
    void doSetUserId(String userId);
    void doSetProperty(AstDeviceType deviceType, AstPropertyOwner owner, String name, AstPropertyType type, byte[] value);
    /**
     * The implementation builds a new instance on each call, tied to the given listener and to the
     * SDK listener.
     */
    AstOfflineFunctions getOfflineFunctions(AstOfflineFunctionsListener listener);
    AstKeystorage getKeystorage(AstKeystorageListener listener);
    AstMessaging getMessaging(AstMessagingListener listener);
    AstUpdate getUpdate(AstUpdateListener listener);
    AstMacroSdk getMacroSdk();
    AstInformation getInformation();
    AstChannel getAstChannel();
}
