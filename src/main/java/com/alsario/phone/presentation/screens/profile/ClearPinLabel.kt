/*
 * Shows the clear-PIN text from an overridable string resource in the red accent color, as a
 * private RowScope extension that can only be called inside a row scope.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
private fun RowScope.ClearPinLabel() {
    Text(
        text = overridableStringResource(R.string.profile_clear_pin),
        color = ThemeColors.redAccent,
    )
}
