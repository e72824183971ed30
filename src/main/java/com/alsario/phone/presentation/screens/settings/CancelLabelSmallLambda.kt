/*
 * Draws the cancel label in gray with the theme's labelSmall style, and SettingsPickerContent uses
 * it for its cancel button. Because the receiver is RowScope, callers must invoke it inside row
 * content, for example through with(CancelLabelSmallLambda).
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

internal object CancelLabelSmallLambda {
    @androidx.compose.runtime.Composable
    operator fun RowScope.invoke() {
            Text(
                text = overridableStringResource(R.string.cancel),
                color = ThemeColors.gray,
                style = MaterialTheme.typography.labelSmall
            )
    }
}
