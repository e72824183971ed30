/*
 * Drives timed advancing of the admin banner pager, doing nothing while a scroll is under way or
 * when there are fewer than two items.
 */
package com.alsario.phone.presentation.screens.home.components

import androidx.compose.foundation.pager.PagerState

// Waits six seconds, then moves to the next page, wrapping back to the first one.
internal suspend fun PagerState.autoAdvanceAdminHeroBanner(
    items: List<Any?>
) {
    if (isScrollInProgress) return
    if (items.size <= 1) return

    kotlinx.coroutines.delay(6000)

    // The modulo wraps around: with three items on page 2, (2 + 1) % 3 = 0.
    val nextPage = (currentPage + 1) % items.size
    animateScrollToPage(nextPage)
}
