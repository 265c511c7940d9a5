/*
 * Six login state constants spanning pre-registration, pre-login and post-login, online or
 * offline.
 */
package d.a.a.navigation;

public enum LoginState {
    PRE_REGISTRATION,
    PRE_LOGIN_ONLINE,
    PRE_LOGIN_ONLINE_ADD_USER_SCREEN,
    PRE_LOGIN_OFFLINE,
    POST_LOGIN_ONLINE,
    POST_LOGIN_OFFLINE
}
