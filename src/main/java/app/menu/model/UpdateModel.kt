package app.menu.model

/**
 * Update information.
 *
 * @property isUpdateAvailable bool if there is an update or not, defaults to true
 * @property updateUrl direct update url
 * @property infoUrl info update url
 * @property expiresInSeconds expiry time in seconds
 */
data class UpdateModel(
    val isUpdateAvailable: Boolean = true,
    val updateUrl: String?,
    val infoUrl: String?,
    val expiresInSeconds: Int
)
