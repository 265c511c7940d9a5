/*
 * Generation takes a nonce and returns a status with token bytes. Verification checks a token
 * against its signature and returns only a status.
 */
package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstAccessTokenGenerateResult;

/** Generates and verifies access tokens. */
public interface AstAccessTokenSecurity {
    AstAccessTokenGenerateResult generateAccessToken(byte[] nonce);
    AstStatus verifyAccessToken(byte[] token, byte[] signature);
}
