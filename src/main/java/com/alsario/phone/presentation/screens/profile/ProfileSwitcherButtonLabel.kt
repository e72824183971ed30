/*
 * Picks the label for a profile switcher button, the active text when isActive is true and the
 * select text otherwise, and keeps it to one line, cut with an ellipsis when the row is too
 * narrow.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

private class ProfileSwitcherButtonLabel(
    private val isActive: Boolean,
) : @Composable RowScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: RowScope) {
        Text(
            text = if (isActive) AppResources.string.profile_active_button.overridableStringResource() else AppResources.string.profile_select_button.overridableStringResource(),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )
    }

}
