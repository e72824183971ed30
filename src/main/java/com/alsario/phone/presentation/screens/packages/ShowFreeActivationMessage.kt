/*
 * Shows the pending free-activation text in a snackbar by inserting it into the given format
 * string, then clears it in the view model.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun showFreeActivationMessage(
    scope: CoroutineScope,
    model: PackagesViewModel,
    uiState: State<PackagesUiState>,
    snackbarHostState: SnackbarHostState,
    message: String,
) {

    val msg = uiState.value.freeActivationMessage ?: return

    scope.launch {
        // message is a format pattern whose specifier receives msg, e.g. "Activated: %s".
        snackbarHostState.showSnackbar(String.format(message, msg))
    }

    model.consumeFreeActivationMessage()
}
