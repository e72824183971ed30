/*
 * Draws a loading placeholder for a shortcut section: a shimmer bar standing in for a title, a 12
 * dp gap, then a horizontal row of four fixed-size cards. Each card holds a rounded square shimmer
 * and a short shimmer label. The value is a lambda with a LazyItemScope receiver, so it fills one
 * lazy-list item, and the Int it receives does not change what is drawn.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Скелетон секции: полоска заголовка и горизонтальный ряд под ней.
 */
internal val ShortcutRowSection: @Composable LazyItemScope.(Int) -> Unit = {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        ShimmerBox(Modifier.width(140.dp).height(24.dp))
        val sp = 12.dp
        Spacer(Modifier.height(sp))
        LazyRow(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
            // Exactly four cells are built. Their keys come from the index 0 to 3, so they stay
            // unique within the row. The shared contentType lets the row reuse cell compositions.
            items(4, key = { "shortcut_cell_$it" }, contentType = { "shortcut_quickcard" }) {
                Card(Modifier.width(170.dp).height(70.dp)) {
                    Row(
                        Modifier.padding(10.dp).height(Dimens.posterH),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                    ) {
                        ShimmerBox(
                            Modifier
                                .width(40.dp)
                                .height(40.dp)
                                .clip(RoundedCornerShape(10.dp)),
                        )
                        // Filling the row's height and aligning CenterStart keeps the label
                        // shimmer vertically centred beside the icon.
                        Box(Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterStart) {
                            ShimmerBox(Modifier.width(60.dp).height(20.dp))
                        }
                    }
                }
            }
        }
    }
}
