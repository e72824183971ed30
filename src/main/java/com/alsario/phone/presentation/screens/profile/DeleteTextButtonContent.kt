/*
 * A stateless singleton for a button's row content: a single Text showing the delete string in the
 * theme's red accent. The row scope and the change mask are unused.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

internal object DeleteTextButtonContent : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        Text(
            text = overridableStringResource(composer, R.string.delete),
            color = ThemeColors.redAccent,
        )
    }
}
