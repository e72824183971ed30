/*
 * Routes values from several flows through one collector type, casting target and value by kind. A
 * kind paired with the wrong target or value type fails with ClassCastException.
 */
package com.alsario.phone.presentation.screens.drama

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.player.PlayerState

/**
 * Collector shared by several flows; [kind] selects what is done with each value:
 * 0 updates the presence of a [DramaFeedViewModel], 1 forwards an integer to a callback,
 * anything else passes the playing flag of a [PlayerState] on to a downstream collector.
 */
class DramaFeedCollector(
    val target: Any?,
    val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val isPlaying = value as Boolean
                val viewModel = target as DramaFeedViewModel
                // A pending pause is cancelled first, so a quick pause then play cannot let the
                // earlier pause job run after presence is marked active.
                viewModel.presencePauseJob?.cancel()
                if (isPlaying) {
                    viewModel.presence.markActive()
                } else {
                    // The job is stored so the next emission can cancel it, and it runs in the
                    // view model's scope.
                    viewModel.presencePauseJob = viewModel.viewModelScope.launch {
                        viewModel.pausePresence()
                    }
                }
            }
            1 -> (target as (Int) -> Unit)(value as Int)
            else -> (target as FlowCollector<Any?>).emit((value as PlayerState).isPlaying)
        }
    }
}
