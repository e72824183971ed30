/*
 * Adds a blank grid cell that only takes up vertical space.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Extra spacing at the bottom of the grid.
 */
@Composable
internal fun LazyGridItemScope.BottomSpacerItem() {
    // A fixed 80 dp height leaves room after the last row, so that row can scroll up from the
    // bottom edge.
    Spacer(Modifier.height(80.dp))
}
