/*
 * Renders the news preview section as a lazy-list item with 10 dp of space below it.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun LazyItemScope.HomeCarouselItem(
    uiState: HomeUiState,
    themeRuntimeVersion: Int,
    onNavigate: () -> Unit
) {
    // themeRuntimeVersion and onNavigate are forwarded unchanged, and nothing but newsPreview is
    // read from HomeUiState.
    NewsPreviewSection(
        items = uiState.newsPreview,
        themeRuntimeVersion = themeRuntimeVersion,
        onNavigate = onNavigate,
        modifier = Modifier.padding(bottom = 10.dp)
    )
}
