/*
 * Shows the featured hero banner as a lazy-list item and passes its play, dismiss, navigate and
 * catalog callbacks through untouched.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.screens.home.components.FeaturedHeroBanner

@Composable
private fun LazyItemScope.HomeTakeFiveItem(
    uiState: HomeUiState,
    onPlay: (Any) -> Unit,
    onDismiss: (Any) -> Unit,
    onNavigate: (Any) -> Unit,
    onOpenCatalogItem: (Any) -> Unit
) {
    // take(5) caps the banner at the first five featured entries; shorter lists, including empty
    // ones, pass through whole.
    FeaturedHeroBanner(
        items = uiState.featuredContent.take(5),
        onPlay = onPlay,
        onDismiss = onDismiss,
        onNavigate = onNavigate,
        onOpenCatalogItem = onOpenCatalogItem,
        modifier = Modifier.padding(bottom = 18.dp)
    )
}
