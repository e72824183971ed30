/*
 * Draws the Material3 slider thumb as a fixed 14 dp cyan circle. The drawing never reads the
 * SliderState it receives, so the thumb looks the same at every position and while dragging.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Thumb of the player's Material3 Slider.
 */
@OptIn(ExperimentalMaterial3Api::class)
internal object SliderThumbLambda {
    @Composable
    operator fun invoke(state: SliderState) {
        Box(
            Modifier
                .size(14.dp)
                .background(ThemeColors.cyan, CircleShape),
        )
    }
}
