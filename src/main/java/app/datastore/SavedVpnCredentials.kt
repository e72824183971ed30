/*
 * The VPN settings that VpnSettingsDataStore emits: the chosen server and the saved credentials.
 */
package app.datastore

/** Saved VPN choice; [selectedServerId] is null until one is picked, the strings default to "". */
data class SavedVpnCredentials(
    val selectedServerId: String?,
    val username: String,
    val password: String,
)
