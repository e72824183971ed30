/*
 * Renders the continue-watching section from HomeUiState as a lazy-list item.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.HomeRowItem(
    uiState: HomeUiState,
    onPlay: (Any) -> Unit
) {
    // The wrapping lambda forwards each tapped item to onPlay as it is, passed on as Any.
    ContinueWatchingSection(
        list = uiState.continueWatching,
        onItemClick = { item -> onPlay(item) },
        modifier = Modifier.padding(top = 6.dp, bottom = 10.dp)
    )
}
