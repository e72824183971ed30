/*
 * Exposes VPN settings as a flow: the selected server id comes from preferences, while the saved
 * username and password come from the encrypted secret store. Each preferences emission first
 * moves any plaintext credentials into the secret store, then the settings value is built.
 */
package com.alsario.phone.data.local.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import datastore.dataStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import app.security.EncryptedSecretsStore

class VpnSettingsDataStore(
    private val context: Context,
    private val secretStore: EncryptedSecretsStore,
) {
    private val selectedServerIdKey = stringPreferencesKey("vpn_selected_server_id")
    private val usernameKey = stringPreferencesKey("vpn_saved_username")
    private val passwordKey = stringPreferencesKey("vpn_saved_password")

    // Bumped after each secret moved into the secret store, so the settings flow emits again.
    private val revision = MutableStateFlow(0)

    val settings = context.dataStore.data
        .onEach(::migrateLegacyCredentials)
        .combine(revision) { preferences, _ ->
            VpnSettings(
                selectedServerId = preferences[selectedServerIdKey],
                savedUsername = secretStore.getSecret("vpn_saved_username"),
                savedPassword = secretStore.getSecret("vpn_saved_password"),
            )
        }

    /**
     * Null removes the key, so selectedServerId reads back as null.
     */
    suspend fun setSelectedServerId(id: String?) {
        context.dataStore.edit { prefs ->
            if (id == null) prefs.remove(selectedServerIdKey) else prefs[selectedServerIdKey] = id
        }
    }

    /**
     * Runs before each settings value is built, so credentials found in preferences are already in
     * the secret store when they are read.
     */
    private suspend fun migrateLegacyCredentials(preferences: Preferences) {
        preferences[usernameKey]?.let { storeSecret("vpn_saved_username", usernameKey, it) }
        preferences[passwordKey]?.let { storeSecret("vpn_saved_password", passwordKey, it) }
    }

    private suspend fun storeSecret(key: String, dataStoreKey: Preferences.Key<String>, value: String) {
        // The plaintext key is removed only after putSecret succeeds; if it throws, the error is
        // swallowed and migration retries on the next preferences emission.
        runCatching { secretStore.putSecret(key, value) }.onSuccess {
            context.dataStore.edit { preferences -> preferences.remove(dataStoreKey) }
            revision.update { it + 1 }
        }
    }
}
