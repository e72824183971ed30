/*
 * Drives a device-management settings screen by holding one immutable UI state in a StateFlow that
 * the screen observes. Loading fetches the device status, then the sessions, and merges them per
 * device into display rows with an activity time and a streaming flag. Remove and disconnect each
 * run in a coroutine, mark their progress in state and reload the list on success. Both Error
 * results and thrown exceptions become a user message through NetworkErrorFormatter. Confirmation
 * dialogs take two steps: a show call stores the chosen device, and the matching confirm call
 * reads it back, hides the dialog and starts the action.
 */
package com.alsario.phone.presentation.screens.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserSession
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.AuthRepository
import timber.log.Timber
import javax.inject.Inject

@HiltViewModel
class DeviceManagementViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository
) : ViewModel() {

    /**
     * Every change goes through update with copy. Each coroutine therefore applies its change to
     * the latest value instead of overwriting it with an older snapshot. Counts start at zero
     * until the first load finishes.
     */
    private val _uiState = MutableStateFlow(
        DeviceManagementUiState(
            devices = emptyList(),
            maxDevices = 0,
            currentDeviceCount = 0,
            isLoading = false,
            error = null,
            deviceToRemove = null,
            showRemoveConfirmation = false,
            deviceToDisconnect = null,
            showDisconnectConfirmation = false,
            disconnectingDeviceId = null
        )
    )
    val uiState: StateFlow<DeviceManagementUiState> = _uiState.asStateFlow()

    /**
     * Loading at construction gives the screen data without any call from it.
     */
    init {
        loadDevices()
    }

    /**
     * Also runs after a successful remove or disconnect and from refresh. Each call launches its
     * own coroutine, so overlapping loads all write state and the last to finish wins.
     */
    fun loadDevices() {
        viewModelScope.launch {
            try {
                Timber.d("Loading devices")
                // Clearing error here hides an old message as soon as a retry starts.
                _uiState.update { it.copy(isLoading = true, error = null) }

                when (val result = authRepository.getDeviceStatus()) {
                    is Result.Success -> {
                        val status = result.data
                        Timber.d("Device status returned ${status.devices.size} devices")

                        // Also get sessions for active user info
                        var sessions: List<UserSession> = emptyList()
                        // Sessions only add detail. A non-Success result leaves the list empty, so
                        // devices still show, just without session activity or streaming state.
                        val sessionsResult = authRepository.getSessions()
                        if (sessionsResult is Result.Success) {
                            sessions = sessionsResult.data
                        }

                        // Pair each device with its session, if any, for activity info
                        val deviceInfoList = status.devices.map { device ->
                            val session = sessions.find { it.deviceId == device.deviceId }
                            DeviceInfo2(
                                id = device.id,
                                deviceId = device.deviceId,
                                name = device.name,
                                type = device.type,
                                lastActive = session?.lastActive ?: device.lastUsed ?: device.registeredAt,
                                isCurrentDevice = device.isCurrentDevice,
                                isStreaming = session?.isStreaming ?: false
                            )
                        }

                        // The counts come straight from the status and are not recomputed from
                        // devices.size.
                        _uiState.update {
                            it.copy(
                                devices = deviceInfoList,
                                maxDevices = status.maxDevices,
                                currentDeviceCount = status.currentDevices,
                                isLoading = false,
                                error = null
                            )
                        }
                    }
                    is Result.Error -> {
                        Timber.e(result.exception, "Failed to load devices")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = NetworkErrorFormatter.toUserMessage(context, result.exception)
                            )
                        }
                    }
                    is Result.Loading -> {}
                }
            } catch (e: Exception) {
                // Anything thrown in the block ends here, including failures from the sessions
                // call. Its message goes through the same formatter as an Error result.
                Timber.e(e, "Exception loading devices")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = NetworkErrorFormatter.toUserMessage(context, e)
                    )
                }
            }
        }
    }

    /**
     * Takes the row's id, which confirmRemoveDevice supplies. disconnectDevice takes deviceId
     * instead.
     */
    fun removeDevice(deviceId: String) {
        viewModelScope.launch {
            try {
                Timber.d("Removing device")
                // Uses the same isLoading flag as loadDevices, so both show one loading indicator.
                _uiState.update { it.copy(isLoading = true, error = null) }

                when (val result = authRepository.unregisterDevice(deviceId)) {
                    is Result.Success -> {
                        Timber.d("Device removed")
                        // isLoading turns false briefly until the coroutine launched by
                        // loadDevices sets it true again.
                        _uiState.update { it.copy(isLoading = false) }
                        // Reload devices list
                        loadDevices()
                    }
                    is Result.Error -> {
                        Timber.e(result.exception, "Failed to remove device")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                error = NetworkErrorFormatter.toUserMessage(context, result.exception)
                            )
                        }
                    }
                    is Result.Loading -> {}
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception removing device")
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = NetworkErrorFormatter.toUserMessage(context, e)
                    )
                }
            }
        }
    }

    /**
     * Tracks progress in disconnectingDeviceId rather than isLoading, so the screen can mark only
     * the row being disconnected.
     */
    fun disconnectDevice(deviceId: String) {
        viewModelScope.launch {
            try {
                Timber.d("Disconnecting device")
                // Unlike the other actions, this does not clear error, so an earlier message stays
                // until clearError or the next load.
                _uiState.update { it.copy(disconnectingDeviceId = deviceId) }

                when (val result = authRepository.disconnectSession(deviceId)) {
                    is Result.Success -> {
                        _uiState.update { it.copy(disconnectingDeviceId = null) }
                        // Reload devices list
                        loadDevices()
                    }
                    is Result.Error -> {
                        Timber.e(result.exception, "Failed to disconnect device")
                        _uiState.update {
                            it.copy(
                                disconnectingDeviceId = null,
                                error = NetworkErrorFormatter.toUserMessage(context, result.exception)
                            )
                        }
                    }
                    is Result.Loading -> {}
                }
            } catch (e: Exception) {
                Timber.e(e, "Exception disconnecting device")
                _uiState.update {
                    it.copy(
                        disconnectingDeviceId = null,
                        error = NetworkErrorFormatter.toUserMessage(context, e)
                    )
                }
            }
        }
    }

    /**
     * Lets the screen dismiss a shown error without touching any other state.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    fun refresh() {
        loadDevices()
    }

    /**
     * Stores the device together with the dialog flag so confirmRemoveDevice can act on it later.
     */
    fun showRemoveConfirmation(device: DeviceInfo2) {
        _uiState.update { it.copy(deviceToRemove = device, showRemoveConfirmation = true) }
    }

    fun showDisconnectConfirmation(device: DeviceInfo2) {
        _uiState.update { it.copy(deviceToDisconnect = device, showDisconnectConfirmation = true) }
    }

    /**
     * Resets both fields so a later confirm cannot act on a stale device.
     */
    fun hideRemoveConfirmation() {
        _uiState.update { it.copy(deviceToRemove = null, showRemoveConfirmation = false) }
    }

    fun hideDisconnectConfirmation() {
        _uiState.update { it.copy(deviceToDisconnect = null, showDisconnectConfirmation = false) }
    }

    /**
     * Reads the device before hiding the dialog, because hiding sets deviceToRemove to null. With
     * no stored device it does nothing.
     */
    fun confirmRemoveDevice() {
        val device = _uiState.value.deviceToRemove
        if (device != null) {
            hideRemoveConfirmation()
            removeDevice(device.id)
        }
    }

    fun confirmDisconnectDevice() {
        val device = _uiState.value.deviceToDisconnect
        if (device != null) {
            hideDisconnectConfirmation()
            // Passes deviceId, the same key loadDevices uses to match sessions.
            disconnectDevice(device.deviceId)
        }
    }
}
