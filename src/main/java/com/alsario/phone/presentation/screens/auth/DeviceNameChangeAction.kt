/*
 * Forwards each device-name string to LoginViewModel.onDeviceNameChange as a (String) -> Unit
 * callback.
 */
package com.alsario.phone.presentation.screens.auth

private class DeviceNameChangeAction(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onDeviceNameChange(value)
}
