package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Скелетон hero-баннера: shimmer на всю ширину.
 */
internal val HeroSkeletonItem: @Composable LazyItemScope.() -> Unit = {
    ShimmerBox(
        Modifier.fillMaxWidth()
            .height(240.dp)
            .clip(RoundedCornerShape(0.dp)),
    )
}
