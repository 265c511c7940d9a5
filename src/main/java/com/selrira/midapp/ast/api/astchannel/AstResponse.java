/*
 * Result of one channel transfer: the HTTP code, an internal error code and status, the body
 * bytes, and the headers as both a list and a map.
 */
package com.selrira.midapp.ast.api.astchannel;

import java.util.List;
import java.util.Map;

/** The outcome of {@link AstChannel#transfer}. */
public interface AstResponse {
    int getHttpCode();
    int getInternalError();
    byte[] getReceivedData();
    List<String> getReceivedHeader();
    Map<String, String> getReceivedHeaderMap();
    AstTransferStatus getStatus();
}
