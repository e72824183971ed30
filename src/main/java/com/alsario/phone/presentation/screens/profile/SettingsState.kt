/*
 * Shows a fixed-width (84 dp) packages quick-action card as the body of a lazy-list item. It
 * implements the three-argument item-content signature, so it can be passed straight to a lazy
 * list.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardMembership
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

internal class SettingsState(
    private val onClick: () -> Unit,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // Only the composer is passed on, both to look up the label and to draw the card. The item
        // scope and the changed mask are ignored, and the click is forwarded unchanged.
        quickActionCard(
            icon = Icons.Default.CardMembership,
            label = overridableStringResource(composer, R.string.profile_quick_action_packages),
            modifier = Modifier.width(84.dp),
            onClick = onClick,
            composer = composer,
            changedInvisible = 384,
        )
    }
}
