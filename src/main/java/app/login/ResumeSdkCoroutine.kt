/*
 * Resumes a pending login by mapping the handler's FlowAction to the LoginPurpose of the same
 * name. It posts a CustomLoginModel carrying that purpose and false, then hides loading.
 */
package app.login

import app.screen.model.custom.CustomLoginModel
import d.a.a.navigation.FlowAction
import d.a.a.navigation.LoginPurpose

/**
 * If sessions are stored, continues a pending app-to-app or web-to-app
 * login flow according to [loginState].
 */
internal fun AstSdkHandler.resumePendingLogin() {
    // With no activated users, nothing is posted and the loading state is left as it was.
    if (sessionStore.countActivatedUsers() == 0) return
    // Each of the four handled actions posts its model before hiding loading; any other action
    // does nothing.
    when (loginState) {
        FlowAction.APP_TO_APP_OTP_WITH_DATA -> {
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITH_DATA, false))
            showLoadingState(false)
        }

        FlowAction.APP_TO_APP_OTP_WITHOUT_DATA -> {
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_APP_TO_APP_OTP_WITHOUT_DATA, false))
            showLoadingState(false)
        }

        FlowAction.WEB_TO_APP_WITH_DATA -> {
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITH_DATA, false))
            showLoadingState(false)
        }

        FlowAction.WEB_TO_APP_WITHOUT_DATA -> {
            postState(CustomLoginModel(LoginPurpose.LOGIN_FOR_WEB_TO_APP_WITHOUT_DATA, false))
            showLoadingState(false)
        }

        else -> {}
    }
}
