/*
 * Drives the login screen as a step machine held in one LoginUiState flow: a password login or an
 * OIDC redirect authenticates the user, then a device-status check routes to COMPLETE,
 * DEVICE_REGISTRATION or DEVICE_LIMIT. Every action changes state only through _uiState.update
 * with copy, so the screen just observes uiState and calls these methods. login, exchangeOidcCode
 * and the init block all fall through to checkDeviceStatus when the device is not yet known, and
 * registerDevice or replaceDevice ends the flow. The OIDC path needs oidcStartUrl to run before
 * the callback, because it places the PKCE verifier in UrlEncoding.sharedValue rather than in UI
 * state.
 */
package com.alsario.phone.presentation.screens.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.selvemex.kit.auth.OidcErrorKind
import com.alsario.phone.R
import com.alsario.phone.domain.model.Device
import com.alsario.phone.domain.model.DeviceRegistration
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.ErrorMessages
import app.error.NetworkErrorFormatter
import com.alsario.phone.core.device.DeviceIdentifierManager
import com.alsario.phone.core.network.BackendHandler
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.AuthLogger
import oidc.OidcCallback
import oidc.OidcCode
import oidc.OidcError
import app.domain.repository.AuthRepository
import timber.log.Timber
import app.util.UrlEncoding

/**
 * Takes the application context rather than an activity, so string lookups in coroutines do not
 * hold on to a screen that may be destroyed.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
    private val deviceIdentifierManager: DeviceIdentifierManager,
    private val errorHandler: ErrorMessages
) : ViewModel() {

    /**
     * Single source of truth for the screen; every change goes through update so concurrent
     * coroutines apply their copy steps atomically instead of overwriting each other.
     */
    private val _uiState = MutableStateFlow(LoginUiState())
    val uiState: StateFlow<LoginUiState> = _uiState.asStateFlow()

    /**
     * Runs three independent coroutines so a slow authentication check, label fetch or event
     * stream never delays the others.
     */
    init {
        // If credentials already exist, check device status
        // instead of showing the login form
        viewModelScope.launch {
            // A user with stored credentials skips the form and goes straight to the device check,
            // so returning users never retype a password.
            if (authRepository.isAuthenticated()) {
                _uiState.update { it.copy(loginStep = LoginStep.CHECKING_DEVICE) }
                checkDeviceStatus()
            }
        }

        viewModelScope.launch {
            // The OIDC button text comes from the repository, so the label can differ without
            // changes here.
            _uiState.update { it.copy(oidcButtonLabel = authRepository.getOidcButtonLabel()) }
        }

        // Forward shared auth events to the login screen.
        viewModelScope.launch {
            // The collection lives as long as viewModelScope; each emitted message replaces
            // whatever error is showing.
            AuthLogger.events.collect { message ->
                _uiState.update { it.copy(error = message) }
            }
        }
    }

    /**
     * Build a [DeviceRegistration] for this device.
     */
    private fun buildDeviceRegistration(deviceName: String) = DeviceRegistration(
        deviceName = deviceName,
        deviceType = "phone",
        deviceId = getDeviceId(),
        installId = deviceIdentifierManager.getInstallId(),
        appVersion = "2.7.17",
        osVersion = "Android ${Build.VERSION.RELEASE}"
    )

    /**
     * After successful authentication, check device registration status.
     * Goes directly to device registration if under limit, or shows device limit message.
     */
    private fun checkDeviceStatus() {
        // Shared by the init path, both login paths and retryCheckDeviceStatus, so every outcome
        // below must leave a step the screen can act on.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            try {
                val deviceId = getDeviceId()
                val response = authRepository.getDeviceStatus()
                when (response) {
                    is Result.Success -> {
                        val data = response.data
                        // A device counts as registered if the server flags it as the current one
                        // or its id equals the local hardware id; either match is enough.
                        val isCurrentDeviceRegistered = data.devices.any { it.isCurrentDevice || it.deviceId == deviceId }
                        if (isCurrentDeviceRegistered) {
                            // Already registered means nothing more to ask, so the flow ends here
                            // without touching deviceName.
                            _uiState.update { it.copy(isLoading = false, loginStep = LoginStep.COMPLETE) }
                        } else {
                            // The default name is prefilled in both the registration and the limit
                            // branch, so the user and replaceDevice start from a usable name.
                            val defaultName = generateDefaultDeviceName()
                            // hasSpace picks between offering registration and showing the limit
                            // screen with the current device list and the maximum.
                            if (data.hasSpace) {
                                _uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        loginStep = LoginStep.DEVICE_REGISTRATION,
                                        deviceName = defaultName,
                                        maxDevices = data.maxDevices,
                                        registeredDevices = data.devices
                                    )
                                }
                            } else {
                                _uiState.update {
                                    it.copy(
                                        isLoading = false,
                                        loginStep = LoginStep.DEVICE_LIMIT,
                                        deviceName = defaultName,
                                        maxDevices = data.maxDevices,
                                        registeredDevices = data.devices
                                    )
                                }
                            }
                        }
                    }
                    is Result.Error -> {
                        // Stays on CHECKING_DEVICE with an error instead of falling back to the
                        // form, because authentication already succeeded and only the status probe
                        // needs repeating.
                        Timber.w(response.exception, "DEVICE_REG: getDeviceStatus failed — staying at CHECKING_DEVICE for retry")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                loginStep = LoginStep.CHECKING_DEVICE,
                                error = context.getString(R.string.network_error)
                            )
                        }
                    }
                    is Result.Loading -> { }
                }
            } catch (e: Exception) {
                // Thrown exceptions get the same retry treatment as Result.Error, but the message
                // is derived from the exception rather than the fixed network string.
                Timber.w(e, "DEVICE_REG: checkDeviceStatus exception — staying at CHECKING_DEVICE for retry")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        loginStep = LoginStep.CHECKING_DEVICE,
                        error = NetworkErrorFormatter.toUserMessage(context, e)
                    )
                }
            }
        }
    }

    /**
     * Editing any field clears the current error, so a stale message never sits next to corrected
     * input.
     */
    fun onUsernameChange(username: String) {
        _uiState.update { it.copy(username = username, error = null) }
    }

    fun onPasswordChange(password: String) {
        _uiState.update { it.copy(password = password, error = null) }
    }

    fun onDeviceNameChange(name: String) {
        _uiState.update { it.copy(deviceName = name, error = null) }
    }

    /**
     * Resets both error channels: error for the form steps and deviceLimitError for the
     * replacement step.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null, deviceLimitError = null) }
    }

    /**
     * Generate a smart default device name from model info.
     * Returns model only if it already includes the manufacturer prefix,
     * otherwise returns "Manufacturer Model" (capped at 30 chars).
     */
    private fun generateDefaultDeviceName(): String {
        // Title-cases only the first letter of the manufacturer; for example "samsung" becomes
        // "Samsung" and "OnePlus" is left as is.
        val manufacturer = Build.MANUFACTURER.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
        // Avoids repeating the brand: manufacturer "Google" with model "Pixel 7" gives "Google
        // Pixel 7", while model "OnePlus 9" under "OnePlus" stays "OnePlus 9".
        val model = if (Build.MODEL.startsWith(manufacturer, ignoreCase = true)) {
            Build.MODEL
        } else {
            "$manufacturer ${Build.MODEL}"
        }
        // Truncates rather than rejects, so a 40-character result keeps its first 30 characters.
        return model.take(30)
    }

    /**
     * Validates on the caller's thread and returns early with a localized error, so no coroutine
     * starts for blank input.
     */
    fun login() {
        val currentState = _uiState.value
        // The username is trimmed and the password is sent as typed; input made only of spaces
        // counts as missing in both.
        val username = currentState.username.trim()
        val password = currentState.password

        if (username.isBlank()) {
            _uiState.update { it.copy(error = context.getString(R.string.error_username_required)) }
            return
        }
        if (password.isBlank()) {
            _uiState.update { it.copy(error = context.getString(R.string.error_password_required)) }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                // Uses the device name from the snapshot taken before launch and falls back to the
                // generated default when it is empty.
                val deviceName = currentState.deviceName.trim().ifBlank { generateDefaultDeviceName() }
                val result = authRepository.login(username, password, deviceName)
                when (result) {
                    is Result.Success -> {
                        // The login response itself can report the device as registered, which
                        // saves the separate status request.
                        if (result.data.deviceRegistered) {
                            _uiState.update {
                                it.copy(isLoading = false, loginStep = LoginStep.COMPLETE, error = null)
                            }
                        } else {
                            // Device not yet registered: stay on a spinner while the
                            // device status check decides what comes next.
                            _uiState.update {
                                // isLoading is reset here because checkDeviceStatus sets it again
                                // in its own coroutine, and CHECKING_DEVICE keeps the spinner step
                                // visible meanwhile.
                                it.copy(isLoading = false, loginStep = LoginStep.CHECKING_DEVICE, error = null)
                            }
                            checkDeviceStatus()
                        }
                    }
                    is Result.Error -> {
                        // Password-login errors use ErrorHandler, while unexpected exceptions
                        // below use NetworkErrorFormatter; both give user-facing strings.
                        val errorMessage = errorHandler.getErrorMessage(context, result.exception)
                        Timber.e(result.exception, "Login failed")
                        _uiState.update { it.copy(isLoading = false, error = errorMessage) }
                    }
                    is Result.Loading -> {}
                }
            } catch (e: Exception) {
                Timber.e(e, "Unexpected login error")
                _uiState.update { it.copy(isLoading = false, error = NetworkErrorFormatter.toUserMessage(context, e)) }
            }
        }
    }

    /**
     * Build the OIDC start URL for this device.
     *
     *  - Stores the PKCE code_verifier in [UrlEncoding.sharedValue].
     *  - Computes the code_challenge from SHA-256(verifier), encoded with [UrlEncoding.encodeBase64].
     */
    fun oidcStartUrl(): String {
        // Builds the authorization URL synchronously; the device id and generated name let the
        // backend tie the OIDC session to this device.
        val deviceId = getDeviceId()
        val name = generateDefaultDeviceName()
        // The verifier is 32 random bytes from SecureRandom, encoded with
        // UrlEncoding.encodeBase64; a new one is made on every call.
        val verifier = java.security.SecureRandom().let { rng ->
            ByteArray(32).also { rng.nextBytes(it) }
        }.let { UrlEncoding.encodeBase64(it) }
        // Overwrites any earlier verifier, so only the most recently built URL pairs with the
        // stored value.
        UrlEncoding.sharedValue = verifier

        // The challenge hashes the encoded verifier string as UTF-8, not the raw 32 bytes.
        val digest = java.security.MessageDigest.getInstance("SHA-256")
            .digest(verifier.toByteArray(Charsets.UTF_8))
        val challenge = UrlEncoding.encodeBase64(digest)

        // The backend the app's setting names (BackendHandler), as the API calls use it.
        val rawBase = (BackendHandler.configuredBaseUrl ?: "https://api.backend.example/api/").trimEnd('/')
        // Normalizes the base so the path has exactly one /api segment: a trailing slash is
        // stripped first, and /api is appended only when the base does not already end with it.
        val apiBase = if (rawBase.endsWith("/api")) rawBase else "$rawBase/api"
        // The redirect URI, device id and name are URL-encoded; the challenge is appended as
        // produced by encodeBase64.
        val redirectUri = UrlEncoding.encodeUrl("selvemex://oidc")
        val deviceIdEnc = UrlEncoding.encodeUrl(deviceId)
        val deviceNameEnc = UrlEncoding.encodeUrl(name)
        return "$apiBase/auth/oidc/start?" +
            "client=app&redirect_uri=$redirectUri" +
            "&device_id=$deviceIdEnc" +
            "&device_name=$deviceNameEnc" +
            "&code_challenge=$challenge"
    }

    /**
     * Opens the [oidcStartUrl] sign-in page in the browser; the provider's redirect comes back
     * through OidcCallbackActivity.
     */
    fun startOidc(context: Context) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(oidcStartUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }

    /**
     * Called by the screen with the result of the OIDC callback.
     * Does not touch the password field.
     */
    fun handleOidcCallback(callback: OidcCallback) {
        // The sealed callback has two outcomes: a code starts the exchange, while an error only
        // resets loading and shows a mapped message.
        when (callback) {
            is OidcCode -> exchangeOidcCode(callback.code)
            is OidcError -> _uiState.update {
                it.copy(isLoading = false, error = oidcErrorMessage(callback.kind))
            }
        }
    }

    /**
     * Map the typed error kind emitted by the redirect parser to a localized message.
     */
    private fun oidcErrorMessage(kind: OidcErrorKind): String = context.getString(
        when (kind) {
            // Each error kind maps to its own localized string, and GENERIC doubles as the
            // fallback for exchange failures below.
            OidcErrorKind.NOT_LINKED -> R.string.oidc_error_not_linked
            OidcErrorKind.NOT_ALLOWED -> R.string.oidc_error_not_allowed
            OidcErrorKind.PROVIDER_UNAVAILABLE -> R.string.oidc_error_provider_unavailable
            OidcErrorKind.GENERIC -> R.string.oidc_error_generic
        }
    )

    /**
     * Exchange the one-time OIDC code. When the backend asks for a two-factor
     * code, the one-time code is kept in UI state so the exchange can be retried
     * with a TOTP code without restarting the OIDC flow, and the UI shows the
     * TOTP field. The TOTP itself is never stored or logged.
     */
    private fun exchangeOidcCode(code: String, totpCode: String? = null) {
        // totpCode is null on the first exchange and set only when submitOidcTotp retries with the
        // retained code.
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            val deviceName = generateDefaultDeviceName()
            // Like the button label, the device name sent with the exchange is always the
            // generated default, never the user-edited deviceName.
            when (val result = authRepository.exchangeOidcCode(code, "selvemex://oidc", deviceName, totpCode)) {
                is Result.Success -> {
                    // Clear any prior TOTP state — the exchange succeeded.
                    _uiState.update { it.copy(oidcTotpPendingCode = null, oidcTotpInvalid = false) }
                    // Same routing as password login: a registered device finishes, otherwise the
                    // status check decides the next step.
                    if (result.data.deviceRegistered) {
                        _uiState.update {
                            it.copy(isLoading = false, loginStep = LoginStep.COMPLETE, error = null)
                        }
                    } else {
                        // Look up device status to decide device limit vs registration vs complete.
                        _uiState.update {
                            it.copy(isLoading = false, loginStep = LoginStep.CHECKING_DEVICE, error = null)
                        }
                        checkDeviceStatus()
                    }
                }
                is Result.Error -> {
                    val e = result.exception
                    Timber.e(e, "OIDC exchange failed")
                    // A missing exception message becomes an empty string, so the contains checks
                    // below are simply false.
                    val msg = e.message.orEmpty()
                    // The backend asks for a two-factor code (none supplied, or an
                    // invalid one). Surface the TOTP step instead of a generic error.
                    val isTwoFactor = msg.contains("TWO_FACTOR_REQUIRED") ||
                        msg.contains("Invalid 2FA code")
                    // Two-factor detection rests only on message text, so these substrings must
                    // match what the repository puts in the exception.
                    if (isTwoFactor) {
                        // Retain the one-time OIDC code and flip a flag; the UI
                        // shows the TOTP field. The flag is sticky until cancel
                        // or a successful exchange.
                        _uiState.update {
                            // First prompt without a TOTP sets oidcTotpInvalid false; a retry
                            // whose TOTP is rejected sets it true, so the screen can tell a prompt
                            // from a wrong code.
                            it.copy(
                                isLoading = false,
                                oidcTotpPendingCode = code,
                                oidcTotpInvalid = totpCode != null, // an invalid code was submitted
                            )
                        }
                        // Skips the generic error path so the TOTP prompt is shown without an
                        // error message.
                        return@launch
                    }
                    // Any other failure drops the retained code, so a later submitOidcTotp becomes
                    // a no-op.
                    _uiState.update { it.copy(oidcTotpPendingCode = null, oidcTotpInvalid = false) }
                    // Generic message for exchange failures; rate-limit and
                    // transport-level failures keep the error handler's message.
                    val msgLower = msg
                    // Rate-limit messages, matched in any case, and IOException failures keep
                    // ErrorHandler's specific text; everything else becomes the generic OIDC
                    // message.
                    val errorMsg = if (msgLower.contains("RATE_LIMIT", ignoreCase = true) ||
                        e is java.io.IOException
                    ) {
                        errorHandler.getErrorMessage(context, e)
                    } else {
                        oidcErrorMessage(OidcErrorKind.GENERIC)
                    }
                    _uiState.update {
                        it.copy(isLoading = false, error = errorMsg)
                    }
                }
                is Result.Loading -> { }
            }
        }
    }

    /**
     * Retry the pending OIDC exchange with a user-supplied TOTP code.
     * No-op if there is no pending code (i.e. the TOTP step was not triggered).
     */
    fun submitOidcTotp(totpCode: String) {
        // Without a retained code there is nothing to retry, which also covers calls after cancel
        // or success.
        val pending = _uiState.value.oidcTotpPendingCode ?: return
        // A blank TOTP is ignored silently; a non-blank one is trimmed before sending.
        if (totpCode.isBlank()) return
        exchangeOidcCode(pending, totpCode.trim())
    }

    /** User canceled the TOTP step — drop the pending code, return to form. */
    fun cancelOidcTotp() {
        // Clearing the pending code also hides the TOTP step, since its visibility hangs on
        // oidcTotpPendingCode.
        _uiState.update {
            it.copy(isLoading = false, oidcTotpPendingCode = null, oidcTotpInvalid = false)
        }
    }

    /**
     * Ask the backend for a password-reset email via [AuthRepository.requestPasswordReset].
     */
    suspend fun requestPasswordReset(email: String): Result<String?> =
        authRepository.requestPasswordReset(email)

    /**
     * Clear the error and re-run the device status check. Does NOT call
     * login() — the login succeeded already, this is just re-running the
     * status probe.
     */
    fun retryCheckDeviceStatus() {
        // Clears only error; the loading flag is set again inside checkDeviceStatus.
        _uiState.update { it.copy(error = null) }
        checkDeviceStatus()
    }

    /**
     * Completes the DEVICE_REGISTRATION step using the name the user edited, which
     * checkDeviceStatus prefilled.
     */
    fun registerDevice() {
        val deviceName = _uiState.value.deviceName.trim()

        if (deviceName.isBlank()) {
            _uiState.update { it.copy(error = context.getString(R.string.device_name_required)) }
            return
        }
        // Length is checked after trimming, so "  ab " fails as too short.
        if (deviceName.length < 3) {
            _uiState.update { it.copy(error = context.getString(R.string.device_name_too_short)) }
            return
        }

        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                // The registration carries the trimmed name plus hardware and install ids from
                // DeviceIdentifierManager.
                val result = authRepository.registerDevice(buildDeviceRegistration(deviceName))
                when (result) {
                    is Result.Success -> {
                        _uiState.update {
                            it.copy(isLoading = false, loginStep = LoginStep.COMPLETE, error = null)
                        }
                    }
                    is Result.Error -> {
                        val errorMessage = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        Timber.e(result.exception, "Device registration failed")

                        // Detects the limit from the formatted message text: "device_limit",
                        // "limit exceeded" or "409" anywhere, ignoring case.
                        val isDeviceLimitError = errorMessage.contains("device_limit", ignoreCase = true) ||
                                errorMessage.contains("limit exceeded", ignoreCase = true) ||
                                errorMessage.contains("409", ignoreCase = true)

                        if (isDeviceLimitError) {
                            // isLoading stays true here; the refresh coroutine clears it once the
                            // device list arrives or fails.
                            refreshDeviceListAndShowLimit()
                        } else {
                            _uiState.update { it.copy(isLoading = false, error = errorMessage) }
                        }
                    }
                    is Result.Loading -> {}
                }
            } catch (e: Exception) {
                Timber.e(e, "Device registration exception")
                _uiState.update { it.copy(isLoading = false, error = NetworkErrorFormatter.toUserMessage(context,e)) }
            }
        }
    }

    /**
     * Called when registration fails with a device limit error.
     * Fetches the current device status to show which devices are registered.
     */
    private fun refreshDeviceListAndShowLimit() {
        // Runs in its own coroutine after the registration attempt, so the limit screen always
        // shows the list fetched after that failure.
        viewModelScope.launch {
            try {
                val statusResult = authRepository.getDeviceStatus()
                when (statusResult) {
                    is Result.Success -> {
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                loginStep = LoginStep.DEVICE_LIMIT,
                                error = null,
                                maxDevices = statusResult.data.maxDevices,
                                registeredDevices = statusResult.data.devices
                            )
                        }
                    }
                    is Result.Error -> {
                        // A failed refresh leaves the step unchanged and reports only that the
                        // list could not be loaded.
                        _uiState.update {
                            it.copy(isLoading = false, error = context.getString(R.string.device_list_load_failed))
                        }
                    }
                    is Result.Loading -> {}
                }
            } catch (_: Exception) {
                _uiState.update { it.copy(isLoading = false, error = context.getString(R.string.device_list_load_failed)) }
            }
        }
    }

    /**
     * Replace an existing device with the current registration.
     */
    fun replaceDevice(oldDevice: Device) {
        // The name is captured before launching, with the generated default when the field is
        // blank.
        val replacementName = _uiState.value.deviceName.trim().ifBlank { generateDefaultDeviceName() }
        viewModelScope.launch {
            // Clears deviceLimitError up front so an earlier failed replacement message disappears
            // while this attempt runs.
            _uiState.update { it.copy(isLoading = true, error = null, deviceLimitError = null) }

            try {
                // Removal must succeed before registering; on failure the coroutine returns
                // without trying registration.
                when (val unregResult = authRepository.unregisterDevice(oldDevice.deviceId)) {
                    is Result.Success -> { /* ok */ }
                    is Result.Error -> {
                        val msg = NetworkErrorFormatter.toUserMessage(context, unregResult.exception)
                        Timber.e(unregResult.exception, "Failed to remove device")
                        _uiState.update { it.copy(isLoading = false, deviceLimitError = msg) }
                        return@launch
                    }
                    is Result.Loading -> {}
                }

                // Registration runs only after a successful removal, using the same registration
                // builder as registerDevice.
                val regResult = authRepository.registerDevice(buildDeviceRegistration(replacementName))
                when (regResult) {
                    is Result.Success -> {
                        _uiState.update {
                            it.copy(isLoading = false, loginStep = LoginStep.COMPLETE, deviceLimitError = null)
                        }
                    }
                    is Result.Error -> {
                        // Replacement failures go to deviceLimitError, not error, keeping them
                        // apart from the form-level messages.
                        val msg = NetworkErrorFormatter.toUserMessage(context, regResult.exception)
                        Timber.e(regResult.exception, "Device registration after replacement failed")
                        _uiState.update { it.copy(isLoading = false, deviceLimitError = msg) }
                    }
                    is Result.Loading -> {}
                }
            } catch (e: Exception) {
                Timber.e(e, "Device replacement exception")
                _uiState.update { it.copy(isLoading = false, deviceLimitError = NetworkErrorFormatter.toUserMessage(context,e)) }
            }
        }
    }

    /**
     * Reset login state back to the credentials form.
     */
    fun resetLoginState() {
        // Changes only the step; username, password, errors and loading keep their values.
        _uiState.update { it.copy(loginStep = LoginStep.CREDENTIALS) }
    }

    /**
     * Get a unique device identifier from [DeviceIdentifierManager].
     */
    private fun getDeviceId(): String {
        // Used for both the status match and the registration hardware id, so both depend on this
        // manager returning a stable value.
        return deviceIdentifierManager.getDeviceId()
    }
}
