/*
 * Renders the cancel and OK text buttons of a profile editor as a plain composable with no
 * receiver. The buttons sit in a top-aligned row 6 dp apart, with white labels. Both buttons read
 * the same enabled flag, so they are always enabled or disabled together.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

class ProfileEditorActions(
    val cancelAction: (() -> Unit)?,
    val confirmAction: () -> Unit,
    val enabled: Boolean,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // A null cancelAction leaves out the cancel button entirely, so only OK remains. The
            // confirm button is always shown, whatever cancelAction is.
            if (cancelAction != null) {
                TextButton(onClick = cancelAction, enabled = enabled) {
                    Text(
                        overridableStringResource(AppResources.string.cancel),
                        color = ThemeColors.white,
                    )
                }
            }
            TextButton(onClick = confirmAction, enabled = enabled) {
                Text(
                    overridableStringResource(AppResources.string.ok),
                    color = ThemeColors.white,
                )
            }
        }
    }
}
