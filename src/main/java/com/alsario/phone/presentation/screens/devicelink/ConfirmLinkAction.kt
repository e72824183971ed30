/*
 * Confirms the pending link by calling the view model's confirmLink.
 */
package com.alsario.phone.presentation.screens.devicelink

private class ConfirmLinkAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.confirmLink()
    }
}
