/*
 * Registers this device's Firebase push token with the backend while a user access token exists,
 * and unregisters it on forget. Both onNewToken and sync lead into register, which skips the call
 * when registeredToken shows the same token was already accepted. currentToken first sets up
 * Firebase from a push config fetched from the server, then waits for the Firebase token task.
 */
package com.alsario.phone.data.push

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.alsario.phone.data.local.datastore.TokenManager
import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.PushConfigDto
import com.alsario.phone.data.remote.dto.RegisterPushTokenRequestDto
import com.alsario.phone.data.remote.dto.UnregisterPushTokenRequestDto
import com.alsario.phone.core.device.DeviceIdentifierManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.coroutines.resume
import timber.log.Timber

class PushRegistrar(
    private val context: Context,
    private val apiService: ApiService,
    private val tokenManager: TokenManager,
    private val deviceIdentifierManager: DeviceIdentifierManager,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later syncs still run.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // Serializes Firebase initialization and token lookup.
    private val mutex = Mutex()

    /**
     * Holds the "token:platform" key of the last accepted registration, and is written from IO
     * threads.
     */
    @Volatile
    internal var registeredToken: String? = null

    fun onNewToken(token: String) {
        // Clearing the key means the duplicate check in register cannot skip this token.
        registeredToken = null
        scope.launch { register(token) }
    }

    fun scheduleSync() {
        scope.launch { sync() }
    }

    suspend fun sync() {
        val jwt = tokenManager.accessToken.first()
        if (jwt.isNullOrBlank()) return
        val token = currentToken() ?: return
        register(token)
    }

    suspend fun forget() {
        // Any failure to get a token ends forget quietly, with nothing sent to the server.
        val token = runCatching { currentToken() }.getOrNull() ?: return
        runCatching { apiService.unregisterPushToken(UnregisterPushTokenRequestDto(token)) }
            .onFailure { Timber.w(it, "push token unregister failed") }
        // Reset so the next sync registers again.
        registeredToken = null
    }

    private suspend fun register(token: String) {
        val jwt = tokenManager.accessToken.first()
        if (jwt.isNullOrBlank()) return
        // For example, token "abc" gives the key "abc:android".
        val tokenKey = "$token:$PLATFORM"
        if (registeredToken == tokenKey) return

        val deviceId = deviceIdentifierManager.deviceId()
        val appVersion = runCatching {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        }.getOrNull()

        val envelope = runCatching {
            apiService.registerPushToken(
                RegisterPushTokenRequestDto(
                    token = token,
                    platform = PLATFORM,
                    deviceId = deviceId,
                    appVersion = appVersion,
                ),
            )
        }.getOrElse {
            Timber.w(it, "push token register failed")
            return
        }
        // Only an accepted response records the key, so a rejected token is retried on the next
        // sync.
        if (envelope.isSuccessful) {
            registeredToken = tokenKey
        } else {
            Timber.w("push token register rejected: ${envelope.message()}")
        }
    }

    /**
     * The mutex stops concurrent callers from racing through Firebase setup; a failed token task
     * resumes with null.
     */
    private suspend fun currentToken(): String? = mutex.withLock {
        if (!ensureFirebase()) return null
        val messaging = FirebaseMessaging.getInstance()
        suspendCancellableCoroutine<String?> { continuation ->
            messaging.token.addOnCompleteListener { task ->
                continuation.resume(runCatching { task.result }.getOrNull())
            }
        }
    }

    // Firebase is configured at runtime from the server's push config.
    private suspend fun ensureFirebase(): Boolean {
        // Once any FirebaseApp exists, the server config is no longer fetched.
        if (FirebaseApp.getApps(context).isNotEmpty()) return true
        // A disabled config or a missing field returns false, so currentToken yields null and sync
        // stops.
        val config = fetchConfig() ?: return false
        if (!config.enabled) return false
        val projectId = config.projectId ?: return false
        val appId = config.androidAppId ?: return false
        val apiKey = config.apiKey ?: return false
        val options = FirebaseOptions.Builder()
            .setApplicationId(appId)
            .setApiKey(apiKey)
            .setProjectId(projectId)
            .setGcmSenderId(config.senderId)
            .build()
        return runCatching { FirebaseApp.initializeApp(context, options) }
            .onFailure { Timber.w(it, "firebase init failed") }
            .isSuccess
    }

    /**
     * Network errors and unsuccessful responses both become null.
     */
    private suspend fun fetchConfig(): PushConfigDto? = runCatching {
        val envelope = apiService.getPushConfig()
        if (envelope.isSuccessful) envelope.body() else null
    }.getOrElse {
        Timber.w(it, "push config fetch failed")
        null
    }

    private companion object {
        private const val PLATFORM = "android"
    }
}
