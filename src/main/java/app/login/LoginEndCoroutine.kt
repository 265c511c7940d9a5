/*
 * Clears the resync counter stored for the handler's current user.
 */
package app.login

internal fun AstSdkHandler.markUserLoggedIn() {
    sessionStore.resetResyncCounter(userId)
}
