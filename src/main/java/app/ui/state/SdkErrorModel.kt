/*
 * Carries an error message resource id and a restart flag that defaults to true.
 */
package app.ui.state

data class SdkErrorModel(
    val errorMsgResId: Int,
    val shouldRestart: Boolean = true,
)
