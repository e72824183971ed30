/*
 * Because it is a () -> Unit, an instance can be passed directly to a callback parameter of that
 * type.
 */
package com.alsario.phone.presentation.screens.auth

/** Removes this device through [CodeLoginViewModel.removeThisDevice]. */
internal class RemoveThisDeviceAction(
    private val viewModel: CodeLoginViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.removeThisDevice()
    }
}
