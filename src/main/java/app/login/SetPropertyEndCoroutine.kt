package app.login

/**
 * Re-runs [AstSdkHandler.init] with the handler's context.
 */
internal fun AstSdkHandler.reinitialize() {
    // Reuses whatever context the handler holds when this runs.
    init(context)
}
