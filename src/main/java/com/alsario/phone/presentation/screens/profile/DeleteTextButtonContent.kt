/*
 * A stateless singleton for a button's row content: a single Text showing the delete string in the
 * theme's red accent. The row scope is unused.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

internal object DeleteTextButtonContent : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(
        scope: RowScope,
    ) {
        Text(
            text = overridableStringResource(R.string.delete),
            color = ThemeColors.redAccent,
        )
    }
}
