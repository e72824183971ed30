/*
 * Immutable snapshot of the device management screen: the device list and limit, loading and error
 * status, and pending confirmations.
 */
package com.alsario.phone.presentation.screens.settings

/**
 * Each confirmation pairs a target device with a flag that shows it.
 */
data class DeviceManagementUiState(
    val devices: List<DeviceInfo2>,
    val maxDevices: Int,
    val currentDeviceCount: Int,
    val isLoading: Boolean,
    val error: String?,
    val deviceToRemove: DeviceInfo2?,
    val showRemoveConfirmation: Boolean,
    val deviceToDisconnect: DeviceInfo2?,
    val showDisconnectConfirmation: Boolean,
    val disconnectingDeviceId: String?
)
