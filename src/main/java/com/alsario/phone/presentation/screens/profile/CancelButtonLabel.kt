/*
 * Draws the localized cancel text in white, for use inside a RowScope such as a button's content
 * slot. The RowScope receiver limits where it can be called.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
fun RowScope.CancelButtonLabel() {
    Text(
        text = overridableStringResource(AppResources.string.cancel),
        color = ThemeColors.white,
    )
}
