/*
 * Places the admin hero banner carousel as a lazy-list item and feeds it the banners held in
 * HomeUiState.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.screens.home.components.AdminHeroBanner

@Composable
private fun LazyItemScope.HomeListSectionItem(
    uiState: HomeUiState,
    originalPredicateIds: (Any) -> Unit
) {
    // Selections go straight to originalPredicateIds, and banner-shown events are ignored.
    AdminHeroBanner(
        banners = uiState.adminHeroBanners,
        onSelect = originalPredicateIds,
        modifier = Modifier.padding(bottom = 18.dp),
        onBannerShown = { }
    )
}
