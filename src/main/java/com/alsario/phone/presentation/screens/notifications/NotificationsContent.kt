/*
 * Renders the screen body from the view model's state. It draws a full-size box, inset by the
 * scaffold padding on an opaque black background, holding one of four views chosen by the state
 * marker. Loading shows a loading indicator, and an error shows its message with retry wired to
 * the view model. An empty result shows the empty state, and content shows the list. Because
 * state.value is read during composition, each state change redraws the box.
 */
package com.alsario.phone.presentation.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.alsario.phone.domain.model.NotificationKind
import com.alsario.phone.domain.model.UserNotification
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.components.showLoading
import com.alsario.phone.presentation.theme.ThemeColors

internal class NotificationsContent(
    private val viewModel: NotificationsViewModel,
    private val onItemClick: (String) -> Unit,
    private val state: State<NotificationsMarker>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    @Override
    override fun invoke(
        innerPadding: PaddingValues,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .background(ThemeColors.opaqueBlack)
        ) {
            when (val ui = state.value) {
                ClearSearchAction -> showLoading(modifier = Modifier.fillMaxSize())
                is ErrorState -> showError(
                    message = ui.message,
                    onRetry = { viewModel.retry() }
                )
                DramaFeedState -> NotificationsEmptyState()
                is ContentState -> NotificationsList(
                    items = ui.items,
                    // An item click marks the notification read; only a new-episode notification
                    // with a content id also opens that title.
                    onItemClick = remember(viewModel, onItemClick) {
                        { notification: UserNotification ->
                            viewModel.markRead(notification)
                            val contentId = notification.contentId
                            if (notification.kind == NotificationKind.NEW_EPISODE && contentId != null) {
                                onItemClick(contentId)
                            }
                        }
                    },
                )
            }
        }
    }
}
