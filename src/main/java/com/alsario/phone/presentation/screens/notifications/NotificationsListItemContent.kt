/*
 * Draws one lazy-list row. It reads the notification at the given index and renders it as a
 * NotificationRow whose click forwards that same notification to the supplied callback. The index
 * must fall within items, since get throws otherwise.
 */
package com.alsario.phone.presentation.screens.notifications

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.domain.model.UserNotification

internal class NotificationsListItemContent(
    private val items: List<UserNotification>,
    private val onItemClick: (UserNotification) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    @Override
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items.get(index)
        NotificationRow(
            notification = item,
            onItemClick = { onItemClick.invoke(item) },
        )
    }
}
