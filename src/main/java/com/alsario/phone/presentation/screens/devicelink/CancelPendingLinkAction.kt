/*
 * Cancels the pending link through the view model's cancelPendingLink.
 */
package com.alsario.phone.presentation.screens.devicelink

private class CancelPendingLinkAction(
    private val viewModel: ScanDeviceViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.cancelPendingLink()
    }
}
