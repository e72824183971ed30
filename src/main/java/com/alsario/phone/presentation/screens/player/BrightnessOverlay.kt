/*
 * Shows the current brightness level in the player by reusing VolumeIndicator with a brightness
 * icon and its own content description string. As an AnimatedVisibilityScope extension, it must be
 * called inside an AnimatedVisibility block.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.BrightnessMedium
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState

import com.alsario.phone.AppResources

@Composable
internal fun AnimatedVisibilityScope.BrightnessOverlay(brightness: MutableFloatState) {
    VolumeIndicator(
        level = brightness.floatValue,
        icon = Icons.Filled.BrightnessMedium,
        contentDescriptionRes = AppResources.string.cd_brightness,
    )
}
