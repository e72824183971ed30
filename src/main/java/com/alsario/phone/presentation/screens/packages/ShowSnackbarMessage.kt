/*
 * Shows the pending snackbar text once, then clears it in the view model; the snackbar runs in its
 * own coroutine so clearing does not wait for dismissal.
 */
package com.alsario.phone.presentation.screens.packages

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private suspend fun showSnackbarMessage(
    scope: CoroutineScope,
    model: PackagesViewModel,
    uiState: State<PackagesUiState>,
    snackbarHostState: SnackbarHostState,
) {

    val msg = uiState.value.snackbarMessage ?: return

    scope.launch {
        snackbarHostState.showSnackbar(msg)
    }

    model.consumeSnackbarMessage()
}
