/*
 * Requests a move to another SDK state, with optional extra text that defaults to empty; reported
 * as DO_CHANGE_SDK_STATE.
 */
package app.sdk.model

import d.a.a.navigation.FlowAction as SdkState

data class DoChangeSdkStateModel(
    val sdkState: SdkState,
    val extraData: String = ""
) : SdkRequest() {

    override fun getRequestType(): app.auth.action.FlowAction {
        return app.auth.action.FlowAction.DO_CHANGE_SDK_STATE
    }
}
