/*
 * Three user action constants: change PIN, delete user, change user name.
 */
package d.a.a.navigation;

public enum UserAction {
    CHANGE_PIN,
    DELETE_USER,
    CHANGE_USER_NAME
}
