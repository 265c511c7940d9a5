/*
 * Streaming encryption. Call init, then update once for each piece, each call returning that
 * piece's encrypted bytes, then complete, which returns the secrets.
 */
package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptCompleteResult;
import com.selrira.midapp.ast.api.messaging.result.AstMediaEncryptUpdateResult;

/** Encrypts a media stream piece by piece. */
public interface AstMediaEncrypt {
    AstStatus init();
    AstMediaEncryptUpdateResult update(byte[] data);
    AstMediaEncryptCompleteResult complete();
}
