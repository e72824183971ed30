/*
 * Draws the cancel label in white from the overridable string resource. Its RowScope receiver
 * limits it to row content, such as a TextButton body.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

internal object CancelTextButtonLambda {
    @androidx.compose.runtime.Composable
    operator fun RowScope.invoke() {
            Text(
                text = overridableStringResource(R.string.cancel),
                color = ThemeColors.white
            )
    }
}
