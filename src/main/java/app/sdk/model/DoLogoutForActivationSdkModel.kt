/*
 * Carries the same user, PIN and activation-code data as an activation request, but reports
 * DO_LOGOUT_FOR_ACTIVATION; the device type defaults to VIRTUALDEVICE.
 */
package app.sdk.model

import app.auth.action.FlowAction
import com.selrira.midapp.ast.api.enums.AstDeviceType

data class DoLogoutForActivationSdkModel(
    val userId: String,
    val userAlias: String,
    val pin: CharArray,
    val encryptedPin: CharArray,
    val activationCode: CharArray,
    private val astDeviceType: AstDeviceType = AstDeviceType.VIRTUALDEVICE
) : SdkRequest() {

    override fun getRequestType(): FlowAction {
        return FlowAction.DO_LOGOUT_FOR_ACTIVATION
    }
}
