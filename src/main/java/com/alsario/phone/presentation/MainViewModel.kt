/*
 * Holds the screen's update-dialog state and runs two background jobs that start as soon as the
 * ViewModel is created: an app update check and a repeating device heartbeat. The update check
 * collects the repository's update flow and places any available update in uiState. When the
 * installed build is under the required minimum, it also starts the download at once. A check that
 * fails or finds nothing gets one delayed retry. The heartbeat runs only while the process is at
 * least STARTED, and it sends only for an authenticated user with a registered device.
 */
package com.alsario.phone.presentation

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.domain.repository.AuthRepository
import com.alsario.phone.data.repository.AppRepositoryImpl
import com.alsario.phone.data.repository.AuthRepositoryImpl
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.usecase.app.CheckForUpdateUseCase
import com.alsario.phone.presentation.update.UpdateManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import state.AppUpdateState

@HiltViewModel
class MainViewModel @Inject constructor(
    private val checkForUpdateUseCase: CheckForUpdateUseCase,
    private val authRepository: AuthRepository,
    private val updateManager: UpdateManager
) : ViewModel() {

    /**
     * updateInfo stays null until a check reports an update; a non-null value is what the UI reads
     * as "show the dialog", and dismissUpdateInfo puts it back to null.
     */
    private val _uiState = MutableStateFlow(UiState(updateInfo = null))
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Both jobs start once per ViewModel instance and are cancelled with viewModelScope when the
     * ViewModel is cleared.
     */
    init {
        checkForUpdates()
        startDeviceHeartbeat()
    }

    private fun checkForUpdates() {
        viewModelScope.launch {
            runUpdateCheck(allowRetry = true)
        }
    }

    /**
     * Returns a compareTo-style sign. Missing segments count as 0 and each segment keeps only its
     * leading digits, so "2.7" equals "2.7.0" and "17-beta" reads as 17; "2.7.17" against "2.8"
     * stops at 7 vs 8 and returns negative.
     */
    private fun compareVersionSegments(current: String, required: String): Int {
        val currentParts = current.split(".")
        val requiredParts = required.split(".")
        val maxLen = maxOf(currentParts.size, requiredParts.size)
        for (i in 0 until maxLen) {
            val c = currentParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            val r = requiredParts.getOrNull(i)?.takeWhile { it.isDigit() }?.toIntOrNull() ?: 0
            if (c != r) return c.compareTo(r)
        }
        return 0
    }

    /**
     * Whether the installed version (code 2717, name 2.7.17) is strictly below [minRequiredVersion].
     * A single integer is compared with the version code; otherwise the dotted name is compared
     * segment-wise.
     */
    private fun isBelowMinRequiredVersion(minRequiredVersion: String?): Boolean {
        // A null, empty or blank minimum means no requirement, so the answer is false.
        val minRaw = minRequiredVersion?.trim().orEmpty()
        if (minRaw.isEmpty()) return false
        // "3000" parses and is compared with 2717, giving true; "2.7.18" does not parse and is
        // compared by segment, where 17 < 18 gives true.
        val minAsInt = minRaw.toIntOrNull()
        return if (minAsInt != null) {
            2717 < minAsInt
        } else {
            compareVersionSegments("2.7.17", minRaw) < 0
        }
    }

    private suspend fun runUpdateCheck(allowRetry: Boolean) {
        try {
            (checkForUpdateUseCase.appRepository as AppRepositoryImpl)
                .checkForUpdate()
                .collect { result ->
                    when (result) {
                        is AppUpdateState.Available -> {
                            val updateInfo = result.info
                            if (updateInfo.hasUpdate) {
                                // The download runs in its own coroutine, so this collector goes
                                // on to set the dialog state without waiting for it.
                                if (isBelowMinRequiredVersion(updateInfo.minRequiredVersion)) {
                                    // Below the minimum version the download starts at once, beside the dialog.
                                    viewModelScope.launch {
                                        updateManager.downloadUpdate(
                                            updateInfo.latestVersionCode, updateInfo.downloadUrl, updateInfo.fileSize, updateInfo.fileHash
                                        )
                                    }
                                }
                                // State changes only when hasUpdate is true; an Available result
                                // without an update leaves the current value in place.
                                _uiState.update { it.copy(updateInfo = updateInfo) }
                            }
                        }
                        is AppUpdateState.None -> {
                            // The nested call passes allowRetry = false, which limits retries to
                            // one; it runs inside this collect, so this collector waits for the
                            // delay and the whole second check.
                            if (allowRetry) {
                                delay(UPDATE_CHECK_RETRY_DELAY_MS)
                                runUpdateCheck(allowRetry = false)
                            }
                        }
                        else -> { }
                    }
                }
        } catch (_: Exception) {
            // Any Exception from the flow gets the same single delayed retry as an empty result.
            if (allowRetry) {
                delay(UPDATE_CHECK_RETRY_DELAY_MS)
                runUpdateCheck(allowRetry = false)
            }
        }
    }

    private fun startDeviceHeartbeat() {
        viewModelScope.launch {
            // repeatOnLifecycle cancels the loop when the process falls below STARTED and restarts
            // it on return, so no heartbeats are sent while the app is in the background, and a
            // fresh start sends at once.
            ProcessLifecycleOwner.get().lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                while (isActive) {
                    try {
                        sendHeartbeatIfAuthenticated()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (_: Exception) {
                    }
                    // The wait follows every attempt, whatever its outcome, so sends are at least
                    // 60 s apart.
                    delay(DEVICE_HEARTBEAT_INTERVAL_MS)
                }
            }
        }
    }

    private suspend fun sendHeartbeatIfAuthenticated() {
        val repo = authRepository as AuthRepositoryImpl
        if (!repo.isAuthenticated()) return

        // first() reads the registration flag once per tick instead of observing it.
        val isActiveState = repo.tokenManager.isDeviceRegistered.first()
        if (!isActiveState) return

        // No branch acts on the outcome; the next tick simply tries again.
        when (repo.sendDeviceHeartbeat()) {
            is Result.Success, is Result.Error, is Result.Loading -> { }
        }
    }

    fun dismissUpdateInfo() {
        _uiState.update { it.copy(updateInfo = null) }
    }

    companion object {
        private const val DEVICE_HEARTBEAT_INTERVAL_MS = 60_000L

        /** One retry after checkForUpdate throws (e.g. network error). */
        private const val UPDATE_CHECK_RETRY_DELAY_MS = 30_000L
    }
}
