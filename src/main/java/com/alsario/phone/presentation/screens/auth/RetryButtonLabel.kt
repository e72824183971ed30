/*
 * Supplies the retry button's label as text drawn in the theme's black background color, with the
 * string taken from an overridable resource.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
internal fun RowScope.RetryButtonLabel() {
    Text(overridableStringResource(R.string.retry), color = ThemeColors.blackBackground)
}
