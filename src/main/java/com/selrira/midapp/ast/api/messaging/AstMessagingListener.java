/*
 * Holds one End callback for each AstMessaging command. Creation returns csrData and jobData,
 * export returns data, and certificate retrieval returns eeCert, caCert and rootCert.
 */
package com.selrira.midapp.ast.api.messaging;

import com.selrira.midapp.ast.api.enums.AstStatus;

/** The results of {@link AstMessaging}. */
public interface AstMessagingListener {
    void onCreateIdentityEnd(AstStatus status, byte[] csrData, byte[] jobData);
    void onExportIdentityEnd(AstStatus status, byte[] data);
    void onGetCertificatesEnd(AstStatus status, byte[] eeCert, byte[] caCert, byte[] rootCert);
    void onImportEnd(AstStatus status);
    void onDeleteIdentityEnd(AstStatus status);
}
