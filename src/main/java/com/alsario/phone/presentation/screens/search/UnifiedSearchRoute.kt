/*
 * The unified search destination as the navigation graph calls it: UnifiedSearchScreen with back,
 * a movie or series result opening its detail by content id, and a live channel result going to
 * onNavigateToVod with the channel's id.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.runtime.Composable

/** Shows the unified search screen and turns its result taps into navigation by id. */
@Composable
fun unifiedSearchScreen(
    onNavigateBack: () -> Unit,
    onNavigateToDetail: (String) -> Unit,
    onNavigateToVod: (String) -> Unit,
) {
    UnifiedSearchScreen(
        onNavigateBack = onNavigateBack,
        onContentClick = onNavigateToDetail,
        onChannelClick = { channel -> onNavigateToVod(channel.id) },
    )
}
