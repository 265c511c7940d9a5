/*
 * Holds one End callback for each AstKeystorage command, plus onPasswordIsNotSet. The open and
 * change results also carry the tries left and the maximum number of tries.
 */
package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.enums.AstStatus;

/** The results of {@link AstKeystorage}. */
public interface AstKeystorageListener {
    void onOpenKeystorageEnd(AstStatus status, int triesLeft, int maxTries);
    void onPasswordIsNotSet();
    void onSetPasswordEnd(AstStatus status);
    void onChangePasswordEnd(AstStatus status, int triesLeft, int maxTries);
    void onResetPasswordEnd(AstStatus status);
}
