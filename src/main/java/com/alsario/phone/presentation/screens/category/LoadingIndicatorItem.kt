/*
 * Draws a centred, themed progress spinner as one lazy grid item; the extension invoke on
 * LazyGridItemScope means it can only be called inside a grid item block.
 */
package com.alsario.phone.presentation.screens.category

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

object LoadingIndicatorItem {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        // Full width plus 16dp padding on every side keeps the 32dp spinner centred across
        // whatever width the grid gives this item.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(32.dp),
                color = ThemeColors.cyan,
                strokeWidth = 3.dp
            )
        }
    }
}
