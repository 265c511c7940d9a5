/*
 * Requests deletion of the user, reported as DELETE_USER, with a logout flag that defaults to
 * false.
 */
package app.sdk.model

data class DoDeactivateUserSdkModel(
    val shouldLogout: Boolean = false
) : SdkRequest() {

    override fun getRequestType(): app.auth.action.FlowAction {
        return app.auth.action.FlowAction.DELETE_USER
    }
}
