/*
 * Renders the text of a hard-reset button as a composable that receives a RowScope but never reads
 * it, and always draws the text in medium weight.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

class HardResetButtonLabel(
    @JvmField val isRemovingDevice: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Text(
            text = if (isRemovingDevice) {
                overridableStringResource(AppResources.string.remove_device_progress)
            } else {
                overridableStringResource(AppResources.string.hard_reset_confirm)
            },
            fontWeight = FontWeight.Medium,
        )
    }
}
