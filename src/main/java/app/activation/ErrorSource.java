/*
 * Lists the numeric origins, meaning the component or platform, that an error is attributed to,
 * alongside an ErrorCode. The numbers are not in declaration order and have gaps, so a constant's
 * position tells nothing about its code.
 */
package app.activation;

public enum ErrorSource
{
    /**
     * App
     */
    APP(0),

    /**
     * SSMS-Client Communicator
     */
    SSMS_CLIENT_COMMUNICATOR(1),
    CLIENT_LOGIC(2),
    SDK(3),
    VIRTUAL_DEVICE(4),
    /**
     * HARDWARE_DEVICE has 35, not 5, and no constant here has 5.
     */
    HARDWARE_DEVICE(35),
    SSMS_NATIVE_CLIENT_COMMUNICATOR(6),
    HTTP_STATUS_CODE(7),
    NATIVE_NB1(8),
    NATIVE_NB2(9),
    NATIVE_NB3(10),
    NATIVE_NB4(11),
    NATIVE_NB5(12),
    ROUTER(13),
    NATIVE_HTTP_STATUS_CODE(14),

    /**
     * Application Model
     */
    APP_SDK_MODEL(15),
    CLIENT_MODEL(16),
    NATIVE_SSMS_MODEL(17),
    HTTP_SSMS_MODEL(18),
    SDK_API_MODEL(19),
    WEBVIEW_MODEL(20),

    BID_REQUESTER(21),
    NATIVE_NB11(22),

    KEY_STORAGE(23),

    OFFLINE_FUNCTIONS(24),
    ODEX_VERIFIER(25),


    /**
     * The JNI sources take the consecutive values 37 to 43.
     */
    JNI_BT_DEVICE(37),
    JNI_JAVA_WRAPPER(38),
    JNI_KEYSTORAGE_LISTENER(39),
    JNI_OFFLINE_FUNCTIONS_LISTENER(40),
    JNI_SDK_LISTENER(41),
    JNI_UPDATE_LISTENER(42),
    JNI_MESSAGING_LISTENER(43),

    /**
     * iOS
     */
    IOS_SSMS_CLIENT_COMMUNICATOR(100),
    IOS_CLIENT_LOGIC(101),
    IOS_VIRTUAL_DEVICE(104),
    IOS_DEVICE_COMMUNICATOR(105),

    /**
     * PC Client
     */
    PC_SSMS_CLIENT_COMMUNICATOR(200),
    PC_CLIENT_LOGIC(201),
    PC_VIRTUAL_DEVICE(204),
    PC_DEVICE_COMMUNICATOR(205),

    /**
     * MiMOSE
     */
    MIMOSE_PROTOCOL(300),

    HARDWARE_DEVICE_GENERAL(400),
    HARDWARE_DEVICE_MIMOSE(401),
    HARDWARE_DEVICE_VENDOR_REQUESTS(402),
    HARDWARE_DEVICE_KOSEP(403),
    HARDWARE_DEVICE_DATASAFE(404),
    HARDWARE_DEVICE_CVCERTIFICATE(405),

    ECO_SDK(700),
    ANONYMOUS_ACTIVATION(704);


    public int code;

    private ErrorSource(int code)
    {
        this.code = code;
    }

    /**
     * UrlDownloader passes WEBVIEW_MODEL, with value 20, as the component of every SdkException it
     * throws.
     */
    public final int getCode()
    {
        return this.code;
    }
}
