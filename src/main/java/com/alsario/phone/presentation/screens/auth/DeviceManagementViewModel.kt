/*
 * Holds the device list, device limit, loading flag, removal flag and error message for the device
 * management screen in one StateFlow. loadDevices and removeDevice each run in viewModelScope:
 * they set loading, call AuthRepository, then write either new data or a user-facing message built
 * by NetworkErrorFormatter. The deviceRemoved flag stays set until clearDeviceRemovedFlag is
 * called, and error stays set until clearError or the next request.
 */
package com.alsario.phone.presentation.screens.auth

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.domain.repository.AuthRepository
import app.util2.logDebug
import app.util2.logError

@HiltViewModel
class DeviceManagementViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val authRepository: AuthRepository,
) : ViewModel() {

    /**
     * Starts empty and idle with a limit of zero, so the screen shows nothing until loadDevices
     * succeeds.
     */
    private val _uiState = MutableStateFlow(
        DeviceManagementUiState(
            isLoading = false,
            devices = emptyList(),
            maxDevices = 0,
            deviceRemoved = false,
            error = null,
        )
    )
    val uiState: StateFlow<DeviceManagementUiState> = _uiState.asStateFlow()

    init {
        this.logDebug("DeviceManagementViewModel initialized")
    }

    /**
     * deviceRemoved is a one-shot signal: deviceRemovedEffect reads it and then calls this, so
     * each removal is handled once.
     */
    fun clearDeviceRemovedFlag() {
        _uiState.update { it.copy(deviceRemoved = false) }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Returns at once; the result arrives later through uiState. The list and limit are only
     * replaced on success, so a failure keeps the previously shown devices.
     */
    fun loadDevices() {
        viewModelScope.launch {
            // Clearing error here drops any stale message as soon as a new attempt starts.
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                when (val result = authRepository.getDeviceStatus()) {
                    is Result.Success -> {
                        this.logDebug("Loaded ${result.data.devices.size} devices")
                        _uiState.update {
                            it.copy(
                                isLoading = false,
                                devices = result.data.devices,
                                maxDevices = result.data.maxDevices,
                                error = null,
                            )
                        }
                    }
                    is Result.Error -> {
                        val message = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        this.logError("Failed to load devices: $message", result.exception)
                        _uiState.update { it.copy(isLoading = false, error = message) }
                    }
                    is Result.Loading -> Unit
                }
            } catch (e: Exception) {
                val message = NetworkErrorFormatter.toUserMessage(context, e)
                this.logError("Load devices exception: $message", e)
                _uiState.update { it.copy(isLoading = false, error = message) }
            }
        }
    }

    /**
     * On success the device is dropped from the local list and deviceRemoved is set, without
     * fetching the list again.
     */
    fun removeDevice(deviceId: String) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                when (val result = authRepository.unregisterDevice(deviceId)) {
                    is Result.Success -> {
                        this.logDebug("Device removed: $deviceId")
                        _uiState.update {
                            // Keeps every device whose id differs, e.g. removing "b" from [a, b,
                            // c] leaves [a, c]; an id not in the list leaves it unchanged.
                            val updatedDevices = it.devices.filterNot { device -> device.id == deviceId }
                            it.copy(
                                isLoading = false,
                                devices = updatedDevices,
                                deviceRemoved = true,
                                error = null,
                            )
                        }
                    }
                    is Result.Error -> {
                        val message = NetworkErrorFormatter.toUserMessage(context, result.exception)
                        this.logError("Failed to remove device: $message", result.exception)
                        _uiState.update { it.copy(isLoading = false, error = message) }
                    }
                    is Result.Loading -> Unit
                }
            } catch (e: Exception) {
                val message = NetworkErrorFormatter.toUserMessage(context, e)
                this.logError("Remove device exception: $message", e)
                _uiState.update { it.copy(isLoading = false, error = message) }
            }
        }
    }
}
