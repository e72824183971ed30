/*
 * Passes typed device-name text to LoginViewModel.onDeviceNameChange through a (String) -> Unit
 * function object.
 */
package com.alsario.phone.presentation.screens.auth

private class DeviceNameInputAction(
    private val viewModel: LoginViewModel
) : (String) -> Unit {
    override fun invoke(value: String) = viewModel.onDeviceNameChange(value)
}
