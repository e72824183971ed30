/*
 * Suspending effect that starts a device load on the view model.
 */
package com.alsario.phone.presentation.screens.auth

internal suspend fun deviceLoadEffect(viewModel: DeviceManagementViewModel) {
    viewModel.loadDevices()
}
