package com.selrira.midapp.ast.api.astchannel;

/**
 * represent transfer status, which is included in a {@link AstResponse}, where it can be retrieved by
 * {@link AstResponse#getStatus()}
 */
public enum AstTransferStatus {


    /**
     * Transfer completed. Responses with a status code other than 200 or 201 are reported as
     * HTTP_STATUS instead, and connection problems map to the CONN_ values.
     */
    OK,

    /**
     * Server response with a HTTP status code not equal 200 (OK) or 201 (Created)
     */
    HTTP_STATUS,

    /**
     * EndPoint failed to verify provided certificate
     */
    SSL_ERROR,

    /**
     * Internal Error occurred while executing the http request, i.g. IOException
     */
    INTERNAL_ERROR,

    /**
     * Connection to server failed,
     */
    CONN_FAILED,

    /**
     * timeout on connecting, write or read.<br>{@link AstChannel#DEFAULT_TIMEOUT} used as default timeout, can be changed using
     * {@link AstChannel}
     */
    CONN_TIMEOUT,

    /**
     * Connection was closed from server side during http post (due to server problems)
     */
    CONN_CLOSED,

    /**
     * Transfer through SOCKS5 proxy aborted due to sped up communication on low speed mobile connection.
     */
    CONN_ABORTED,

    /**
     * HTTP transfer was called from forbidden thread.
     */
    WRONG_THREAD,

    /**
     * Transfer invoked with invalid parameter, take look into log for more information
     */
    INVALID_PARAMETER,

    /**
     * Is thrown WEU SDK is not available and transfer exits anyhow.
     */
    NOT_AVAILABLE
}
