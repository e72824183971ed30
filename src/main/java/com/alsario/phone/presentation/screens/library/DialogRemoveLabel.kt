package com.alsario.phone.presentation.screens.library

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Label of a remove TextButton.
 */
val DialogRemoveLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = overridableStringResource(AppResources.string.remove),
        color = ThemeColors.redAccent,
    )
}
