/*
 * Suspending effect that snaps the given lazy list straight to its first item, with no scroll
 * animation.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class ContinueWatchingScrollEffect(
    private val listState: LazyListState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(0)
    }
}
