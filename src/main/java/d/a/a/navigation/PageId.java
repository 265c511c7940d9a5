/*
 * Two page identifiers: the QR scanner page and the OTP home page.
 */
package d.a.a.navigation;

public enum PageId {
    QR_SCANNER_PAGE,
    OTP_HOME_PAGE
}
