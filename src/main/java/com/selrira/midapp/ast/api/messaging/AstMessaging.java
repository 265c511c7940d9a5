/*
 * Identity commands that return nothing. Each result arrives on the matching AstMessagingListener
 * callback, which AstSdk.getMessaging binds.
 */
package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstKeyMode;

/** The messaging identity (keys and certificates). */
public interface AstMessaging {
    void doCreateIdentity();
    void doDeleteIdentity();
    void doExportIdentity(AstKeyMode keyMode, char[] password);
    void doGetCertificates();
    void doImport(AstKeyMode keyMode, byte[] keys, char[] password);
}
