/*
 * Holds one End callback for each AstOfflineFunctions command. doProvidePin is answered by
 * onProvidePinBegin and then onProvidePinEnd, which reports allTriesLeft out of maxAllTries.
 */
package com.selrira.midapp.ast.api;

import com.selrira.midapp.ast.api.enums.AstStatus;

/** The results of {@link AstOfflineFunctions}; onProvidePinBegin asks for the PIN. */
public interface AstOfflineFunctionsListener {
    void onProvidePinBegin();
    void onProvidePinEnd(AstStatus status, int allTriesLeft, int maxAllTries);
    void onGenerateOtpEnd(AstStatus status, String otp);
    void onGenerateSecureSequenceEnd(AstStatus status, byte[] secureSequence);
    void onGetReSynchronizationDataEnd(AstStatus status, String reSynchronizationData, int triesLeft);
}
