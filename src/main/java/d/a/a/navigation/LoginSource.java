/*
 * Two constants telling whether login is reached from activation or from login.
 */
package d.a.a.navigation;

public enum LoginSource {
    FROM_ACTIVATION,
    FROM_LOGIN
}
