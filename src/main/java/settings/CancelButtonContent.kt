/*
 * Draws the localized cancel label in gray, small-label style, for use as a button's row content.
 */
package settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Declared on RowScope, so it can be called only from a row-scoped slot such as a TextButton's
 * content.
 */
@Composable
fun RowScope.CancelButtonContent() {
    Text(
        text = overridableStringResource(R.string.cancel),
        color = ThemeColors.gray,
        style = MaterialTheme.typography.labelSmall
    )
}
