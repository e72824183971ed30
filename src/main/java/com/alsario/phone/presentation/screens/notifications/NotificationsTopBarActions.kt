/*
 * Supplies the top bar's action row. A mark-all-read button appears only while the state holds
 * ContentState, so loading, empty and error screens show no action. Clicking the button calls
 * markAllRead on the view model.
 */
package com.alsario.phone.presentation.screens.notifications

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DoneAll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

internal class NotificationsTopBarActions(
    private val viewModel: NotificationsViewModel,
    private val state: State<NotificationsMarker>,
) : @Composable (RowScope) -> Unit {
    @Composable
    @Override
    override fun invoke(
        scope: RowScope,
    ) {
        if (state.value is ContentState) {
            IconButton(
                onClick = { viewModel.markAllRead() },
                content = {
                    Icon(Icons.Filled.DoneAll, contentDescription = overridableStringResource(AppResources.string.notifications_mark_all_read))
                },
            )
        }
    }
}
