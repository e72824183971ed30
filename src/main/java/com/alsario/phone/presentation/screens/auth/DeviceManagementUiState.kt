/*
 * Immutable state for device management: the devices, their limit, loading and removal flags, and
 * an optional error.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.domain.model.Device

data class DeviceManagementUiState(
    val isLoading: Boolean,
    val devices: List<Device>,
    val maxDevices: Int,
    val deviceRemoved: Boolean,
    val error: String?
)
