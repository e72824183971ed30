package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Скелетон одного постера.
 */
internal val PosterSkeletonItem: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerBox(
        Modifier
            .width(140.dp)
            .height(210.dp)
            .clip(RoundedCornerShape(12.dp)),
    )
}
