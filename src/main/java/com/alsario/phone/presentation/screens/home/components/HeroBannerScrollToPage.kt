/*
 * Animates the hero banner pager to a given page and suspends until the animation ends.
 */
package com.alsario.phone.presentation.screens.home.components

import androidx.compose.foundation.pager.PagerState

private suspend fun PagerState.scrollHeroBannerToPage(
    page: Int
) {
    animateScrollToPage(page)
}
