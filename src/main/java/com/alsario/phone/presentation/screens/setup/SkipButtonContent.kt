/*
 * Shows the setup wizard's skip label, looked up through overridableStringResource, in the theme
 * gray; as a RowScope extension it only fits inside a Row.
 */
package com.alsario.phone.presentation.screens.setup

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun RowScope.SkipButtonContent() {
    Text(
        text = overridableStringResource(R.string.setup_wizard_skip),
        color = ThemeColors.gray,
    )
}
