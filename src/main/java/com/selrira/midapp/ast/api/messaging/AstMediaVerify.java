package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaVerifyResult;

/** Verifies a media stream's signature piece by piece. */
public interface AstMediaVerify {
    AstStatus init(byte[] secureData);
    AstStatus update(byte[] data);
    AstMediaVerifyResult complete();
}
