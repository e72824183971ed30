/*
 * Seek button action: it moves playback, shows the indicator text at once, then launches the
 * matching indicator routine in scope.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Seeks backward (kind 0) or forward and shows the given seek indicator text
internal class PlayerActions(
    private val viewModel: PlayerViewModel,
    private val seekText: String,
    private val scope: CoroutineScope,
    private val seekIndicatorText: MutableState<String>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                viewModel.seekBackward()
                // The text is set before launching so it is visible immediately, and the launched
                // call receives the same state object.
                seekIndicatorText.value = seekText
                scope.launch { PlayerScreenSeekBackward(seekIndicatorText) }
            }
            else -> {
                viewModel.seekForward()
                seekIndicatorText.value = seekText
                scope.launch { PlayerScreenSeekForward(seekIndicatorText) }
            }
        }
    }
}
