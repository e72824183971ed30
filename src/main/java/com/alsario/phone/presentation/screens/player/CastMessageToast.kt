/*
 * Shows the cast message from the current UI state as a long toast, then calls the view model's
 * clearCastMessage.
 */
package com.alsario.phone.presentation.screens.player

import android.content.Context
import android.widget.Toast
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

internal class CastMessageToast(
    private val uiState: State<PlayerUiState>,
    private val context: Context,
    private val viewModel: PlayerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The state is read once per run. When castMessage is null, no toast is shown and
        // clearCastMessage is not called.
        uiState.value.castMessage?.let { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
            viewModel.clearCastMessage()
        }
    }
}
