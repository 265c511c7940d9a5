package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.messaging.result.AstMediaSignResult;

/** Signs a media stream piece by piece. */
public interface AstMediaSign {
    AstStatus init();
    AstStatus update(byte[] data);
    AstMediaSignResult complete();
}
