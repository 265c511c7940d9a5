/*
 * Carries the user id, alias, PIN, encrypted PIN and activation code for an activation request,
 * reported as DO_ACTIVATION; the device type defaults to VIRTUALDEVICE.
 */
package app.sdk.model

import app.auth.action.FlowAction
import com.selrira.midapp.ast.api.enums.AstDeviceType

data class DoActivationSdkModel(
    val userId: String,
    val userAlias: String,
    val pin: CharArray,
    val encryptedPin: CharArray,
    val activationCode: CharArray,
    private val astDeviceType: AstDeviceType = AstDeviceType.VIRTUALDEVICE
) : SdkRequest() {

    override fun getRequestType(): FlowAction {
        return FlowAction.DO_ACTIVATION
    }
}
