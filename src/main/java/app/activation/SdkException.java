package app.activation;

import com.selrira.midapp.ast.api.enums.AstStatus;
import com.selrira.midapp.ast.sdk.sdkapi.f;

/**
 * Representation for exceptions thrown from API layer when calling a sdk api.
 */
public final class SdkException extends Exception {

    public final AstStatus status;

    public final f error;

    public SdkException(AstStatus status, f error) {
        this.status = status;
        this.error = error;
    }

    public final AstStatus getStatus() {
        return status;
    }

    public final f getError() {
        return error;
    }
}
