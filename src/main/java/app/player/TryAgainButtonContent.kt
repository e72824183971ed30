/*
 * Builds the content of a button's row as a shared composable lambda, showing the try-again text
 * in white through the overridable string lookup.
 */
package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

private val TryAgainButtonContent: @Composable RowScope.() -> Unit = {
    Text(overridableStringResource(AppResources.string.playback_limit_try_again), color = ThemeColors.white)
}
