package com.selrira.midapp.ast.api.information.result;

import com.selrira.midapp.ast.api.enums.AstInformationResultStatus;

/** The server node's address, if known. */
public interface AstSsmsNodeInformationResult {
    String getResult();
    AstInformationResultStatus getResultStatus();
}
