/*
 * Defines the numeric error codes that SDK components report, for example inside an SdkException
 * together with an ErrorSource. Codes are grouped by thousands and hundreds: 1000s for general
 * failures, 2000s for key store and certificate setup, 3000s for web view and downloader failures,
 * 4000 for the trust manager and 5001 for loading a URL. Each constant's number is set once by the
 * constructor and read through getCode.
 */
package app.activation;

public enum ErrorCode {
    /**
    * OK
    */
    OK(0),
    /**
     * Unchecked exception
     */
    ERROR_UNCHECKED_EXCEPTION(1000),
    /**
     * Invalid URL format
     */
    ERROR_INVALID_URL_FORMAT(1001),
    /**
     * SSL error
     */

    SSL_ERROR(1600),
    /**
     * KeyStore Initialization Exception
     */

    ERRPR_KEY_STORE_CREATION_FAILED(2001),
    /**
     * Together with the other 2000-range constants, these cover failures while building a key
     * store or reading trusted certificates.
     */
    ERROR_KEY_STORE_CERTIFICATE_EXCEPTION(2002),
    
    ERROR_KEY_STORE_NO_SUCH_ALGORITHM(2003),
    ERROR_KEY_STORE_READ_TRUSTED_CERTS(2004),
    /**
     * The trusted certificates could not be read for an HTTP channel
     */
    TRUSTED_CERTS_PEM_READ_ERROR(2005),
    
    /**
     * MidView-Exceptions
     */
    ERROR_MID_VIEW_UNRECOVERABLE_EXCEPTION(2100),
    /**
     * The 2100 block numbers one exception type per constant, running consecutively from 2100 to
     * 2106.
     */
    ERROR_MID_VIEW_KEY_MANAGEMENT_EXCEPTION(2101),
    ERROR_MID_VIEW_KEY_STORE_EXCEPTION(2102),
    ERROR_MID_VIEW_NO_SUCH_ALGORITHM_EXCEPTION(2103),
    ERROR_MID_VIEW_ILLEGAL_ARGUMENT_EXCEPTION(2104),
    ERROR_MID_VIEW_CLASS_NOT_FOUND_EXCEPTION(2105),
    ERROR_MID_VIEW_ILLEGAL_ACCESS_EXCEPTION(2106),
    /**
     * SSL-Error Codes by WebView
     */
    ERROR_WEB_VIEW_SSL_EXPIRED(3001),
    ERROR_WEB_VIEW_SSL_ID_MISMATCH(3002),
    ERROR_WEB_VIEW_SSL_NOT_YET_VALID(3003),
    ERROR_WEB_VIEW_SSL_UNTRUSTED(3004),
    ERROR_WEB_VIEW_SSL_UNKOWN(3005),
    /**
     * General-Error Codes by WebView
     */
    ERROR_WEB_VIEW_SSL_AUTHENTICATION_ERROR(3006),
    ERROR_WEB_VIEW_BAD_URL(3007),
    ERROR_WEB_VIEW_CONNECT_ERROR(3008),
    ERROR_WEB_VIEW_SSL_HANDSHAKE_FAILED(3009),
    ERROR_WEB_VIEW_FILE_ERROR(3010),
    ERROR_WEB_VIEW_FILE_NOT_FOUND_ERROR(3011),
    ERROR_WEB_VIEW_HOST_LOOKUP_FAILED(3012),
    ERROR_WEB_VIEW_IO_ERROR(3013),
    ERROR_WEB_VIEW_PROXY_AUTHENTICATION_FAILED(3014),
    ERROR_WEB_VIEW_REDIRECT_LOOP(3015),
    ERROR_WEB_VIEW_TIMEOUT_ERROR(3016),
    ERROR_WEB_VIEW_TOO_MANY_REQUESTS(3017),
    ERROR_WEB_VIEW_UNKOWN_ERROR(3018),
    ERROR_WEB_VIEW_UNSUPPORTED_AUTH_SCHEME(3019),
    ERROR_WEB_VIEW_UNSUPPORTED_SCHEME(3020),
    ERROR_WEB_VIEW_SDK_UNTRUSTED(3021),
    ERROR_WEB_VIEW_OTHER_ERROR(3022),

    /**
     * Downloader exceptions
     */
    DOWNLOADER_NO_SUCH_ALGORITHM_EXCEPTION(3200),
    /**
     * The downloader block skips 3201 and 3203, so the codes cannot be worked out by counting
     * constants from 3200.
     */
    DOWNLOADER_KEY_MANAGEMENT_EXCEPTION(3202),
    DOWNLOADER_OPEN_CONNECTION_EXCEPTION(3204),
    DOWNLOADER_GET_INPUT_STREAM_EXCEPTION(3205),
    DOWNLOADER_URL_BLOCKED(3206),
    DOWNLOADER_SSL_UNTRUSTED(3207),
    DOWNLOADER_UNHANDLED_EXCEPTION(3208),
    DOWNLOADER_MAX_REDIRECTS_REACHED_EXCEPTION(3209),
    DOWNLOADER_MALFORMED_REDIRECT_URL_EXCEPTION(3210),

    /**
     * Trustmanager-Exception
     */
    TRUSTMANAGER_EXCEPTION(4000),
    
    /**
     * AST WebView errors
     */
    LOAD_URL_EXCEPTION(5001);
    
    public int code;
    
    /**
     * Enum constructors are implicitly private, so the numbers listed with the constants above are
     * the only values ever assigned here.
     */
    private ErrorCode(int code)
    {
        this.code = code;
    }
    
    /**
     * UrlDownloader passes this number, not the constant itself, to SdkException.
     */
    public final int getCode()
    {
        return this.code;
    }
}
