/*
 * Works on whole messages in one call, unlike the streaming AstMedia interfaces. Each method
 * returns a result object holding a status and data.
 */
package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.messaging.result.AstDecryptResult;
import com.selrira.midapp.ast.api.messaging.result.AstEncryptResult;
import com.selrira.midapp.ast.api.messaging.result.AstSignResult;
import com.selrira.midapp.ast.api.messaging.result.AstVerifyResult;

import java.util.List;

/** Encrypts, decrypts, signs and verifies messages with the messaging identity. */
public interface AstMessagingSecurity {
    /**
     * The certificates are given as a list of raw byte arrays.
     */
    AstEncryptResult encrypt(byte[] data, List<byte[]> certificates);
    AstDecryptResult decrypt(byte[] encryptedData);
    AstSignResult sign(byte[] data);
    /**
     * Takes only the signed data; the result returns the sender certificate and the verified
     * content together.
     */
    AstVerifyResult verify(byte[] signedData);
}
