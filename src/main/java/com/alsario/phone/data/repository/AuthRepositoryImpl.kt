/*
 * Implements the app's authentication contract on top of a remote API service. Each HTTP response
 * becomes a Result of domain models, and session state is saved as a side effect. Password, OIDC
 * and device-link logins all pass through persistLoginResponse, which maps the user payload,
 * stores tokens with a computed expiry, saves the content source, stores a user agent when one is
 * given and schedules a push sync. The token store and the content-source store are shared state:
 * login paths write them, logout and clearTokens wipe them, and isAuthenticated reads the access
 * token after waiting for the token store to be ready. Network methods catch exceptions and turn
 * them into Result.Error, except logout, which always reports success, and getOidcButtonLabel,
 * which returns null.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import data.remote.api.RefreshTokenApi
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.alsario.phone.core.error.ApiStatusException
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.data.push.PushRegistrar
import com.alsario.phone.data.remote.dto.DeviceDto
import com.alsario.phone.data.remote.dto.DeviceLinkRegenerateRequestDto
import com.alsario.phone.data.remote.dto.DeviceLinkRequestDto
import com.alsario.phone.data.remote.dto.DeviceRegistrationRequestDto
import com.alsario.phone.data.remote.dto.ForgotPasswordRequestDto
import com.alsario.phone.data.remote.dto.LoginRequestDto
import com.alsario.phone.data.remote.dto.LoginResponseDto
import com.alsario.phone.data.remote.dto.OidcExchangeRequestDto
import com.alsario.phone.data.remote.dto.SelfRemoveDeviceRequestDto
import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.Device
import com.alsario.phone.domain.model.DeviceLinkCode
import com.alsario.phone.domain.model.DeviceLinkStatus
import com.alsario.phone.domain.model.DeviceRegistration
import com.alsario.phone.domain.model.DeviceStatus
import com.alsario.phone.domain.model.LoginResponse
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.User
import com.alsario.phone.domain.model.UserRole
import com.alsario.phone.domain.model.UserSession
import com.alsario.phone.core.device.DeviceIdentifierManager
import kotlinx.coroutines.delay
import app.data.playback.PlatformDetector
import app.domain.repository.AuthRepository
import app.domain.repository.PlaybackRepository
import app.domain.repository.StremioApi
import timber.log.Timber
import app.util.UrlEncoding
import app.util.parseContentSource
import app.util.resolveXuiConfig

/**
 * Authentication Repository Implementation
 * Handles login, logout, device registration, and token management
 */
