/*
 * Kinds of status message: information, error or success.
 */
package app.ui.state;

public enum StatusType {
    INFO, ERROR, SUCCESS
}
