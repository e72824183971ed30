/*
 * Draws a player slider track through Material 3 SliderDefaults.Track at 4 dp tall, using the
 * caller's slider state and colors.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.layout.height
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun SliderTrackContent(
    sliderState: SliderState,
    colors: SliderColors,
) {
    // A null stop indicator and a zero thumb gap give one unbroken bar.
    SliderDefaults.Track(
        sliderState = sliderState,
        modifier = Modifier.height(4.dp),
        colors = colors,
        drawStopIndicator = null,
        thumbTrackGapSize = 0.dp,
    )
}