class AuthRepositoryImpl(
    private val apiService: ApiService,
    override val tokenManager: TokenManager,
    private val contentSourceManager: ContentSourceManager,
    private val deviceIdentifierManager: DeviceIdentifierManager,
    private val refreshTokenService: RefreshTokenApi,
    private val pushRegistrar: PushRegistrar,
    private val playbackRepository: PlaybackRepository,
    private val contentRepository: StremioApi,
) : AuthRepository {

    /**
     * Sends the credentials together with this device's identifier and returns the persisted
     * login. A blank or whitespace-only device name is sent as null. Success needs a 2xx status
     * plus a token and a user in the body. Anything else becomes Result.Error, using the body's
     * message, the raw error body or an HTTP status line.
     */
    override suspend fun login(
        email: String,
        password: String,
        deviceName: String?,
    ): Result<LoginResponse> {
        return try {
            // The device ID is read inside the try, so a failure here also ends in the catch and
            // returns Result.Error.
            val deviceId = deviceIdentifierManager.getDeviceId()
            val response = apiService.login(
                LoginRequestDto(
                    email = email,
                    password = password,
                    deviceId = deviceId,
                    deviceName = deviceName?.trim()?.takeIf { it.isNotEmpty() },
                )
            )

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null && body.token != null && body.user != null) {
                    // A missing deviceRegistered flag counts as false. Tokens are still saved, but
                    // the registered flag in the token store is not written.
                    val deviceRegistered = body.deviceRegistered == true
                    val mapped = persistLoginResponse(body, deviceRegistered)
                    // The device-limit message is parsed only for an unregistered device. For
                    // example, deviceRegistered false with deviceLimit {"message":"Limit reached"}
                    // yields "Limit reached", while a registered device always gets null.
                    val deviceLimitMessage =
                        if (!deviceRegistered) parseDeviceLimitMessage(body.deviceLimit) else null

                    // persistLoginResponse builds the response without these two fields, so they
                    // are filled in here with copy.
                    Result.Success(
                        mapped.copy(
                            deviceRegistered = deviceRegistered,
                            deviceLimitMessage = deviceLimitMessage,
                        )
                    )
                } else {
                    Timber.e("Login failed: Invalid response body")
                    Result.Error(Exception(body?.message ?: "Login failed: Invalid response"))
                }
            } else {
                // The error body is read once into a string. An absent body becomes empty, which
                // selects the HTTP status fallback below.
                val rawError = response.errorBody()?.string() ?: ""
                // Reading the request URL is wrapped in runCatching, so a failure there only drops
                // the URL from the message instead of aborting error handling. For example, a 401
                // with an empty body gives "Login failed: HTTP 401 Unauthorized" followed by the
                // URL in parentheses.
                val requestUrl = runCatching { response.raw().request.url.toString() }.getOrNull()
                val errorMessage = if (rawError.isBlank()) {
                    "Login failed: HTTP ${response.code()} ${response.message()}" +
                        (requestUrl?.let { " ($it)" } ?: "")
                } else {
                    // A non-blank error body is passed through unchanged, so callers may receive
                    // raw server text or JSON as the message.
                    rawError
                }
                Timber.e("Login failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Login error")
            Result.Error(e)
        }
    }

    /**
     * Local sign-out always happens and the method always returns Success. This holds whether the
     * server rejects the call or it throws; a rejection is only logged.
     */
    override suspend fun logout(): Result<Unit> {
        return try {
            // Push registration is dropped before the server call. If anything from here on
            // throws, the catch branch still clears tokens, content source and caches.
            pushRegistrar.forget()
            val response = apiService.logout()
            // Always clear local tokens state
            tokenManager.clearTokens()
            // The content source is cleared right after the tokens, whatever status the server
            // returned.
            contentSourceManager.clear()
            // Cache clearing catches its own failures, so it never moves logout into the catch
            // branch.
            clearLocalPlaybackAndContentCaches()

            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Timber.w("Logout API call failed, but tokens cleared locally")
                // Still return success since local state is cleared
                Result.Success(Unit)
            }
        } catch (e: Exception) {
            // Any exception, including one from the server call, still ends in the same local
            // cleanup and a Success result.
            Timber.e(e, "Logout error, clearing tokens locally")
            // Ensure tokens are cleared even if API call fails
            tokenManager.clearTokens()
            contentSourceManager.clear()
            clearLocalPlaybackAndContentCaches()
            Result.Success(Unit)
        }
    }

    /**
     * Builds a DeviceStatus from a payload that may nest its fields under data or put them at the
     * top level. Each field prefers the nested value, then the top-level one, then a value derived
     * from the fields already resolved.
     */
    override suspend fun getDeviceStatus(): Result<DeviceStatus> {
        return try {
            val response = apiService.getDeviceStatus()

            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    // Support both wrapped and unwrapped payloads.
                    val wrapped = body.data
                    // With no device list in either place, an empty list is used so the counts
                    // below can still be derived.
                    val deviceDtos = wrapped?.devices ?: body.devices ?: emptyList()
                    // The current count falls back to the list size; for example, three listed
                    // devices and no count fields gives 3.
                    val currentDevices = wrapped?.currentDevices ?: body.currentDevices
                        ?: deviceDtos.size
                    // Without a maximum, the maximum equals the current count, which makes the
                    // derived hasSpace false.
                    val maxDevices = wrapped?.maxDevices ?: body.maxDevices
                        ?: currentDevices
                    // hasSpace is derived only when neither level sends it. For example, current 2
                    // and max 5 gives true, while current 3 with no max gives max 3 and false.
                    val hasSpace = wrapped?.hasSpace ?: body.hasSpace
                        ?: (currentDevices < maxDevices)

                    Result.Success(
                        DeviceStatus(
                            currentDevices = currentDevices,
                            maxDevices = maxDevices,
                            hasSpace = hasSpace,
                            devices = deviceDtos.map { it.toDevice() },
                        )
                    )
                } else {
                    Timber.e("Device status failed: Empty response")
                    Result.Error(Exception("Failed to fetch device status"))
                }
            } else {
                // A non-2xx response uses the raw error body as the message, or a fixed text when
                // there is no body. The other network methods follow the same pattern.
                val errorMessage = response.errorBody()?.string() ?: "Failed to fetch device status"
                Timber.e("Device status failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Device status error")
            Result.Error(e)
        }
    }

    /**
     * Maps each session DTO to UserSession, substituting placeholder text for a missing device
     * name or type. A successful response with no body or no sessions yields an empty list rather
     * than an error.
     */
    override suspend fun getSessions(): Result<List<UserSession>> {
        return try {
            val response = apiService.getUserSessions()

            if (response.isSuccessful) {
                val sessions = response.body()?.sessions ?: emptyList()
                Result.Success(
                    sessions.map { dto ->
                        UserSession(
                            deviceId = dto.deviceId,
                            deviceName = dto.deviceName ?: "Unknown device",
                            deviceType = dto.deviceType ?: "unknown",
                            lastActive = dto.lastActive,
                            createdAt = dto.createdAt,
                            isStreaming = dto.isStreaming,
                            isCurrent = dto.isCurrent,
                        )
                    }
                )
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Failed to fetch sessions"
                Timber.e("Fetch sessions failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Fetch sessions error")
            Result.Error(e)
        }
    }

    /**
     * Success depends only on the status code; the response body is never read.
     */
    override suspend fun disconnectSession(sessionId: String): Result<Unit> {
        return try {
            val response = apiService.disconnectSession(sessionId)

            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Failed to disconnect session"
                Timber.e("Disconnect session failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Disconnect session error")
            Result.Error(e)
        }
    }

    /**
     * Registers the device with the server. Only a body with success true counts, and the returned
     * Device is built from the registration input rather than from the server's reply, marked as
     * the current device.
     */
    override suspend fun registerDevice(registration: DeviceRegistration): Result<Device> {
        return try {
            val response = apiService.registerDevice(
                DeviceRegistrationRequestDto(
                    deviceId = registration.deviceId,
                    deviceName = registration.deviceName,
                    macAddress = registration.macAddress,
                    installId = registration.installId,
                )
            )

            if (response.isSuccessful) {
                val body = response.body()
                // A 2xx status alone is not enough: the body must be present and report success.
                // Otherwise the body's message, or a default text, becomes the error.
                if (body != null && body.success) {
                    // The expiry is only stored together with a new token.
                    body.token?.takeIf { it.isNotBlank() }?.let { registrationToken ->
                        tokenManager.saveAccessToken(registrationToken)
                        // The expiry is written only with a non-blank token and a positive
                        // expiresIn. For example, expiresIn 3600 stores now plus 3,600,000 ms as a
                        // string. A blank or missing token leaves both the stored token and the
                        // expiry untouched.
                        body.expiresIn?.takeIf { it.toLong() > 0 }?.let { expiresInSeconds ->
                            val expiresAt = System.currentTimeMillis() + (expiresInSeconds.toLong() * 1000)
                            tokenManager.saveTokenExpiry(expiresAt.toString())
                        }
                    }

                    // registeredAt is the local clock in epoch milliseconds, not a server
                    // timestamp, and lastUsed starts as null.
                    val device = Device(
                        id = registration.deviceId,
                        name = registration.deviceName,
                        type = registration.deviceType,
                        registeredAt = System.currentTimeMillis().toString(),
                        lastUsed = null,
                        isCurrentDevice = true,
                        deviceId = registration.deviceId,
                        appVersion = registration.appVersion,
                        osVersion = registration.osVersion,
                    )
                    // The registered flag is saved even when no token came back.
                    tokenManager.saveDeviceRegistered(true)

                    Result.Success(device)
                } else {
                    Timber.e("Device registration failed: ${body?.message}")
                    val message = body?.message ?: "Device registration failed"
                    Result.Error(Exception(message))
                }
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Device registration failed"
                Timber.e("Device registration failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Device registration error")
            Result.Error(e)
        }
    }

    /**
     * Asks the server to start a device-link flow and returns the link code and request token.
     * requestToken, linkCode, status and a non-blank pin must all be present in the body. The
     * setup id is sent as the internal device id, the platform as the app variant.
     */
    override suspend fun requestDeviceLink(
        deviceId: String,
        deviceName: String,
        deviceType: String,
        platform: String,
        setupId: String,
        hardwareFingerprint: String,
    ): Result<DeviceLinkCode> {
        return try {
            val response = apiService.requestDeviceLink(
                DeviceLinkRequestDto(
                    internalDeviceId = setupId,
                    deviceName = deviceName,
                    deviceType = deviceType,
                    appVariant = platform,
                    deviceId = deviceId,
                    hardwareFingerprint = hardwareFingerprint,
                )
            )
            if (response.isSuccessful) {
                val body = response.body()
                val requestToken = body?.requestToken
                val linkCode = body?.linkCode
                val status = body?.status
                val resolvedPin = body?.pin
                if (body == null || requestToken == null || linkCode == null || status == null || resolvedPin.isNullOrBlank()) {
                    Result.Error(Exception("Invalid device link response"))
                } else {
                    Result.Success(
                        DeviceLinkCode(
                            requestToken = requestToken,
                            linkCode = linkCode,
                            pin = resolvedPin,
                            deviceName = body.deviceName,
                            deviceType = body.deviceType,
                            appVariant = body.appVariant ?: platform,
                            status = status,
                        )
                    )
                }
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Failed to request device link"
                // Non-2xx responses carry the HTTP status in ApiStatusException, so callers can
                // branch on the code and not only on the text.
                Result.Error(ApiStatusException(response.code(), errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Device link request error")
            Result.Error(e)
        }
    }

    /**
     * The email is trimmed before it is sent. Success returns the server's optional message, which
     * may be null.
     */
    override suspend fun requestPasswordReset(email: String): Result<String?> {
        return try {
            val trimmed = email.trim()
            val response = apiService.requestPasswordReset(ForgotPasswordRequestDto(email = trimmed))

            if (response.isSuccessful) {
                Result.Success(response.body()?.message)
            } else {
                val rawBody = response.errorBody()?.string()
                // The error message comes from a primitive message field, or else a primitive
                // error field, of a JSON object body; for example, {"error":"Unknown email"} gives
                // "Unknown email". A non-JSON or non-object body, or one with neither field, falls
                // back to the raw text and then to a fixed message.
                val message = runCatching {
                    JsonParser.parseString(rawBody)
                        .asJsonObject
                        .let { obj ->
                            (obj.get("message") ?: obj.get("error"))
                                ?.takeIf { it.isJsonPrimitive }
                                ?.asString
                        }
                }.getOrNull() ?: rawBody ?: "Password reset request failed"

                Result.Error(ApiStatusException(response.code(), message))
            }
        } catch (e: Exception) {
            Timber.e(e, "Password reset request error")
            Result.Error(e)
        }
    }

    /**
     * Polls the link state for a device code. When the status is linked and the body carries a
     * complete session, that session is persisted as a registered login before the result is
     * returned.
     */
    override suspend fun getDeviceLinkStatus(deviceCode: String): Result<DeviceLinkStatus> {
        return try {
            // A poll announces ACK support and carries no ACK token yet.
            val response = apiService.getDeviceLinkStatus(deviceCode, "1", "")
            if (!response.isSuccessful) {
                val errorMessage = response.errorBody()?.string() ?: "Failed to fetch device link status"
                return Result.Error(ApiStatusException(response.code(), errorMessage))
            }

            val body = response.body()
            // requestToken, linkCode and status are required even when the request succeeds.
            if (body == null || body.requestToken == null || body.linkCode == null || body.status == null) {
                return Result.Error(Exception("Invalid device link status response"))
            }

            // Only a linked status whose session has both a token and a user persists anything.
            // Other states, or linked without a complete session, leave the token store untouched
            // and return session null.
            val session = if (body.status == "linked" && body.session?.token != null && body.session.user != null) {
                persistLoginResponse(body.session, true)
            } else {
                null
            }

            // Acknowledge delivery of the session, retrying up to three times.
            val deliveryAckToken = body.deliveryAckToken
            // The acknowledgement is sent only after the session has been stored locally, and only
            // when the server supplied an ack token.
            if (session != null && !deliveryAckToken.isNullOrBlank()) {
                // At most three acknowledgement calls are made, and a thrown exception counts as a
                // failure. The waits are 250 ms after the first failure and 500 ms after the
                // second, with none after the last, so the delay totals at most 750 ms.
                for (attempt in 0 until 3) {
                    val acknowledged = runCatching {
                        apiService.getDeviceLinkStatus(deviceCode, "1", deliveryAckToken).isSuccessful
                    }.getOrDefault(false)
                    if (acknowledged) {
                        break
                    }
                    if (attempt < 2) {
                        delay((attempt + 1) * 250L)
                    }
                }
            }

            // The result is Success whether or not any acknowledgement got through, and a missing
            // pin becomes an empty string.
            Result.Success(
                DeviceLinkStatus(
                    status = body.status,
                    requestToken = body.requestToken,
                    linkCode = body.linkCode,
                    pin = body.pin ?: "",
                    session = session,
                    daysRemaining = body.daysRemaining,
                    isTrial = body.isTrial,
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "Device link status error")
            Result.Error(e)
        }
    }

    /**
     * Requests a fresh link code for a pending link, proposing [pin]. A blank pin argument fails
     * the call after the request has been made; the server's pin wins over the proposed one, and a
     * missing appVariant in the body defaults to phone.
     */
    override suspend fun regenerateDeviceLink(
        previousRequestToken: String,
        setupId: String,
        pin: String,
    ): Result<DeviceLinkCode> {
        return try {
            val response = apiService.regenerateDeviceLink(
                DeviceLinkRegenerateRequestDto(
                    requestToken = previousRequestToken,
                    internalDeviceId = setupId,
                    pin = pin,
                )
            )
            if (response.isSuccessful) {
                val body = response.body()
                if (body == null || body.requestToken == null || body.linkCode == null || body.status == null || pin.isBlank()) {
                    Result.Error(Exception("Invalid device link response"))
                } else {
                    Result.Success(
                        DeviceLinkCode(
                            requestToken = body.requestToken,
                            linkCode = body.linkCode,
                            pin = body.pin ?: pin,
                            deviceName = body.deviceName,
                            deviceType = body.deviceType,
                            appVariant = body.appVariant ?: "phone",
                            status = body.status,
                        )
                    )
                }
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Failed to regenerate device link"
                Result.Error(ApiStatusException(response.code(), errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Device link regenerate error")
            Result.Error(e)
        }
    }

    /**
     * Asks the server to remove this device using its own identity fields. No local tokens or
     * flags are cleared here.
     */
    override suspend fun selfRemoveDevice(
        deviceId: String,
        setupId: String,
        hardwareFingerprint: String,
        requesterSetupId: String,
    ): Result<Unit> {
        return try {
            val response = apiService.removeSelfDevice(
                SelfRemoveDeviceRequestDto(
                    internalDeviceId = setupId,
                    deviceId = deviceId,
                    hardwareFingerprint = hardwareFingerprint,
                    requesterSetupId = requesterSetupId,
                )
            )
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Failed to remove device"
                Result.Error(ApiStatusException(response.code(), errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Self device removal error")
            Result.Error(e)
        }
    }

    /**
     * Failures are logged as warnings rather than errors, but they are still returned as
     * Result.Error.
     */
    override suspend fun sendDeviceHeartbeat(): Result<Unit> {
        return try {
            val response = apiService.sendDeviceHeartbeat()
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Device heartbeat failed"
                Timber.w("Device heartbeat failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Device heartbeat error")
            Result.Error(e)
        }
    }

    /**
     * Returns null when SSO is disabled or the call fails or throws, so null means no SSO button.
     * An enabled config with a missing or blank label gives SSO, and a label of "  Staff login "
     * becomes "Staff login".
     */
    override suspend fun getOidcButtonLabel(): String? {
        return try {
            val response = apiService.getOidcConfig()
            if (response.isSuccessful && response.body()?.enabled == true) {
                response.body()?.buttonLabel?.trim()?.ifEmpty { "SSO" } ?: "SSO"
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.w(e, "OIDC config unavailable")
            null
        }
    }

    /**
     * Trades an authorization code for a session and follows the same validation and persistence
     * path as login. On a 2xx with missing fields the error uses the body's message. Otherwise it
     * uses the error body, or "HTTP" with the status code when that body is blank.
     */
    override suspend fun exchangeOidcCode(code: String, redirectUri: String, deviceName: String?, totpCode: String?): Result<LoginResponse> {
        return try {
            val deviceId = deviceIdentifierManager.getDeviceId()
            val response = apiService.exchangeOidcCode(
                OidcExchangeRequestDto(
                    code = code,
                    deviceId = deviceId,
                    redirectUri = redirectUri,
                    deviceName = deviceName?.trim()?.takeIf { it.isNotEmpty() },
                    clientType = "app",
                    totpCode = totpCode,
                    codeVerifier = UrlEncoding.sharedValue,
                )
            )
            val body = response.body()
            if (!response.isSuccessful || body == null || body.token == null || body.user == null) {
                val message = if (response.isSuccessful) {
                    body?.message ?: "Login failed: Invalid response"
                } else {
                    response.errorBody()?.string().orEmpty().ifBlank { "Login failed: HTTP ${response.code()}" }
                }
                Result.Error(Exception(message))
            } else {
                val deviceRegistered = body.deviceRegistered == true
                val mapped = persistLoginResponse(body, deviceRegistered)
                val deviceLimitMessage = if (!deviceRegistered) parseDeviceLimitMessage(body.deviceLimit) else null
                Result.Success(
                    mapped.copy(deviceRegistered = deviceRegistered, deviceLimitMessage = deviceLimitMessage)
                )
            }
        } catch (e: Exception) {
            Timber.e(e, "OIDC exchange error")
            Result.Error(e)
        }
    }

    /**
     * Removes a device by ID on the server only; the locally stored registered flag is not
     * changed.
     */
    override suspend fun unregisterDevice(deviceId: String): Result<Unit> {
        return try {
            val response = apiService.removeDevice(deviceId)

            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                val errorMessage = response.errorBody()?.string() ?: "Device unregistration failed"
                Timber.e("Device unregistration failed: $errorMessage")
                Result.Error(Exception(errorMessage))
            }
        } catch (e: Exception) {
            Timber.e(e, "Device unregistration error")
            Result.Error(e)
        }
    }

    /**
     * Waits for the token store to be ready before reading. An empty or missing token counts as
     * signed out, and the stored expiry is not checked.
     */
    override suspend fun isAuthenticated(): Boolean {
        tokenManager.awaitReady()
        return !tokenManager.getAccessToken().isNullOrEmpty()
    }

    /**
     * Clear tokens and content source
     */
    override suspend fun clearTokens() {
        // Unlike logout, this makes no server call and leaves push registration, playback progress
        // and content caches in place.
        tokenManager.clearTokens()
        contentSourceManager.clear()
    }

    // ========== Helper functions ==========

    /**
     * Best-effort clear of caches tied to playback/content.
     */
    private suspend fun clearLocalPlaybackAndContentCaches() {
        // Each clear has its own try, so a failure in playback clearing still lets the content
        // logout run. Both catch Throwable and nothing is rethrown.
        try {
            playbackRepository.clearAll()
        } catch (e: Throwable) {
            Timber.w(e, "Failed to clear local playback progress on logout")
        }
        try {
            contentRepository.logout()
        } catch (e: Throwable) {
            Timber.w(e, "Failed to clear content caches on logout")
        }
    }

    /**
     * Shared by password, OIDC and device-link logins. It maps the user DTO to User, writes tokens
     * with an absolute expiry, saves the content source and any user agent, schedules a push sync
     * and, when deviceRegistered is true, marks the device registered. It throws when the user is
     * missing, which is why callers check token and user beforehand.
     */
    private suspend fun persistLoginResponse(body: LoginResponseDto, deviceRegistered: Boolean): LoginResponse {
        val userResponse = body.user ?: error("Missing user payload")
        // The Xui config is always resolved from the several user fields but kept only when the
        // content source is XUI. Any other source saves a null config.
        val contentSource = parseContentSource(userResponse.contentSource)
        val resolvedXuiConfig = resolveXuiConfig(
            userResponse.xui,
            userResponse.xuiBaseUrl,
            userResponse.xuiUsername,
            userResponse.xuiPassword,
            userResponse.xuiUrl,
            userResponse.xuiOutput,
        )
        val xuiConfig = if (contentSource == ContentSource.XUI) resolvedXuiConfig else null

        // Role matching ignores case, so Reseller maps to RESELLER; an unknown or missing role
        // becomes END_USER.
        val user = User(
            id = userResponse.id.toString(),
            username = userResponse.username,
            email = userResponse.email,
            role = when ((userResponse.role ?: "").lowercase()) {
                "admin" -> UserRole.ADMIN
                "reseller" -> UserRole.RESELLER
                else -> UserRole.END_USER
            },
            isActive = userResponse.isActive,
            maxDevices = userResponse.maxDevices,
            createdAt = userResponse.createdAt ?: "",
            lastLoginAt = userResponse.lastLoginAt,
            contentSource = contentSource,
            xuiConfig = xuiConfig,
        )

        // Default token lifetime: one day, in seconds
        val expiresIn = body.expiresIn ?: 86400L
        // Callers have already checked that the token is non-null. orEmpty turns a missing refresh
        // token into an empty string that is still saved.
        val accessToken = body.token.orEmpty()
        val refreshToken = body.refreshToken.orEmpty()
        // The expiry is stored as absolute epoch milliseconds in a string. For example, the
        // default of 86400 s adds 86,400,000 ms to the current time.
        val expiresAt = System.currentTimeMillis() + (expiresIn * 1000)

        // Tokens are written before the content source is saved and before the push sync is
        // scheduled.
        tokenManager.saveTokens(
            accessToken = accessToken,
            refreshToken = refreshToken,
            expiresAt = expiresAt.toString(),
        )
        contentSourceManager.save(user.contentSource, user.xuiConfig)
        body.userAgent?.let { tokenManager.saveUserAgent(it) }

        // Scheduled on every persisted login, after the tokens have been saved.
        pushRegistrar.scheduleSync()

        // A false flag writes nothing, so an earlier stored true value is not reset.
        if (deviceRegistered) {
            tokenManager.saveDeviceRegistered(true)
        }

        return LoginResponse(
            user = user,
            token = accessToken,
            refreshToken = refreshToken,
            expiresIn = expiresIn,
        )
    }

    /**
     * Fills in missing DTO fields. The name becomes Unknown device, the id falls back to deviceId
     * and then to unknown, and the type is detected from the name when absent. deviceId itself
     * becomes an empty string when missing.
     */
    private fun DeviceDto.toDevice(): Device {
        val safeName = deviceName ?: "Unknown device"
        val safeId = id ?: deviceId ?: "unknown"
        val safeType = deviceType ?: PlatformDetector.detectPlatform(safeName)
        return Device(
            id = safeId,
            name = safeName,
            type = safeType,
            deviceId = deviceId ?: "",
            appVersion = appVersion,
            osVersion = osVersion,
            registeredAt = registeredAt,
            lastUsed = lastUsed,
            isCurrentDevice = isCurrentDevice,
        )
    }

    companion object {
        /**
         * Null or JSON null means there is no limit message. An object with a non-null message
         * returns that message as a string. Any other present value, such as true or an object
         * without a message, gives the marker device_limit.
         */
        private fun parseDeviceLimitMessage(element: JsonElement?): String? {
            if (element == null || element.isJsonNull) return null
            if (element.isJsonObject) {
                val msg = element.asJsonObject.get("message")
                if (msg != null && !msg.isJsonNull) return msg.asString
            }
            return "device_limit"
        }
    }
}
