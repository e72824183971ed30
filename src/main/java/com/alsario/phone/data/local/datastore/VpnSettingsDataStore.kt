/*
 * Exposes saved VPN credentials as a flow that merges the selected server ID from the preferences
 * DataStore with a username and password read from encrypted storage. Each DataStore emission
 * first passes through migrateLegacyCredentials, which copies any plain-text username or password
 * into the encrypted store and removes the DataStore entry. That removal produces a new emission
 * without the legacy keys, so no further migration runs for them. Reads prefer the encrypted
 * value, then the DataStore value, then an empty string. The encrypted store is passed in by the
 * constructor; storeSecret is also used by the VPN screen to save entered credentials, and each
 * successful store bumps a revision that makes the flow emit again.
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
import kotlinx.coroutines.flow.update

/**
 * Stores VPN settings: selected server ID, username, and password.
 *
 * Username and password are read from secure storage first.
 * Try/catch is used for graceful fallback to the legacy DataStore values if secure storage
 * is not available on the device.
 */
class VpnSettingsDataStore(
    private val context: Context,
    private val secretStore: EncryptedSecretsStore,
) {
    private val selectedServerIdKey = stringPreferencesKey("vpn_selected_server_id")
    val usernameKey = stringPreferencesKey("vpn_saved_username")
    val passwordKey = stringPreferencesKey("vpn_saved_password")

    // Combined with the stored preferences; every new value re-emits the settings. Bumped after
    // each secret moved into the secret store, so the settings flow emits again.
    private val refreshTrigger = MutableStateFlow(0)

    /**
     * The server ID has no fallback and stays null until setSelectedServerId is called, while
     * username and password are never null and default to empty strings.
     */
    val settings: Flow<SavedVpnCredentials> = combine(
        context.dataStore.data.map(::migrateLegacyCredentials),
        refreshTrigger,
    ) { prefs, _ ->
        val serverId = prefs[selectedServerIdKey]
        // Try secure storage first, fallback to DataStore
        val username = try {
            // The DataStore value is used both when encrypted storage has no entry and when
            // reading it throws.
            secretStore.getSecret("vpn_saved_username")
                ?: prefs[usernameKey] ?: ""
        } catch (t: Throwable) {
            prefs[usernameKey] ?: ""
        }
        val password = try {
            secretStore.getSecret("vpn_saved_password")
                ?: prefs[passwordKey] ?: ""
        } catch (t: Throwable) {
            prefs[passwordKey] ?: ""
        }
        SavedVpnCredentials(
            selectedServerId = serverId,
            username = username,
            password = password,
        )
    }

    /**
     * Migrate credentials from DataStore to encrypted storage, passing [prefs] through. Runs
     * before each settings value is built, so credentials found in preferences are already in the
     * secret store when they are read.
     */
    suspend fun migrateLegacyCredentials(prefs: Preferences): Preferences {
        val hasLegacyUsername = prefs[usernameKey] != null
        val hasLegacyPassword = prefs[passwordKey] != null
        if (hasLegacyUsername) {
            // The !! is backed by the null check above; if the encrypted write fails the legacy
            // value stays and is retried on the next emission.
            storeSecret("vpn_saved_username", usernameKey, prefs[usernameKey]!!)
        }
        if (hasLegacyPassword) {
            storeSecret("vpn_saved_password", passwordKey, prefs[passwordKey]!!)
        }
        return prefs
    }

    /**
     * Save only the selected server ID. Null removes the key, so selectedServerId reads back as
     * null.
     */
    suspend fun setSelectedServerId(id: String?) {
        context.dataStore.edit { prefs ->
            if (id == null) prefs.remove(selectedServerIdKey) else prefs[selectedServerIdKey] = id
        }
    }

    /**
     * Writes to the encrypted store before removing the legacy key, so a failing putSecret leaves
     * the DataStore copy in place and the value is kept.
     */
    suspend fun storeSecret(key: String, dataStoreKey: Preferences.Key<String>, value: String) {
        // The plaintext key is removed only after putSecret succeeds; if it throws, the error is
        // swallowed and migration retries on the next preferences emission. If encrypted storage
        // is unavailable, the existing DataStore value is kept.
        runCatching { secretStore.putSecret(key, value) }.onSuccess {
            context.dataStore.edit { preferences -> preferences.remove(dataStoreKey) }
            refreshTrigger.update { it + 1 }
        }
    }
}
