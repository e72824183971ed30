/*
 * Fills a login button's row with either a progress spinner or the login label, chosen by the
 * isLoading flag of the login UI state. Reading state.value during composition subscribes to it,
 * so toggling isLoading swaps the content without any other call.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

class LoginButtonContent(
    @JvmField val state: State<LoginUiState>,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (state.value.isLoading) {
            // The spinner is 24 dp with a 2 dp stroke and is drawn in the theme's black background
            // color.
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = ThemeColors.blackBackground,
                strokeWidth = 2.dp,
            )
        } else {
            Text(
                text = overridableStringResource(AppResources.string.login_button),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
            )
        }
    }
}
