package com.selrira.midapp.ast.api.information;

import com.selrira.midapp.ast.api.information.result.AstSsmsNodeInformationResult;

/** Information about the server node. */
public interface AstSsmsInformation {
    AstSsmsNodeInformationResult getSsmsNode();
}
