/*
 * Logout request whose request type is the reason passed in, DO_LOGOUT_NORMAL unless another
 * FlowAction is given.
 */
package app.sdk.model

import app.auth.action.FlowAction

class DoLogoutSdkModel(private val logoutReason: FlowAction = FlowAction.DO_LOGOUT_NORMAL) : SdkRequest() {

    override fun getRequestType(): FlowAction {
        return logoutReason
    }
}
