package com.selrira.midapp.ast.api.macro.anonymousactivation;

/** The statuses of an anonymous activation. */
public enum AnonymousActivationStatus {
    OK,
    INTERNAL_ERROR,
    SSL_ERROR,
    ANONYMOUS_ACTIVATION_NOT_REACHABLE,
    BASIC_AUTHENTICATION_FAILED,
    REGISTER_APP,
    SSMS_NOT_REACHABLE,
    UPDATE_NECESSARY
}
