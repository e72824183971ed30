/*
 * Keeps authentication tokens, token expiry, device token and user agent in an encrypted secrets
 * store, and mirrors each value in volatile fields for blocking reads and in state flows for
 * observers. On creation it moves any values still held in plain DataStore into the encrypted
 * store. A one-shot latch makes sure the in-memory copy is loaded from the encrypted store before
 * any read or write uses it; suspending callers wait on the IO dispatcher, while blocking callers
 * wait on their own thread. Forced logouts clear everything and publish a reason on a replaying
 * shared flow (forceLogoutEvents). Only the device-registered flag stays in DataStore; it is read
 * through isDeviceRegistered, which emits nothing until hydration finishes.
 */
package com.alsario.phone.data.local.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.security.EncryptedSecretsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TokenManager @Inject constructor(
    private val dataStore: DataStore<Preferences>,
    private val encryptedSecretsStore: EncryptedSecretsStore,
    private val applicationScope: CoroutineScope
) {

    /**
     * Carried on forceLogoutEvents so that collectors can tell why the session was ended.
     */
    enum class ForceLogoutReason {
        SESSION_EXPIRED,
        UNAUTHORIZED,
        AUTH_INVALID,
        REFRESH_REVOKED,
        TOKEN_EXPIRED,
        DEVICE_ID_REQUIRED
    }

    /**
     * The five string keys are read only during migration and removed afterwards; the encrypted
     * store uses the same names as plain strings. Only the device-registered flag is still written
     * to DataStore; it stays public because preference readers outside this class look it up.
     */
    companion object {
        private val ACCESS_TOKEN_KEY = stringPreferencesKey("access_token")
        private val REFRESH_TOKEN_KEY = stringPreferencesKey("refresh_token")
        private val TOKEN_EXPIRY_KEY = stringPreferencesKey("token_expiry")
        private val DEVICE_TOKEN_KEY = stringPreferencesKey("device_token")
        private val USER_AGENT_KEY = stringPreferencesKey("user_agent")
        val DEVICE_REGISTERED_KEY = booleanPreferencesKey("device_registered")
    }

    /**
     * These start as null before hydration; hydratedFlow keeps collectors from seeing that
     * placeholder.
     */
    private val _accessTokenFlow = MutableStateFlow<String?>(null)
    private val _refreshTokenFlow = MutableStateFlow<String?>(null)
    private val _deviceTokenFlow = MutableStateFlow<String?>(null)
    private val _userAgentFlow = MutableStateFlow<String?>(null)
    private val _tokenExpiryFlow = MutableStateFlow<String?>(null)

    /**
     * With replay 1 and DROP_OLDEST, tryEmit never fails and a newer reason replaces an older one.
     * A collector that subscribes after a logout still gets the latest reason.
     */
    private val _forceLogoutEvents = MutableSharedFlow<ForceLogoutReason>(
        replay = 1,
        extraBufferCapacity = 0,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val forceLogoutEvents: SharedFlow<ForceLogoutReason> = _forceLogoutEvents.asSharedFlow()

    /**
     * These are written by whichever thread saves and read without locks, so the volatile fields
     * make each write visible to all readers.
     */
    @Volatile private var cachedAccessToken: String? = null
    @Volatile internal var cachedRefreshToken: String? = null
    @Volatile private var cachedTokenExpiry: Long = 0L
    @Volatile private var cachedDeviceToken: String? = null
    @Volatile private var cachedUserAgent: String? = null

    /**
     * The latch reaches zero once the first hydration attempt ends. The flag lets only one caller
     * run that attempt.
     */
    private val hydrationLatch = CountDownLatch(1)
    private val hydrationStarted = AtomicBoolean(false)

    /**
     * Emits nothing until hydration finishes, then reads a missing key as false.
     */
    val isDeviceRegistered: Flow<Boolean> =
        hydratedFlow(dataStore.data).map { prefs -> prefs[DEVICE_REGISTERED_KEY] ?: false }

    init {
        // The migration runs on IO so that the DataStore read and the encrypted writes stay off
        // the constructing thread. Hydration is claimed here and runs after the migration, so
        // readers wait for the migrated values.
        hydrationStarted.set(true)
        applicationScope.launch(Dispatchers.IO) {
            try {
                migrateLegacySecrets()
                hydrateCache()
            } finally {
                hydrationLatch.countDown()
            }
        }
    }

    /**
     * Moves the session tokens, device token and user agent that older builds kept in this plain
     * Preferences DataStore into [EncryptedSecretsStore], where those values now live.
     */
    private suspend fun migrateLegacySecrets() {
        try {
            val prefs = dataStore.data.first()
            val legacyAccessToken = prefs[ACCESS_TOKEN_KEY]
            val legacyRefreshToken = prefs[REFRESH_TOKEN_KEY]
            val legacyTokenExpiry = prefs[TOKEN_EXPIRY_KEY]
            val legacyDeviceToken = prefs[DEVICE_TOKEN_KEY]
            val legacyUserAgent = prefs[USER_AGENT_KEY]

            // A value counts only when it is non-blank. Once any one of them counts, every
            // non-null value is copied, blank ones included.
            val hasLegacyValues = !legacyAccessToken.isNullOrBlank() ||
                !legacyRefreshToken.isNullOrBlank() ||
                !legacyTokenExpiry.isNullOrBlank() ||
                !legacyDeviceToken.isNullOrBlank() ||
                !legacyUserAgent.isNullOrBlank()

            if (!hasLegacyValues) {
                return
            }

            legacyAccessToken?.let {
                encryptedSecretsStore.putSecret("access_token", it)
            }
            legacyRefreshToken?.let {
                encryptedSecretsStore.putSecret("refresh_token", it)
            }
            legacyTokenExpiry?.let {
                encryptedSecretsStore.putSecret("token_expiry", it)
            }
            legacyDeviceToken?.let {
                encryptedSecretsStore.putSecret("device_token", it)
            }
            legacyUserAgent?.let {
                encryptedSecretsStore.putSecret("user_agent", it)
            }

            // The plain copies are removed only after every put has returned. If a put throws, the
            // catch below skips this step, so the next start tries again.
            dataStore.edit { preferences ->
                preferences.remove(ACCESS_TOKEN_KEY)
                preferences.remove(REFRESH_TOKEN_KEY)
                preferences.remove(TOKEN_EXPIRY_KEY)
                preferences.remove(DEVICE_TOKEN_KEY)
                preferences.remove(USER_AGENT_KEY)
            }

            // This reload puts the migrated values in memory, even when an earlier hydration found
            // the encrypted store empty.
            hydrateCache()
            Timber.d("Migrated legacy token secrets from DataStore to EncryptedSecretsStore")
        } catch (error: Exception) {
            Timber.w(error, "Failed to migrate legacy token secrets")
        }
    }

    fun isHydrationComplete(): Boolean = hydrationLatch.count == 0L

    suspend fun awaitReady() {
        // This fast path skips the dispatcher switch once hydration has finished.
        if (hydrationLatch.count == 0L) return
        // The wait may block a thread or run hydration itself, so it is moved to IO instead of the
        // caller's dispatcher.
        withContext(Dispatchers.IO) {
            awaitHydration()
        }
    }

    /**
     * Clear non-secret Stremio flags (device-registered): the flag is written as false, which
     * [isDeviceRegistered] reads the same as a missing key.
     */
    suspend fun clearNonSecretFlags() {
        dataStore.edit { preferences ->
            preferences[DEVICE_REGISTERED_KEY] = false
        }
    }

    /**
     * This clears only memory and the flows; the encrypted store is left as it is, so the next
     * hydration would bring the values back.
     */
    fun clearCachedTokens() {
        cachedAccessToken = null
        cachedRefreshToken = null
        cachedTokenExpiry = 0L
        cachedDeviceToken = null
        cachedUserAgent = null
        _accessTokenFlow.value = null
        _refreshTokenFlow.value = null
        _deviceTokenFlow.value = null
        _userAgentFlow.value = null
        _tokenExpiryFlow.value = null
    }

    suspend fun clearTokens() {
        awaitReady()
        try {
            clearCachedTokens()
            encryptedSecretsStore.removeSecret("access_token")
            encryptedSecretsStore.removeSecret("refresh_token")
            encryptedSecretsStore.removeSecret("token_expiry")
            encryptedSecretsStore.removeSecret("device_token")
            encryptedSecretsStore.removeSecret("user_agent")
            // The DataStore write comes last, so the registration flag is reset only when every
            // secret removal succeeded.
            clearNonSecretFlags()
            Timber.d("Tokens cleared")
        } catch (error: Exception) {
            Timber.e(error, "Failed to clear tokens")
        }
    }

    /**
     * This blocking variant is for callers that cannot suspend; it waits for hydration on the
     * calling thread.
     */
    fun clearTokensForForceLogoutSync(reason: ForceLogoutReason) {
        val emitter = _forceLogoutEvents
        val store = encryptedSecretsStore

        awaitHydration()

        try {
            clearCachedTokens()
            store.removeSecret("access_token")
            store.removeSecret("refresh_token")
            store.removeSecret("token_expiry")
            store.removeSecret("device_token")
            store.removeSecret("user_agent")

            // The DataStore edit suspends, so it is launched without waiting. The event below may
            // therefore arrive before the flag is persisted.
            applicationScope.launch {
                try {
                    dataStore.edit { it[DEVICE_REGISTERED_KEY] = false }
                } catch (dataStoreError: Exception) {
                    Timber.w(
                        dataStoreError,
                        "Failed to persist device registration reset during force logout"
                    )
                }
            }
        } catch (error: Exception) {
            Timber.e(error, "Failed to clear tokens synchronously for force logout")
        } finally {
            // Emitting in finally means observers are told about the logout even if a removal
            // threw.
            emitter.tryEmit(reason)
        }
    }

    suspend fun clearTokensWithForceLogout(reason: ForceLogoutReason) {
        awaitReady()
        try {
            clearCachedTokens()
            encryptedSecretsStore.removeSecret("access_token")
            encryptedSecretsStore.removeSecret("refresh_token")
            encryptedSecretsStore.removeSecret("token_expiry")
            encryptedSecretsStore.removeSecret("device_token")
            encryptedSecretsStore.removeSecret("user_agent")
            clearNonSecretFlags()
            Timber.d("Tokens cleared for force logout: $reason")
        } catch (error: Exception) {
            Timber.e(error, "Failed to clear tokens for force logout")
        } finally {
            // As in the blocking variant, the reason is published whether or not clearing
            // succeeded.
            _forceLogoutEvents.tryEmit(reason)
        }
    }

    // Hydrates the cache once; concurrent callers block until the first caller has finished.
    fun awaitHydration() {
        val latch = hydrationLatch
        if (latch.count == 0L) {
            return
        }

        // Only the thread that wins this switch from false to true loads the store; all later
        // callers fall through to the wait.
        if (hydrationStarted.compareAndSet(false, true)) {
            try {
                hydrateCache()
            } finally {
                // Counting down in finally releases every waiter even if loading fails. The cache
                // then keeps whatever values were set before the failure.
                latch.countDown()
            }
            return
        }

        try {
            latch.await()
        } catch (_: InterruptedException) {
            // On interrupt the flag is restored and the method returns, possibly before the cache
            // is filled.
            Thread.currentThread().interrupt()
        }
    }

    /**
     * This builds a cold flow: each collection first waits for hydration and then mirrors the
     * source state flow.
     */
    private fun <T> hydratedFlow(source: Flow<T>): Flow<T> = flow {
        awaitReady()
        emitAll(source)
    }

    /**
     * Each read of this property returns a new cold flow wrapper over the same state.
     */
    val accessToken: Flow<String?> get() = hydratedFlow(_accessTokenFlow.asStateFlow())

    /** The stored user agent, as last hydrated or saved; read by UserAgentInterceptor. */
    val userAgent: String? get() = cachedUserAgent

    fun getAccessToken(): String? {
        awaitHydration()
        val token = cachedAccessToken
        // A blank stored token is reported as null, so callers treat it the same as no token.
        return token?.takeIf { it.isNotBlank() }
    }

    /**
     * This blocks the calling thread. The cache and flows are updated only after every encrypted
     * write returned, so a failed put leaves memory showing the old values.
     */
    fun saveTokens(accessToken: String, refreshToken: String?, expiresAt: String?) {
        awaitHydration()
        try {
            encryptedSecretsStore.putSecret("access_token", accessToken)
            refreshToken?.let { encryptedSecretsStore.putSecret("refresh_token", it) }
                ?: encryptedSecretsStore.removeSecret("refresh_token")
            if (expiresAt == null) {
                encryptedSecretsStore.removeSecret("token_expiry")
            } else {
                encryptedSecretsStore.putSecret("token_expiry", expiresAt)
            }
            cachedAccessToken = accessToken
            cachedRefreshToken = refreshToken
            // A non-numeric expiry such as "soon" is cached as 0, which isAccessTokenExpired
            // treats as never expiring.
            cachedTokenExpiry = expiresAt?.toLongOrNull() ?: 0L
            _accessTokenFlow.value = accessToken
            _refreshTokenFlow.value = refreshToken
            _tokenExpiryFlow.value = expiresAt
        } catch (error: Exception) {
            Timber.e(error, "Failed to save authentication tokens synchronously")
        }
    }

    suspend fun saveAccessToken(token: String) {
        awaitReady()
        try {
            encryptedSecretsStore.putSecret("access_token", token)
            cachedAccessToken = token
            _accessTokenFlow.value = token
            Timber.d("Access token saved")
        } catch (error: Exception) {
            Timber.e(error, "Failed to save access token")
        }
    }

    suspend fun saveTokenExpiry(expiresAt: String) {
        awaitReady()
        try {
            encryptedSecretsStore.putSecret("token_expiry", expiresAt)
            cachedTokenExpiry = expiresAt.toLongOrNull() ?: 0L
            _tokenExpiryFlow.value = expiresAt
            Timber.d("Token expiry saved: $expiresAt")
        } catch (error: Exception) {
            Timber.e(error, "Failed to save token expiry")
        }
    }

    /**
     * The expiry is compared with System.currentTimeMillis, so it must be epoch milliseconds. For
     * example, with expiry 1_000_000 and now 970_000, 970_000 >= 970_000 gives true, because a
     * token counts as expired 30 seconds early.
     */
    fun isAccessTokenExpired(): Boolean {
        awaitHydration()
        val expiry = cachedTokenExpiry
        if (expiry <= 0L) return false
        val currentTime = System.currentTimeMillis()
        val bufferMs = 30_000L
        return currentTime >= (expiry - bufferMs)
    }

    /**
     * This skips awaitReady because it touches only DataStore and no cached value.
     */
    suspend fun saveDeviceRegistered(registered: Boolean) {
        try {
            dataStore.edit { preferences ->
                preferences[DEVICE_REGISTERED_KEY] = registered
            }
            Timber.d("Device registered flag saved: $registered")
        } catch (error: Exception) {
            Timber.e(error, "Failed to save device registered flag")
        }
    }

    suspend fun saveUserAgent(userAgent: String) {
        awaitReady()
        try {
            encryptedSecretsStore.putSecret("user_agent", userAgent)
            cachedUserAgent = userAgent
            _userAgentFlow.value = userAgent
            Timber.d("User agent saved")
        } catch (error: Exception) {
            Timber.e(error, "Failed to save user agent")
        }
    }

    private fun hydrateCache() {
        try {
            // Each key is read by its string name from the preferences object that the store
            // exposes.
            cachedAccessToken = encryptedSecretsStore.getPrefs().getString("access_token", null)
            cachedRefreshToken = encryptedSecretsStore.getPrefs().getString("refresh_token", null)
            cachedTokenExpiry =
                encryptedSecretsStore.getPrefs().getString("token_expiry", null)?.toLongOrNull() ?: 0L
            cachedDeviceToken = encryptedSecretsStore.getPrefs().getString("device_token", null)
            cachedUserAgent = encryptedSecretsStore.getPrefs().getString("user_agent", null)
            _accessTokenFlow.value = cachedAccessToken
            _refreshTokenFlow.value = cachedRefreshToken
            _deviceTokenFlow.value = cachedDeviceToken
            _userAgentFlow.value = cachedUserAgent
            // The flow gets the raw stored string, while cachedTokenExpiry holds its parsed
            // millisecond value.
            _tokenExpiryFlow.value = encryptedSecretsStore.getPrefs().getString("token_expiry", null)
            Timber.d(
                "Token cache hydrated - Access: ${cachedAccessToken?.isNotBlank() == true}, " +
                    "Refresh: ${cachedRefreshToken?.isNotBlank() == true}, " +
                    "Expiry: $cachedTokenExpiry"
            )
        } catch (error: Exception) {
            // The exception is logged rather than rethrown, so awaitHydration always finishes
            // normally.
            Timber.w(error, "Failed to hydrate token cache from encrypted storage")
        }
    }
}
