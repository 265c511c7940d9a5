package com.selrira.midapp.ast.api.information;

/** A device's id, certificate issuer and serial number. */
public interface AstDeviceInformation {
    int getDeviceId();
    String getIssuer();
    byte[] getSerialNumber();
}
