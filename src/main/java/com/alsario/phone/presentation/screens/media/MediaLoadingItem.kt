/*
 * Draws a small cyan progress spinner as one cell of a lazy grid, centered across the cell's
 * width.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Centered loading indicator item for the media grid.
 */
@Composable
internal fun LazyGridItemScope.MediaLoadingItem() {
    // Full width lets the center alignment put the spinner in the middle of the row, and the 16 dp
    // padding keeps it clear of neighboring cells.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        // A fixed 32 dp size with a 3 dp stroke keeps the spinner compact.
        CircularProgressIndicator(
            modifier = Modifier.size(32.dp),
            color = ThemeColors.cyanState.value,
            strokeWidth = 3.dp
        )
    }
}
