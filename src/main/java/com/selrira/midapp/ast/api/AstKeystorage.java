/*
 * Password commands for the key storage, each taking raw bytes; AstSdk.getKeystorage returns an
 * instance bound to the listener that receives the results.
 */
package com.selrira.midapp.ast.api;

/** The password-protected local key storage. */
public interface AstKeystorage {
    void doChangePassword(byte[] oldPassword, byte[] newPassword);
    void doOpenKeystorage(byte[] password);
    void doResetPassword(byte[] password);
    void doSetPassword(byte[] password);
}
