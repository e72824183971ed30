/*
 * Draws the track at the given index as a TrackOptionItem using its label and selection flag. A
 * click passes that same item to onItemSelected.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class TrackItemContent(
    private val items: ArrayList<TrackItem>,
    private val onItemSelected: (TrackItem) -> Unit
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items, or the lookup throws.
        val item = items[index]
        TrackOptionItem(label = item.label, isSelected = item.isSelected, onClick = { onItemSelected(item) })
    }
}
