/*
 * Exposes saved VPN credentials as a flow that merges the selected server ID from the preferences
 * DataStore with a username and password read from encrypted storage. Each DataStore emission
 * first passes through migrateLegacyCredentials, which copies any plain-text username or password
 * into the encrypted store and removes the DataStore entry. That removal produces a new emission
 * without the legacy keys, so no further migration runs for them. Reads prefer the encrypted
 * value, then the DataStore value, then an empty string.
 */
package com.alsario.phone.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.datastore.SavedVpnCredentials
import app.datastore.dataStore
import app.security.EncryptedSecretsStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

/**
 * Stores VPN settings: selected server ID, username, and password.
 *
 * Username and password are read from secure storage first.
 * Try/catch is used for graceful fallback to the legacy DataStore values if secure storage
 * is not available on the device.
 */
class VpnSettingsDataStore(
    private val context: Context,
) {
    private val secretStore = EncryptedSecretsStore(context)

    // Combined with the stored preferences; every new value re-emits the settings.
    private val refreshTrigger = MutableStateFlow(0)

    /**
     * The server ID has no fallback and stays null until setSelectedServerId is called, while
     * username and password are never null and default to empty strings.
     */
    val settings: Flow<SavedVpnCredentials> = combine(
        context.dataStore.data.map(::migrateLegacyCredentials),
        refreshTrigger,
    ) { prefs, _ ->
        val serverId = prefs[Keys.SELECTED_SERVER_ID]
        // Try secure storage first, fallback to DataStore
        val username = try {
            // The DataStore value is used both when encrypted storage has no entry and when
            // reading it throws.
            secretStore.prefs.getString("vpn_saved_username", null)
                ?: prefs[Keys.USERNAME] ?: ""
        } catch (t: Throwable) {
            prefs[Keys.USERNAME] ?: ""
        }
        val password = try {
            secretStore.prefs.getString("vpn_saved_password", null)
                ?: prefs[Keys.PASSWORD] ?: ""
        } catch (t: Throwable) {
            prefs[Keys.PASSWORD] ?: ""
        }
        SavedVpnCredentials(
            selectedServerId = serverId,
            username = username,
            password = password,
        )
    }

    /** Migrate credentials from DataStore to encrypted storage, passing [prefs] through. */
    suspend fun migrateLegacyCredentials(prefs: Preferences): Preferences {
        val hasLegacyUsername = prefs[Keys.USERNAME] != null
        val hasLegacyPassword = prefs[Keys.PASSWORD] != null
        if (hasLegacyUsername) {
            // The !! is backed by the null check above; if the encrypted write fails the legacy
            // value stays and is retried on the next emission.
            storeSecret("vpn_saved_username", Keys.USERNAME, prefs[Keys.USERNAME]!!)
        }
        if (hasLegacyPassword) {
            storeSecret("vpn_saved_password", Keys.PASSWORD, prefs[Keys.PASSWORD]!!)
        }
        return prefs
    }

    /** Save only the selected server ID. */
    suspend fun setSelectedServerId(serverId: String) {
        context.dataStore.edit { it[Keys.SELECTED_SERVER_ID] = serverId }
    }

    /**
     * Writes to the encrypted store before removing the legacy key, so a failing putSecret leaves
     * the DataStore copy in place and the value is kept.
     */
    private suspend fun storeSecret(secretKey: String, legacyKey: Preferences.Key<String>, value: String) {
        try {
            secretStore.putSecret(secretKey, value)
            context.dataStore.edit { it.remove(legacyKey) }
        } catch (t: Throwable) {
            // If encrypted storage is unavailable, keep existing DataStore value
        }
    }

    private object Keys {
        val SELECTED_SERVER_ID = stringPreferencesKey("selected_server_id")
        val USERNAME = stringPreferencesKey("username")
        val PASSWORD = stringPreferencesKey("password")
    }
}
