/*
 * After a removal, hands the selected device to onSelect and clears the selection.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.alsario.phone.domain.model.Device

internal suspend fun deviceRemovedEffect(
    onSelect: (Device) -> Unit,
    viewModel: DeviceManagementViewModel,
    uiState: State<DeviceManagementUiState>,
    selectedDevice: MutableState<Device?>,
) {
    if (uiState.value.deviceRemoved) {
        selectedDevice.value?.let(onSelect)
        selectedDevice.value = null
        // Resetting the flag last stops this block from running again for the same removal.
        viewModel.clearDeviceRemovedFlag()
    }
}
