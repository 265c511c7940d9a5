/*
 * Carries a progress indicator's visibility and its message, which has a default loading text.
 */
package app.ui.state

data class ProgressBarModel(
    val isShown: Boolean,
    val message: String = "Wird geladen…",
)
