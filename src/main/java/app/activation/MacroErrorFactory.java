/*
 * Creates AstMacroError values that pair an activation status with two integer codes; the two
 * shorter factories fill in defaults and delegate to fromStatusAndCodes.
 */
package app.activation;

import com.selrira.midapp.ast.api.macro.AstMacroError;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationStatus;

/**
 * Builds the error of a flow's result from its status and the component and function codes.
 */
public final class MacroErrorFactory {

    /**
     * Used when only the codes are known: the status defaults to INTERNAL_ERROR.
     */
    public static AstMacroError fromCodes(int component, int function) {
        return fromStatusAndCodes(AnonymousActivationStatus.INTERNAL_ERROR, component, function);
    }

    public static AstMacroError fromStatus(AnonymousActivationStatus status) {
        // Zero codes mean none were given, and toString then prints (0/0).
        return fromStatusAndCodes(status, 0, 0);
    }

    public static AstMacroError fromStatusAndCodes(AnonymousActivationStatus status, int component, int function) {
        return new MacroError(status, component, function);
    }

    static final class MacroError implements AstMacroError {
        final AnonymousActivationStatus status;
        final int component;
        final int function;

        MacroError(AnonymousActivationStatus status, int component, int function) {
            this.status = status;
            this.component = component;
            this.function = function;
        }

        @Override
        public String toString() {
            // For component 3 and function 7 this gives the status's string form followed by "
            // (3/7)".
            return status + " (" + component + "/" + function + ")";
        }
    }
}
