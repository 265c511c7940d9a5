/*
 * Checked exception that carries a failure's source and code. e's run turns it into an onReport
 * call with errorCode and refuses the command with INVALID_PARAMETER.
 */
package com.selrira.midapp.ast.sdk.sdkapi;

import app.activation.ErrorSource;

/**
 * A checked SDK failure: the component where it happened and its error code.
 */
public class SdkException extends Exception {

    public final int component;

    public final int function;

    public final int errorCode;

    public final String source;

    /**
     * Same as the three-argument constructor, but with no cause.
     */
    public SdkException(ErrorSource source, int errorCode) {
        this(null, source, errorCode);
    }

    public SdkException(Throwable cause, ErrorSource source, int errorCode) {
        // The message is the source's text, a colon and the code.
        super(source + ": " + errorCode, cause);
        // component takes the source's numeric code, while source keeps its text form.
        this.component = source.getCode();
        // function and errorCode hold the same value.
        this.function = errorCode;
        this.errorCode = errorCode;
        this.source = source.toString();
    }
}
