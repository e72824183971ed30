/*
 * Shows the error message as a long toast and then calls onDismissError, but only when uiState
 * already has a linked device.
 */
package com.alsario.phone.presentation.screens.devicelink

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State

private suspend fun showErrorToast(
    context: Context,
    errorMessage: String,
    onDismissError: () -> Unit,
    uiState: State<ScanDeviceUiState>,
) {
    if (uiState.value.linkedDevice != null) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
        onDismissError()
    }
}
