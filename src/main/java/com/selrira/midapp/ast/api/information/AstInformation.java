package com.selrira.midapp.ast.api.information;

/** Information about the client and the server node. */
public interface AstInformation {
    AstClientInformation getClientInformation();
    AstSsmsInformation getSsmsInformation();
}
