/*
 * Outcome of an anonymous activation: a success flag, a status, error details and the user name,
 * plus revertActivation, which undoes it and returns an AstStatus.
 */
package com.selrira.midapp.ast.api.macro.anonymousactivation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.api.macro.AstMacroError;

/** The outcome of an anonymous activation. */
public interface AnonymousActivationResult {
    AstMacroError getError();
    AnonymousActivationStatus getStatus();
    String getUserName();
    boolean isSuccess();
    AstStatus revertActivation();
}
