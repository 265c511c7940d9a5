package com.selrira.midapp.ast.api.enums;

/**
 * API CONSTANT
 *
 * Warning codes as to why your url has been blocked<br>
 *
 *
 */
public enum AstUrlBlockedReason {
    //Default value if value is unknown or not implemented
    UNKNOWN_ERROR(-1),
    //An error occurred while trying to access a whitelisted url
    WHITE_LIST_ERROR(1),
    //An error occurred because of a certificate mismatch
    //On the server, the certificate received, and the certificates sent to the server,
    //do not match
    CERTIFICATE_ERROR(2),
    CERTS_FROM_SERVER_EMPTY(3),
    TRUSTED_CERTS_EMPTY(4),
    SCREEN_OVERLAY_ERROR(5),
    HTTP_ERROR(6),
    SECURITY_MONITOR_ERROR(7),
    UNINTENDED_CHANNEL(8);

    public int key;

    AstUrlBlockedReason(int key) {
        this.key = key;
    }

    /**
     * Returns null for any unmatched key, including the unused 0, even though UNKNOWN_ERROR with
     * key -1 exists as a named fallback. Callers must map null themselves.
     */
    public static AstUrlBlockedReason find(int key) {
        for (AstUrlBlockedReason type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        return null;
    }

    public final int getKey() {
        return key;
    }
}
