/*
 * Builds the content of a dialog button's row as a shared composable lambda, showing the close
 * text in light gray through the overridable string lookup.
 */
package app.player

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

private val CloseDialogButtonContent: @Composable RowScope.() -> Unit = {
    Text(overridableStringResource(AppResources.string.playback_limit_close), color = ThemeColors.lightGray)
}
