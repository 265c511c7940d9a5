/*
 * Four plain event constants: a dialog toggle, a PIN change, and network loss or return.
 */
package d.a.a.navigation;

public enum AppEvent {
    TOGGLE_FP_PIN_DIALOG,
    CHANGE_PIN,
    NETWORK_DOWN,
    NETWORK_RECONNECTED
}
