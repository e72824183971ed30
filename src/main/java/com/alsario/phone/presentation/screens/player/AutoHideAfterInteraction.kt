/*
 * Waits three seconds and then hides the controls. If the coroutine is cancelled during the wait,
 * the hide does not happen.
 */
package com.alsario.phone.presentation.screens.player

import kotlinx.coroutines.delay

internal class AutoHideAfterInteraction(private val viewModel: PlayerViewModel) :
    suspend (Long) -> Unit {

    override suspend fun invoke(lastInteraction: Long) {
        delay(3000L)
        viewModel.hideControls()
    }
}
