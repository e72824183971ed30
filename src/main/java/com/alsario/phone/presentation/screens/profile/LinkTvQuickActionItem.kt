/*
 * Creates the link TV entry of the quick action row as a lazy list item, giving quickActionCard
 * the QR scanner icon, the link TV title and the same 84 dp width as the other quick actions, and
 * forwarding the caller's onClick unchanged so the caller decides what a tap starts.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCodeScanner
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

private class LinkTvQuickActionItem(
    private val onClick: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        quickActionCard(
                        icon = Icons.Filled.QrCodeScanner,
                        title = AppResources.string.profile_quick_action_link_tv.overridableStringResource(),
                        modifier = Modifier.width(84.dp),
                        onClick = onClick,
                    )
    }

}
