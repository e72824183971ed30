package com.alsario.phone.presentation.screens.home.components

import androidx.compose.foundation.pager.PagerState

internal suspend fun PagerState.scrollAdminHeroBannerToPage(
    page: Int
) {
    animateScrollToPage(page)
}
