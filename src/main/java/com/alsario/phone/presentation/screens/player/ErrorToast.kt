/*
 * Shows the current UI state's error as a short toast, but only if the view model's
 * consumeQualityChangeError returns true.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

private class ErrorToast(
    private val uiState: State<PlayerUiState>,
    private val viewModel: PlayerViewModel,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        uiState.value.error?.let { error ->
            if (viewModel.consumeQualityChangeError()) {
                Toast.makeText(context, error, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
