/*
 * Two plain constants naming where activation is reached from.
 */
package d.a.a.navigation;

public enum ActivationSource {
    FROM_PRE_ACTIVATION,
    FROM_POST_LOGIN_MENU
}
