/*
 * Abstract base for flows that chain several steps. e.getMacroSdk always returns its single
 * ActivationMacro, so every caller shares that one instance.
 */
package com.selrira.midapp.ast.api.macro;

import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationConfig;
import com.selrira.midapp.ast.api.macro.anonymousactivation.AnonymousActivationResult;

/** Flows that chain several SDK calls. */
public abstract class AstMacroSdk {
    /**
     * Returns nothing; the result arrives through the listener's isFinished.
     */
    public abstract void anonymousActivation(AnonymousActivationConfig config, OnResultListener<AnonymousActivationResult> onResultListener);

    /** Receives a flow's result. */
    public interface OnResultListener<T> {
        void isFinished(T result);
    }
}
