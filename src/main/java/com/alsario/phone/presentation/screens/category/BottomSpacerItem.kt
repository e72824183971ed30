/*
 * Adds an empty 80dp-tall item to a lazy grid, callable only within a LazyGridItemScope block.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object BottomSpacerItem {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Only the height is set; the width comes from the grid cell.
        Spacer(Modifier.height(80.dp))
    }
}
