/*
 * Supplies a pull-to-refresh indicator as a composable function object, so it can be passed
 * wherever a composable lambda taking the refresh state and trigger distance is expected.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.alsario.phone.presentation.theme.ThemeColors

class CategorySwipeRefreshLambda : @Composable (SwipeRefreshState, Dp) -> Unit {
    @Composable
    override fun invoke(
        state: SwipeRefreshState,
        refreshTriggerDistance: Dp
    ) {
        // State and trigger distance pass straight through; only the two colours are fixed here.
        SwipeRefreshIndicator(
            state = state,
            refreshTriggerDistance = refreshTriggerDistance,
            backgroundColor = ThemeColors.pureBlack,
            contentColor = ThemeColors.cyan
        )
    }
}
