/*
 * Pairs a status with a node string that may be null, as produced by SsmsInfo.getSsmsNode. It
 * offers value equality and a status:node text form that SsmsInfo writes to its log.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstInformationResultStatus;
import com.selrira.midapp.ast.api.information.result.AstSsmsNodeInformationResult;

public final class SsmsNodeResult implements AstSsmsNodeInformationResult {

    public String result;

    public AstInformationResultStatus resultStatus;

    public SsmsNodeResult(AstInformationResultStatus status, String result) {
        this.result = result;
        resultStatus = status;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof SsmsNodeResult)) return false;
        SsmsNodeResult ssmsInfoResult = (SsmsNodeResult) other;

        // Statuses are compared by identity and node strings null-safely, so two results with the
        // same status and both nodes null are equal.
        return ssmsInfoResult.resultStatus == resultStatus && (ssmsInfoResult.result != null
                ? ssmsInfoResult.result.equals(result) : result == null);
    }

    @Override
    public final String getResult() {
        return result;
    }

    @Override
    public final AstInformationResultStatus getResultStatus() {
        return resultStatus;
    }

    @Override
    public final String toString() {
        // A null node appears as the text null after the colon.
        return resultStatus.toString() + ":" + this.result;
    }
}
