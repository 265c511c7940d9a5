package com.selrira.midapp.ast.api.astchannel;

/** An HTTPS channel of the calling thread. */
public interface AstChannel {
    AstResponse transfer(AstRequest request);
    void cancelTransfer();
    AstTransferStatus closeConnection();
}
