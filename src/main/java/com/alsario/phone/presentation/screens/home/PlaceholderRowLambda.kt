/*
 * Builds a loading placeholder row for the home lazy list. A 140 by 32dp shimmer bar sits at the
 * start, and a pair of 44dp circular shimmer boxes, 8dp apart, sits at the end.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

/**
 * Loading placeholder row: a wide shimmer bar on the left and two circular
 * shimmer boxes on the right.
 */
internal object PlaceholderRowLambda {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // fillMaxWidth lets SpaceBetween push the circles to the far edge; without it the row
        // would wrap its children and they would sit together.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            ShimmerBox(
                modifier = Modifier.width(140.dp).height(32.dp),
            )
            // Top alignment changes nothing visible here, since both boxes are the same 44dp
            // height.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // clip(CircleShape) rounds the 44dp square into a circle to stand in for an icon
                // button.
                ShimmerBox(
                    modifier = Modifier.size(44.dp).clip(CircleShape),
                )
                ShimmerBox(
                    modifier = Modifier.size(44.dp).clip(CircleShape),
                )
            }
        }
    }
}
