/*
 * Four plain activation field constants: title, tenant id, user id, activation code.
 */
package d.a.a.navigation;

public enum ActivationField {
    TITLE,
    TENANT_ID,
    USER_ID,
    ACTIVATION_CODE
}
