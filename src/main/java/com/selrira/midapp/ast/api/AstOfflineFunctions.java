package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.enums.AstConfirmation;

/** OTP and secure sequences computed on the device. */
public interface AstOfflineFunctions {
    void doGenerateOtp(byte[] data);
    void doGenerateSecureSequence(byte[] data);
    void doGetReSynchronizationData();
    void doProvidePin(AstConfirmation confirmationType, byte[] data);
}
