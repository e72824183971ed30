/*
 * Keeps the chosen content source in DataStore preferences and the XUI connection fields in the
 * encrypted secrets store, and exposes the two as one flow. The in-memory configState is read from
 * the encrypted store at construction and reassigned after every encrypted write or clear, so
 * session() emits again when the secrets change, while source changes arrive through
 * dataStore.data. At construction a coroutine on the application scope moves any plaintext XUI
 * fields still in preferences into the encrypted store and then deletes them. Exceptions from the
 * secrets store are logged and swallowed, so callers of save and clear never see them.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.XuiConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.datastore.ContentSourceSession
import app.security.EncryptedSecretsStore
import timber.log.Timber

class ContentSourceManager(
    private val dataStore: DataStore<Preferences>,
    private val encryptedSecretsStore: EncryptedSecretsStore,
    private val applicationScope: CoroutineScope
) {
    /**
     * Read synchronously in the constructor, before migration has run, so while legacy plaintext
     * values are still waiting to move this starts as whatever the encrypted store already holds,
     * often null, until the migration's write refreshes it.
     */
    private val configState = MutableStateFlow(readEncryptedConfig())

    init {
        // Launched rather than awaited, so the constructor returns before migration finishes.
        applicationScope.launch {
            migrateLegacyConfig()
        }
    }

    // Combines the stored content source with the decrypted XUI configuration. No stored source,
    // or XUI without a configuration, gives an INTERNAL session.
    fun session(): Flow<ContentSourceSession> =
        combine(
            dataStore.data.map { preferences ->
                preferences[contentSourceKey]?.let { name ->
                    ContentSource.values().firstOrNull { it.name == name }
                }
            },
            configState.asStateFlow()
        ) { source, config ->
            combineContentSourceSession(if (source == ContentSource.XUI && config == null) ContentSource.INTERNAL else source ?: ContentSource.INTERNAL, config)
        }

    /**
     * The source name is always written, and choosing any non-XUI source also drops the legacy
     * plaintext keys. The encrypted config is written only for XUI with a non-null config; every
     * other case clears it, so save(XUI, null) leaves configState null and session() then emits
     * an INTERNAL session.
     */
    suspend fun save(source: ContentSource, config: XuiConfig?) {
        dataStore.edit { preferences ->
            preferences[contentSourceKey] = source.name
            if (source != ContentSource.XUI) {
                preferences.remove(baseUrlKey)
                preferences.remove(usernameKey)
                preferences.remove(passwordKey)
                preferences.remove(playlistUrlKey)
                preferences.remove(outputKey)
            }
        }
        if (source == ContentSource.XUI && config != null) {
            writeEncryptedConfig(config)
        } else {
            clearEncryptedConfig()
        }
    }

    /**
     * Removes the source and every legacy plaintext key in one edit, then wipes the encrypted
     * fields and resets configState so session() emits an INTERNAL session.
     */
    suspend fun clear() {
        dataStore.edit { preferences ->
            preferences.remove(contentSourceKey)
            preferences.remove(baseUrlKey)
            preferences.remove(usernameKey)
            preferences.remove(passwordKey)
            preferences.remove(playlistUrlKey)
            preferences.remove(outputKey)
        }
        clearEncryptedConfig()
    }

    /**
     * Runs once per construction and returns early when preferences hold no XUI field with
     * content, so repeated launches after a successful migration do nothing.
     */
    internal suspend fun migrateLegacyConfig() {
        try {
            val preferences = dataStore.data.first()
            val legacy = XuiConfig(
                baseUrl = preferences[baseUrlKey],
                username = preferences[usernameKey],
                password = preferences[passwordKey],
                playlistUrl = preferences[playlistUrlKey],
                output = preferences[outputKey]
            )
            // Example: a fresh install has all five keys absent, so every check is true and
            // nothing is written.
            if (legacy.baseUrl.isNullOrBlank() &&
                legacy.username.isNullOrBlank() &&
                legacy.password.isNullOrBlank() &&
                legacy.playlistUrl.isNullOrBlank() &&
                legacy.output.isNullOrBlank()
            ) {
                return
            }

            // The encrypted write comes before the plaintext keys are removed.
            putEncryptedConfig(legacy)
            dataStore.edit { preferences ->
                preferences.remove(baseUrlKey)
                preferences.remove(usernameKey)
                preferences.remove(passwordKey)
                preferences.remove(playlistUrlKey)
                preferences.remove(outputKey)
            }
        } catch (t: Exception) {
            Timber.w(t, "Failed to migrate legacy XUI configuration")
        }
    }

    /**
     * Returns null when every field is null or blank, or when any read throws, so a config is
     * either absent or has at least one non-blank field.
     */
    private fun readEncryptedConfig(): XuiConfig? {
        return try {
            XuiConfig(
                baseUrl = encryptedSecretsStore.getSecret(SECRET_BASE_URL),
                username = encryptedSecretsStore.getSecret(SECRET_USERNAME),
                password = encryptedSecretsStore.getSecret(SECRET_PASSWORD),
                playlistUrl = encryptedSecretsStore.getSecret(SECRET_PLAYLIST_URL),
                output = encryptedSecretsStore.getSecret(SECRET_OUTPUT)
            ).takeUnless {
                it.baseUrl.isNullOrBlank() &&
                    it.username.isNullOrBlank() &&
                    it.password.isNullOrBlank() &&
                    it.playlistUrl.isNullOrBlank() &&
                    it.output.isNullOrBlank()
            }
        } catch (t: Exception) {
            Timber.w(t, "Failed to read encrypted XUI config")
            null
        }
    }

    /**
     * A null field removes its secret instead of keeping the old value, so each write replaces all
     * five fields. configState is re-read from the store rather than set to config, so a config
     * whose fields are all blank strings is stored but still yields null.
     */
    private fun writeEncryptedConfig(config: XuiConfig) {
        try {
            putEncryptedConfig(config)
        } catch (t: Exception) {
            Timber.w(t, "Failed to save encrypted XUI config")
        }
    }

    private fun putEncryptedConfig(config: XuiConfig) {
        config.baseUrl?.let { encryptedSecretsStore.putSecret(SECRET_BASE_URL, it) } ?: encryptedSecretsStore.removeSecret(SECRET_BASE_URL)
        config.username?.let { encryptedSecretsStore.putSecret(SECRET_USERNAME, it) } ?: encryptedSecretsStore.removeSecret(SECRET_USERNAME)
        config.password?.let { encryptedSecretsStore.putSecret(SECRET_PASSWORD, it) } ?: encryptedSecretsStore.removeSecret(SECRET_PASSWORD)
        config.playlistUrl?.let { encryptedSecretsStore.putSecret(SECRET_PLAYLIST_URL, it) } ?: encryptedSecretsStore.removeSecret(SECRET_PLAYLIST_URL)
        config.output?.let { encryptedSecretsStore.putSecret(SECRET_OUTPUT, it) } ?: encryptedSecretsStore.removeSecret(SECRET_OUTPUT)
        // Reached only if all five writes succeed; if one throws, configState keeps its
        // previous value.
        configState.value = readEncryptedConfig()
    }

    private fun clearEncryptedConfig() {
        try {
            encryptedSecretsStore.removeSecret(SECRET_BASE_URL)
            encryptedSecretsStore.removeSecret(SECRET_USERNAME)
            encryptedSecretsStore.removeSecret(SECRET_PASSWORD)
            encryptedSecretsStore.removeSecret(SECRET_PLAYLIST_URL)
            encryptedSecretsStore.removeSecret(SECRET_OUTPUT)
        } catch (t: Exception) {
            Timber.w(t, "Failed to clear encrypted XUI config")
        }
        // Set outside the try, so the state reads as cleared even when a removal threw.
        configState.value = null
    }

    companion object {
        /**
         * Plaintext preference keys, now kept only so migrateLegacyConfig, save and clear can find
         * and delete them.
         */
        val contentSourceKey = stringPreferencesKey("content_source")
        val baseUrlKey = stringPreferencesKey("xui_base_url")
        val usernameKey = stringPreferencesKey("xui_username")
        val passwordKey = stringPreferencesKey("xui_password")
        val playlistUrlKey = stringPreferencesKey("xui_playlist_url")
        val outputKey = stringPreferencesKey("xui_output")

        private const val SECRET_BASE_URL = "xui_base_url"
        private const val SECRET_USERNAME = "xui_username"
        private const val SECRET_PASSWORD = "xui_password"
        private const val SECRET_PLAYLIST_URL = "xui_playlist_url"
        private const val SECRET_OUTPUT = "xui_output"
    }
}
