/*
 * Declares the account and device operations of the app's own backend: password and OIDC login,
 * logout, device registration and status, code-based device linking, sessions, password reset and
 * the device heartbeat. Every call suspends and reports its outcome as a Result (or a plain value).
 */
package app.domain.repository

import com.alsario.phone.data.local.datastore.TokenManager
import com.alsario.phone.domain.model.Device
import com.alsario.phone.domain.model.DeviceLinkCode
import com.alsario.phone.domain.model.DeviceLinkStatus
import com.alsario.phone.domain.model.DeviceRegistration
import com.alsario.phone.domain.model.DeviceStatus
import com.alsario.phone.domain.model.LoginResponse
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserSession

interface AuthRepository {
    /** The token store behind the session; the splash reads and saves the registered flag there. */
    val tokenManager: TokenManager
    /** Logs in with email and password, optionally naming this device. */
    suspend fun login(email: String, password: String, deviceName: String?): Result<LoginResponse>
    /** Logs out and clears the local session; always ends in Success. */
    suspend fun logout(): Result<Unit>
    /** Reads whether this device is registered and whether the account has room for it. */
    suspend fun getDeviceStatus(): Result<DeviceStatus>
    /** Lists the account's active sessions. */
    suspend fun getSessions(): Result<List<UserSession>>
    /** Ends one session by id. */
    suspend fun disconnectSession(sessionId: String): Result<Unit>
    /** Registers this device with the account. */
    suspend fun registerDevice(registration: DeviceRegistration): Result<Device>
    /** Asks for a code with which another signed-in device can link this one. */
    suspend fun requestDeviceLink(
        deviceId: String,
        deviceName: String,
        deviceType: String,
        platform: String,
        setupId: String,
        hardwareFingerprint: String,
    ): Result<DeviceLinkCode>
    /** Requests a password-reset mail; the data is the server's message, if any. */
    suspend fun requestPasswordReset(email: String): Result<String?>
    /** Polls the state of a pending device link. */
    suspend fun getDeviceLinkStatus(deviceCode: String): Result<DeviceLinkStatus>
    /** Replaces an expired device-link code with a new one. */
    suspend fun regenerateDeviceLink(
        previousRequestToken: String,
        setupId: String,
        pin: String,
    ): Result<DeviceLinkCode>
    /** Removes this device from the account on its own behalf. */
    suspend fun selfRemoveDevice(
        deviceId: String,
        setupId: String,
        hardwareFingerprint: String,
        requesterSetupId: String,
    ): Result<Unit>
    /** Tells the server this device is still active. */
    suspend fun sendDeviceHeartbeat(): Result<Unit>
    /** The label of the OIDC login button, or null when OIDC login is off. */
    suspend fun getOidcButtonLabel(): String?
    /** Exchanges an OIDC authorization code for a login; [totpCode] answers a two-factor prompt. */
    suspend fun exchangeOidcCode(code: String, redirectUri: String, deviceName: String?, totpCode: String? = null): Result<LoginResponse>
    /** Removes a device from the account by id. */
    suspend fun unregisterDevice(deviceId: String): Result<Unit>
    /** Whether a non-empty access token is stored. */
    suspend fun isAuthenticated(): Boolean
    /** Drops the stored tokens. */
    suspend fun clearTokens()
}
