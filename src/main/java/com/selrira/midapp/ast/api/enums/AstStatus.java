package com.selrira.midapp.ast.api.enums;

import java.security.InvalidParameterException;

/**
 * API CONSTANT
 *
 * All possible status which can be get by the library, the status codes which are able to get are:
 * Success status: {@link AstStatus#OK}, {@link AstStatus#UPDATE_AVAILABLE}, {@link
 * AstStatus#ACTIVATE_CERTIFICATE} Fatal error: {@link AstStatus#UNKNOWN_VERSION}, {@link AstStatus#UNKNOWN_CLIENT_TYPE},
 * {@link AstStatus#UPDATE_NECESSARY}, {@link AstStatus#APP_REGISTERED}, {@link AstStatus#INTERNAL_ERROR},
 * {@link AstStatus#INVALID_PARAMETER}, {@link AstStatus#INVALID_STATE}, {@link AstStatus#INVALID_KEY_LENGTH},
 * {@link AstStatus#INVALID_NEW_PIN_FORMAT}, {@link AstStatus#USER_CANCEL}, {@link AstStatus#USER_CONFIRMATION_TIMEOUT},
 * {@link AstStatus#WRONG_CREDENTIALS}, {@link AstStatus#INVALID_PIN}, {@link AstStatus#INVALID_PUK}, {@link AstStatus#UNKNOWN_CERTIFICATE},
 * {@link AstStatus#ACTIVATION_CODE_EXPIRED}, {@link AstStatus#INVALID_ACTIVATION_CODE}, {@link AstStatus#LOCKED_CERTIFICATE},
 * {@link AstStatus#LOCKED_USER}
 */
public enum AstStatus {
    /**
     * Keys run contiguously from 0 to 52 in declaration order. A new status needs an unused key,
     * because the lookups return the first constant whose key matches.
     */
    OK(0),

    /** MIdentity update available. */
    UPDATE_AVAILABLE(1),

    ACTIVATE_CERTIFICATE(2),

    APP_REGISTERED(3),

    /** User cancel confirmation dialog. */
    USER_CANCEL(4),

    /** Timeout occurred on confirmation dialog. */
    USER_CONFIRMATION_TIMEOUT(5),

    /** The user entered an incorrect PIN. */
    INVALID_PIN(6),

    /** The new PIN does not match the format requirements. */
    INVALID_NEW_PIN_FORMAT(7),

    /** The activation code is wrong. */
    INVALID_ACTIVATION_CODE(8),

    /** The server does not support the client version. */
    UNKNOWN_VERSION(9),

    /** Unknown client type. */
    UNKNOWN_CLIENT_TYPE(10),

    /** The client has to be updated. */
    UPDATE_NECESSARY(11),

    /** The MIdentity Security Server (MIDSS) does not accept the user credentials. */
    WRONG_CREDENTIALS(12),

    UNKNOWN_CERTIFICATE(13),

    /** Internal mialib error. */
    INTERNAL_ERROR(14),

    /** Activation code expired. */
    ACTIVATION_CODE_EXPIRED(15),

    LOCKED_CERTIFICATE(16),

    LOCKED_USER(17),

    INVALID_PUK(18),

    PROPERTY_NOT_EXISTS(19),

    INVALID_KEY_LENGTH(20),

    NOT_UNIQUE(21),

    TEXT_TOO_LONG(22),

    INVALID_STATE(23),

    INVALID_DEVICE(24),

    /** Invalid parameter. */
    INVALID_PARAMETER(25),

    INVALID_USER_ID(26),

    USER_ID_ALREADY_EXISTS(27),

    DEVICE_NOT_FOUND(28),

    /** The MIdentity needs an app registration. */
    REGISTER_APP(29),

    MISMATCHED_USER(30),

    NEGATIVE(31),

    /** PIN change not allowed (not supported by the service name). */
    READ_ONLY(32),

    TEMPORARY_LOCKED(33),

    NOT_SUSPENDED(34),

    INVALID_PASSWORD(35),

    PASSWORD_BLOCKED(36),

    /** Certificate will expire soon. */
    ATC_EXPIRES_SOON(37),

    /** Certificate is expired. */
    ATC_EXPIRED(38),

    /**
     * Shares its name with AstConnectionState.NOT_REACHABLE, but it belongs to a separate enum
     * with its own key, 39.
     */
    NOT_REACHABLE(39),

    /** The PIN is blocked after unsuccessful SSMS authentications. */
    PIN_BLOCKED(40),

    ACCESS_DENIED(41),

    PROPERTY_EXISTS(42),

    TENANT_ID_ALREADY_SET(43),

    NOT_AVAILABLE(44),

    /**
     * Shares its name with AstMacroState.UNINITIALIZED, but this one is a status code with key 45,
     * and the two types are unrelated.
     */
    UNINITIALIZED(45),

    MANUAL_IMPORT(46),

    SYNCHRONIZATION_IMPORT(47),

    ALREADY_CREATED(48),

    INVALID_KEY(49),

    FAILED(50),

    LOGIN_REQUIRED(51),

    ALREADY_INITIALIZED(52);

    public int key;

    AstStatus(int key) {
        this.key = key;
    }

    /**
     * Returns null for an unknown code. Use findOrMiss where a missing code should fail loudly
     * instead.
     */
    public static AstStatus find(int key) {
        for (AstStatus type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        return null;
    }

    /**
     * Uses the same linear scan as find, but an unknown code throws InvalidParameterException
     * naming the code, for example "AstStatus for code 99 missing".
     */
    public static AstStatus findOrMiss(int key) {
        for (AstStatus type : values()) {
            if (type.getKey() == key) {
                return type;
            }
        }
        throw new InvalidParameterException("AstStatus for code " + key + " missing");
    }

    public final int getKey() {
        return key;
    }
}
