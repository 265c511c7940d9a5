package com.selrira.midapp.ast.api.messaging.result;

import com.selrira.midapp.ast.api.enums.AstStatus;

/** A status and its data. */
public interface AstSignResult {
    AstStatus getStatus();
    byte[] getSignedData();
}
