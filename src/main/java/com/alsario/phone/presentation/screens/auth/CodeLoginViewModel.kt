/*
 * Drives a phone's device-code sign-in: it asks the server for a link code and PIN, then polls the
 * link status until the device is linked, the code expires or is rejected, errors repeat, or the
 * attempts run out. All results go into one CodeLoginUiState flow that the screen observes.
 * requestDeviceCode, regenerateCode and removeThisDevice each run in their own coroutine and hand
 * a request token to startPolling. startPolling keeps only one polling job alive at a time. The
 * screen calls consumeNavigation after it handles a completed link.
 */
package com.alsario.phone.presentation.screens.auth

import android.content.Context
import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.core.error.ApiStatusException
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import com.alsario.phone.core.device.DeviceIdentifierManager
import java.security.SecureRandom
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.domain.repository.AuthRepository
import timber.log.Timber

@HiltViewModel
class CodeLoginViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
    private val deviceIdentifierManager: DeviceIdentifierManager,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so the request, regeneration and polling
     * coroutines each change only their own fields and never overwrite one another's.
     */
    private val _uiState = MutableStateFlow(CodeLoginUiState())
    val uiState: StateFlow<CodeLoginUiState> = _uiState.asStateFlow()
    /**
     * startPolling cancels the old job before it stores a new one, so at most one status loop runs
     * at a time. removeThisDevice and onCleared also cancel it.
     */
    private var pollingJob: Job? = null

    init {
        // A code is requested as soon as the ViewModel is created, so the screen never starts
        // without one unless the request fails.
        requestDeviceCode()
    }

    fun requestDeviceCode() {
        viewModelScope.launch {
            // Clears any earlier error before each request. isLoading stays
            // true until the Success or Error branch runs.
            _uiState.update { it.copy(isLoading = true, error = null) }
            when (val result = authRepository.requestDeviceLink(
                deviceId = deviceIdentifierManager.getDeviceId(),
                deviceName = defaultDeviceName(),
                deviceType = "phone",
                platform = "phone",
                setupId = deviceIdentifierManager.getSetupId(),
                hardwareFingerprint = deviceIdentifierManager.getHardwareFingerprint(),
            )) {
                is Result.Success -> {
                    // A new token, code and PIN replace the old ones, and isLinked is reset.
                    // startPolling then drops any loop still polling an earlier token.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            isPolling = true,
                            requestToken = result.data.requestToken,
                            linkCode = result.data.linkCode,
                            pin = result.data.pin,
                            error = null,
                            isLinked = false,
                        )
                    }
                    startPolling(result.data.requestToken)
                }

                is Result.Error -> _uiState.update {
                    // No polling starts on failure. Calling requestDeviceCode again is the only
                    // way to retry.
                    it.copy(
                        isLoading = false,
                        error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                    )
                }

                is Result.Loading -> Unit
            }
        }
    }

    /**
     * With a blank token there is nothing to regenerate, so the call falls back to a full new
     * request.
     */
    fun regenerateCode() {
        val currentToken = _uiState.value.requestToken
        if (currentToken.isBlank()) {
            requestDeviceCode()
            return
        }

        viewModelScope.launch {
            val newRequestToken = currentToken
            val deviceId = deviceIdentifierManager.getSetupId()
            
            // Generate fresh 4-digit PIN
            val newPin = SecureRandom().nextInt().toString().takeLast(4)
            // The new PIN is saved under "link_pin" and shown in the state before the server
            // replies.
            deviceIdentifierManager.getPreferences().edit().putString("link_pin", newPin).apply()

            // isRegenerating is set instead of isLoading, so the screen can tell a regeneration
            // apart from the first request.
            _uiState.update { it.copy(isRegenerating = true, error = null, pin = newPin) }

            when (val result = authRepository.regenerateDeviceLink(
                previousRequestToken = newRequestToken,
                setupId = deviceId,
                pin = newPin,
            )) {
                is Result.Success -> {
                    // If the server returns a blank token, polling continues with the previous
                    // one. For example, previous "abc" and returned "" gives "abc".
                    val finalRequestToken = result.data.requestToken.ifBlank { newRequestToken }
                    // The server's PIN replaces the locally generated one set a few lines above.
                    _uiState.update {
                        it.copy(
                            isRegenerating = false,
                            isPolling = true,
                            requestToken = finalRequestToken,
                            linkCode = result.data.linkCode,
                            pin = result.data.pin,
                            error = null,
                        )
                    }
                    startPolling(finalRequestToken)
                }

                is Result.Error -> _uiState.update {
                    // On failure the locally generated PIN stays in the state and in preferences.
                    // Any earlier polling job is not cancelled here.
                    it.copy(
                        isRegenerating = false,
                        error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                    )
                }

                is Result.Loading -> Unit
            }
        }
    }

    fun removeThisDevice() {
        // Returns at once while a removal is already in progress, so repeated taps do not send
        // repeated removal requests.
        if (_uiState.value.isRemovingDevice) return

        viewModelScope.launch {
            // Polling stops first, so the status loop cannot write results for a token that is
            // about to be cleared.
            pollingJob?.cancel()
            _uiState.update { it.copy(isRemovingDevice = true, error = null, removeDeviceSucceeded = false) }
            when (val result = authRepository.selfRemoveDevice(
                deviceId = deviceIdentifierManager.getDeviceId(),
                setupId = deviceIdentifierManager.getSetupId(),
                hardwareFingerprint = deviceIdentifierManager.getHardwareFingerprint(),
                requesterSetupId = deviceIdentifierManager.getSetupId(),
            )) {
                is Result.Success -> {
                    // Clears the token, code and PIN. requestDeviceCode then starts a fresh
                    // linking flow for this device.
                    _uiState.update {
                        it.copy(
                            isPolling = false,
                            requestToken = "",
                            linkCode = "",
                            pin = "",
                            error = null,
                            isLinked = false,
                            isRemovingDevice = false,
                            removeDeviceSucceeded = true,
                        )
                    }
                    requestDeviceCode()
                }

                is Result.Error -> {
                    _uiState.update {
                        it.copy(
                            isRemovingDevice = false,
                            error = NetworkErrorFormatter.toUserMessage(context, result.exception),
                        )
                    }
                    val token = _uiState.value.requestToken
                    if (_uiState.value.isPolling && token.isNotBlank()) startPolling(token)
                }
                
                is Result.Loading -> Unit
            }
        }
    }

    /**
     * Results come from getDeviceLinkStatus, and every outcome goes into _uiState. The loop ends
     * on a link, a terminal HTTP status, repeated failures or the attempt limit.
     */
    private fun startPolling(requestToken: String) {
        pollingJob?.cancel()
        pollingJob = viewModelScope.launch {
            var attempts = 0
            var consecutiveFailures = 0
            // The isLinked check also stops the loop if another path has already marked the device
            // as linked.
            while (isActive && !_uiState.value.isLinked && attempts < MAX_POLL_ATTEMPTS) {
                // The first 40 attempts wait 3 s each (about 2 minutes). The remaining 168 wait 10
                // s each (28 minutes). That makes about 30 minutes in total, not counting request
                // time.
                delay(if (attempts < FAST_POLL_ATTEMPTS) POLL_INTERVAL_MS else SLOW_POLL_INTERVAL_MS)
                attempts++

                when (val result = authRepository.getDeviceLinkStatus(requestToken)) {
                    is Result.Success -> {
                        // Only consecutive failures count, so one success resets the budget of
                        // three.
                        consecutiveFailures = 0
                        val status = result.data
                        _uiState.update {
                            // isPolling stays true only while the status is "pending". A blank PIN
                            // keeps the shown one, and a null isTrial counts as false.
                            it.copy(
                                isPolling = status.status == "pending",
                                linkCode = status.linkCode,
                                pin = status.pin.ifBlank { it.pin },
                                subscriptionDaysRemaining = status.daysRemaining,
                                subscriptionIsTrial = status.isTrial == true,
                            )
                        }

                        // A "linked" status without a session does not end the loop. Polling goes
                        // on until a session arrives.
                        if (status.status == "linked" && status.session != null) {
                            Timber.d("Phone code login linked – session established")
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isPolling = false,
                                    isLinked = true,
                                    error = null,
                                )
                            }
                            return@launch
                        }
                    }

                    is Result.Error -> {
                        Timber.w(result.exception, "Phone code login polling failed")
                        // An error is terminal only if the exception is an ApiStatusException with
                        // a listed status code. Any other error counts as a transient failure.
                        val terminalMessage = terminalPollingMessage(result.exception)
                        if (terminalMessage != null) {
                            _uiState.update {
                                it.copy(isLoading = false, isPolling = false, error = terminalMessage)
                            }
                            return@launch
                        }
                        // For example, three failed polls in a row (3 >= 3) end polling with the
                        // verify-failed message.
                        consecutiveFailures += 1
                        if (consecutiveFailures >= MAX_CONSECUTIVE_POLL_FAILURES) {
                            _uiState.update {
                                it.copy(
                                    isLoading = false,
                                    isPolling = false,
                                    error = context.getString(R.string.code_login_verify_failed),
                                )
                            }
                            return@launch
                        }
                    }

                    is Result.Loading -> Unit
                }
            }

            // Only reached by running out of attempts; cancellation or a completed link ends silently
            if (isActive && !_uiState.value.isLinked) {
                // This shows the still-waiting message, after which the user can request or
                // regenerate a code.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        isPolling = false,
                        error = context.getString(R.string.code_login_still_waiting),
                    )
                }
            }
        }
    }

    /**
     * 404 and 410 map to the expired-code message, and 401 and 403 to the rejected message. Every
     * other code, and any non-API exception, returns null, which the caller treats as retryable.
     */
    private fun terminalPollingMessage(throwable: Throwable): String? {
        val statusCode = (throwable as? ApiStatusException)?.statusCode
        return when (statusCode) {
            404, 410 -> context.getString(R.string.code_login_code_expired)
            401, 403 -> context.getString(R.string.code_login_link_rejected)
            else -> null
        }
    }

    /**
     * isLinked is cleared so the screen acts on a completed link only once. Call this after acting
     * on it.
     */
    fun consumeNavigation() {
        _uiState.update { it.copy(isLinked = false) }
    }

    /**
     * Cancels the polling job when the ViewModel is cleared.
     */
    override fun onCleared() {
        pollingJob?.cancel()
        super.onCleared()
    }

    /**
     * Blank parts are dropped before joining. For example, a blank MANUFACTURER with MODEL "X1"
     * gives "X1", and if both are blank the result is "Android phone".
     */
    private fun defaultDeviceName(): String {
        return listOf(Build.MANUFACTURER, Build.MODEL)
            .filter { it.isNotBlank() }
            .joinToString(" ")
            .ifBlank { "Android phone" }
    }

    /**
     * Timing and retry limits for startPolling. Together they cap polling at about 30 minutes.
     */
    companion object {
        private const val POLL_INTERVAL_MS = 3_000L
        private const val FAST_POLL_ATTEMPTS = 40
        private const val SLOW_POLL_INTERVAL_MS = 10_000L
        private const val MAX_POLL_ATTEMPTS = 208
        private const val MAX_CONSECUTIVE_POLL_FAILURES = 3
    }
}
