/*
 * Read-only view of the client's identity and settings, returned by
 * AstInformation.getClientInformation.
 */
package com.selrira.midapp.ast.api.information;

import com.selrira.midapp.ast.api.enums.AstMacroState;

import java.security.cert.X509Certificate;
import java.util.List;

/** What the SDK knows about this client. */
public interface AstClientInformation {
    String getAppName();
    X509Certificate getCertificate();
    /**
     * Boxed Integer, so unlike AstDeviceInformation.getDeviceId it can return null.
     */
    Integer getDeviceId();
    String getLocale();
    String getSdkVersionString();
    int getServerBusyTimeout();
    AstMacroState getState();
    String getTenant();
    List<String> getUserList();
    byte[] getVersion();
    String getVersionString();
}
