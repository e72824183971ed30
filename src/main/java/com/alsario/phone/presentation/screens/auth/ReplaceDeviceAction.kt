/*
 * Hands the chosen Device to LoginViewModel.replaceDevice, packaged as a (Device) -> Unit callback
 * object.
 */
package com.alsario.phone.presentation.screens.auth

import com.alsario.phone.domain.model.Device

private class ReplaceDeviceAction(
    private val viewModel: LoginViewModel
) : (Device) -> Unit {
    override fun invoke(value: Device) = viewModel.replaceDevice(value)
}
