/*
 * Asks the SDK for the SSMS node list and wraps the first entry, together with the status the SDK
 * reports, in an SsmsNodeResult. The call is logged on entry, and the result's text form is logged
 * on exit.
 */
package app.activation;

import com.selrira.midapp.ast.api.enums.AstInformationResultStatus;
import com.selrira.midapp.ast.api.information.AstSsmsInformation;
import com.selrira.midapp.ast.api.information.result.AstSsmsNodeInformationResult;
import com.selrira.midapp.ast.sdk.sdkapi.SdkInterface;

import java.util.ArrayList;
import java.util.List;

public class SsmsInfo implements AstSsmsInformation {

    public static final String logTag = Logger.simpleName(SsmsInfo.class);

    public final SdkInterface sdk = new SdkInterface();

    @Override
    public AstSsmsNodeInformationResult getSsmsNode() {
        Logger.LOG.begin(logTag).appendCode(10507).endLine();
        AstSsmsNodeInformationResult result;
        List<String> ssmsNodeList = new ArrayList<String>();
        // The SDK fills ssmsNodeList and returns a code, which find maps to a status.
        AstInformationResultStatus status =
                AstInformationResultStatus.find(sdk.getSsmsNodeInformation(ssmsNodeList));
        try {
            // Only the first node is used. If the list stays empty, the SDK's status is dropped
            // and NOT_AVAILABLE with a null node is returned instead.
            result = new SsmsNodeResult(status, ssmsNodeList.get(0));
        } catch (IndexOutOfBoundsException e) {
            // no node was delivered
            result = new SsmsNodeResult(AstInformationResultStatus.NOT_AVAILABLE, null);
        }
        Logger.LOG.begin(logTag).appendCode(10508).appendRaw(result.toString()).appendCode(10509).endLine();
        return result;
    }

}
