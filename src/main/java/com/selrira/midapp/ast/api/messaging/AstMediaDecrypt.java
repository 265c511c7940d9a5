package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaDecryptResult;

/** Decrypts a media stream piece by piece. */
public interface AstMediaDecrypt {
    AstStatus init(byte[] streamInfo);
    AstMediaDecryptResult update(byte[] encryptedData);
    AstStatus complete();
}
