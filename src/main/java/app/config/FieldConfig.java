/*
 * Names the activation fields that must be present, USER_ID and ACTIVATION_CODE, and a newline
 * separator; both are fixed when the class loads.
 */
package app.config;

import d.a.a.navigation.ActivationField;

public final class FieldConfig {
    public static final FieldConfig instance = new FieldConfig();

    public static final ActivationField[] requiredFields = new ActivationField[]{ActivationField.USER_ID, ActivationField.ACTIVATION_CODE};

    public static final String separator = "\n";

    public final ActivationField[] getRequiredFields() {
        return requiredFields;
    }

    /**
     * Returns the literal rather than the field; both hold the same newline.
     */
    public final String getSeparator() {
        return "\n";
    }
}
