/*
 * While enabled, asks the requester to bring its target into view on every scroll position change;
 * when disabled it returns at once.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.snapshotFlow

@OptIn(ExperimentalFoundationApi::class)
private suspend fun scrollIntoViewWhenEnabled(
    enabled: Boolean,
    scrollState: ScrollState,
    requester: BringIntoViewRequester
) {
    if (enabled) {
        // This collect suspends until the calling coroutine is cancelled.
        snapshotFlow { scrollState.value }.collect { requester.bringIntoView() }
    }
}
