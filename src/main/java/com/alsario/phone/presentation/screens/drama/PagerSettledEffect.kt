/*
 * Bridges pager page changes to a callback from inside a coroutine.
 */
package com.alsario.phone.presentation.screens.drama

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

/**
 * Observes the pager's page and forwards each value to [onSettled].
 */
internal class PagerSettledEffect(
    private val pagerState: PagerState,
    private val onSettled: (Int) -> Unit,
) {
    suspend fun run() {
        // snapshotFlow skips repeated values, and collect suspends until the calling coroutine is
        // cancelled.
        snapshotFlow { pagerState.settledPage }.collect { onSettled(it) }
    }
}
