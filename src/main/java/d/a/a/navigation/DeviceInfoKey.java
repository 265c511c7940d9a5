/*
 * Eight constants naming device information keys; the enum holds no values itself.
 */
package d.a.a.navigation;

public enum DeviceInfoKey {
    QR_NONCE,
    PUK_HASH,
    MODEL,
    USER_ALIAS,
    TOKEN,
    IP,
    GEO,
    SERIAL_NUMBER
}
