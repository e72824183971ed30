/*
 * Draws one device card in a lazy list, taking the device at index from devices.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.alsario.phone.domain.model.Device

@Composable
internal fun LazyItemScope.deviceItemContent(
    devices: List<Device>,
    viewModel: DeviceManagementViewModel,
    selectedDevice: MutableState<Device?>,
    uiState: State<DeviceManagementUiState>,
    index: Int,
) {
    val device = devices[index]
    // Keyed on device and viewModel, so the click action is rebuilt only when either changes;
    // selectedDevice is passed in but is not a key.
    val onClick = remember(device, viewModel) {
        AuthClickAction(device, viewModel, selectedDevice, 0)
    }
    // Cards cannot be clicked while a load or removal is running.
    DeviceCard(device = device, onClick = { onClick() }, enabled = !uiState.value.isLoading)
}
