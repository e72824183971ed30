/*
 * Draws the forgot-password label inside a row, taking its text from overridableStringResource and
 * styling it with the cyan theme color and the small body typography.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
internal fun RowScope.ForgotPasswordButtonContent() {
    Text(
        text = overridableStringResource(R.string.forgot_password),
        color = ThemeColors.cyan,
        style = MaterialTheme.typography.bodySmall,
    )
}
