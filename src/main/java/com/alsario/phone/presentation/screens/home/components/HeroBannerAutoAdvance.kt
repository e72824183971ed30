/*
 * Drives timed advancing of the hero banner pager, and skips the step during an active scroll or
 * when one item or none exists.
 */
package com.alsario.phone.presentation.screens.home.components

import androidx.compose.foundation.pager.PagerState

// Waits six seconds, then moves to the next page, wrapping back to the first one.
private suspend fun PagerState.autoAdvanceHeroBanner(
    items: List<Any?>
) {
    if (isScrollInProgress) return

    if (items.size <= 1) return

    kotlinx.coroutines.delay(6000)

    // With four items on the last page, page 3, the result is (3 + 1) % 4 = 0.
    val nextPage = (currentPage + 1) % items.size

    animateScrollToPage(nextPage)
}
