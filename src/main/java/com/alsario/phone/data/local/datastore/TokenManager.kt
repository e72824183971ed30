/*
 * Keeps the app's session secrets and a device-registered flag, routing secrets through
 * EncryptedSecretsStore and the flag through a plain Preferences DataStore. Secret access first
 * waits for a one-time blocking hydration of the encrypted store, guarded by a
 * CompletableDeferred. At construction, a background job runs hydration and then removes legacy
 * secret keys from the DataStore. Clearing methods wipe secrets and the flag, and forced logouts
 * also broadcast a reason on a shared flow.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class TokenManager(
    private val dataStore: DataStore<Preferences>,
    private val encryptedSecretsStore: EncryptedSecretsStore,
    applicationScope: CoroutineScope,
) {
    /**
     * Serves as both the done-once marker and the lock for hydration; it is completed once and
     * never reset.
     */
    private val _readyDeferred = CompletableDeferred<Unit>()

    /**
     * Has no replay or buffer, so a reason emitted while nobody is collecting is dropped rather
     * than delivered later.
     */
    private val _forceLogoutEvents = MutableSharedFlow<ForceLogoutReason>()
    val forceLogoutEvents: SharedFlow<ForceLogoutReason> = _forceLogoutEvents.asSharedFlow()

    /**
     * Emits nothing until hydration finishes, then reads a missing key as false.
     */
    val isDeviceRegistered: Flow<Boolean> =
        hydratedFlow(dataStore.data).map { prefs -> prefs[DEVICE_REGISTERED_KEY] ?: false }

    init {
        // Migration runs only after hydration, off the caller's thread, inside the application
        // scope.
        applicationScope.launch {
            awaitHydration()
            migrateLegacySecrets()
        }
    }

    fun isHydrationComplete(): Boolean = _readyDeferred.isCompleted

    /**
     * Loads the encrypted secrets synchronously. The first caller does the work,
     * later callers return at once.
     */
    fun awaitHydration() {
        // The fast path skips the lock once hydration is done.
        if (_readyDeferred.isCompleted) return
        synchronized(_readyDeferred) {
            // Rechecks under the lock so that two threads racing past the first check call hydrate
            // only once. If hydrate throws, the deferred stays incomplete and the next caller
            // retries.
            if (_readyDeferred.isCompleted) return
            encryptedSecretsStore.hydrate()
            _readyDeferred.complete(Unit)
        }
    }

    suspend fun awaitReady() {
        // Moves the blocking hydrate onto the IO dispatcher so suspending callers don't block
        // their own thread.
        withContext(Dispatchers.IO) { awaitHydration() }
    }

    // Emits from [source] only after the secrets have been hydrated.
    private fun <T> hydratedFlow(source: Flow<T>): Flow<T> = flow {
        awaitReady()
        emitAll(source)
    }

    /**
     * Removes the session tokens, device token and user agent that older builds
     * kept in this plain Preferences DataStore. Those values now live in
     * [EncryptedSecretsStore].
     */
    private suspend fun migrateLegacySecrets() {
        val legacy = dataStore.data.first()
        // Returns without an edit when no legacy key is present, so later starts do no write.
        if (!legacy.contains(ACCESS_TOKEN_KEY) &&
            !legacy.contains(REFRESH_TOKEN_KEY) &&
            !legacy.contains(TOKEN_EXPIRY_KEY) &&
            !legacy.contains(DEVICE_TOKEN_KEY) &&
            !legacy.contains(USER_AGENT_KEY)
        ) {
            return
        }
        dataStore.edit { prefs ->
            prefs.remove(ACCESS_TOKEN_KEY)
            prefs.remove(REFRESH_TOKEN_KEY)
            prefs.remove(TOKEN_EXPIRY_KEY)
            prefs.remove(DEVICE_TOKEN_KEY)
            prefs.remove(USER_AGENT_KEY)
        }
    }

    suspend fun saveAccessToken(token: String) {
        awaitReady()
        encryptedSecretsStore.setAccessToken(token)
    }

    /**
     * Needs no awaitReady because the flag lives in the plain DataStore, not in the encrypted
     * store.
     */
    suspend fun saveDeviceRegistered(registered: Boolean) {
        dataStore.edit { prefs -> prefs[DEVICE_REGISTERED_KEY] = registered }
    }

    suspend fun saveTokenExpiry(expiry: String) {
        awaitReady()
        encryptedSecretsStore.setTokenExpiry(expiry)
    }

    suspend fun saveUserAgent(userAgent: String) {
        awaitReady()
        encryptedSecretsStore.setUserAgent(userAgent)
    }

    suspend fun clearTokens() {
        awaitReady()
        encryptedSecretsStore.clear()
        // Runs after the encrypted store is cleared, so secrets are gone before the flag is
        // removed.
        clearNonSecretFlags()
    }

    suspend fun clearTokensWithForceLogout(reason: ForceLogoutReason) {
        clearTokens()
        // Emits only after clearTokens returns, so collectors observe cleared state.
        _forceLogoutEvents.emit(reason)
    }

    fun clearTokensForForceLogoutSync(reason: ForceLogoutReason) {
        // Returns before the edit runs; this path removes only the device-registered flag.
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        scope.launch { clearNonSecretFlags() }
    }

    /**
     * Clear non-secret Stremio flags (device-registered).
     */
    suspend fun clearNonSecretFlags() {
        dataStore.edit { prefs ->
            prefs.remove(DEVICE_REGISTERED_KEY)
        }
    }

    enum class ForceLogoutReason {
        SESSION_EXPIRED,
        UNAUTHORIZED,
    }

    companion object {
        // Legacy secret keys, removed by [migrateLegacySecrets], and the
        // device-registered flag.
        private val ACCESS_TOKEN_KEY = stringPreferencesKey("stremio_access_token")
        private val REFRESH_TOKEN_KEY = stringPreferencesKey("stremio_refresh_token")
        val TOKEN_EXPIRY_KEY = stringPreferencesKey("stremio_token_expiry")
        val DEVICE_REGISTERED_KEY = booleanPreferencesKey("device_registered")
        val DEVICE_TOKEN_KEY = stringPreferencesKey("device_registration_token")
        val USER_AGENT_KEY = stringPreferencesKey("stremio_user_agent")
    }
}
