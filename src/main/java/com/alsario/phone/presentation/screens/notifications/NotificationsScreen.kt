/*
 * The notifications screen: a top bar with back and (when notifications are shown) mark-all-read,
 * over NotificationsContent, which draws loading, error, empty or the list from the view model's
 * state. A row shows the title, body and date of one notification, with a dot while it is unread;
 * tapping it marks it read and, for a new episode, opens the title (NotificationsContent calls
 * onNavigateToDetail with its content id).
 */
package com.alsario.phone.presentation.screens.notifications

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.UserNotification
import com.alsario.phone.presentation.components.BackTopBar
import com.alsario.phone.presentation.components.EmptyListMessage
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Shows the signed-in user's notifications. [onNavigateToDetail] receives the content id of a
 * tapped new-episode notification; [onNavigateBack] leaves the screen.
 */
@Composable
fun NotificationsScreen(
    onNavigateToDetail: (String) -> Unit,
    onNavigateBack: () -> Unit,
    viewModel: NotificationsViewModel = hiltViewModel(),
) {
    val state = viewModel.uiState.collectAsState()
    val actions = remember(viewModel, state) { NotificationsTopBarActions(viewModel, state) }
    val content = remember(viewModel, onNavigateToDetail, state) {
        NotificationsContent(viewModel, onNavigateToDetail, state)
    }
    Scaffold(
        topBar = {
            BackTopBar(overridableStringResource(AppResources.string.notifications_title), onNavigateBack) {
                actions.invoke(this)
            }
        },
        content = { padding: PaddingValues -> content.invoke(padding) },
    )
}

/** The notifications in server order, one [NotificationRow] each. */
@Composable
fun NotificationsList(items: List<UserNotification>, onItemClick: (UserNotification) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(vertical = 8.dp),
    ) {
        items(
            items.size,
            { index -> items[index].id },
            NotificationsListContentTypeLambda(NotificationsListKeyLambda, items),
        ) { index ->
            NotificationsListItemContent(items, onItemClick).invoke(this, index)
        }
    }
}

/** Shown when the user has no notifications. */
@Composable
fun NotificationsEmptyState() {
    EmptyListMessage(
        overridableStringResource(AppResources.string.notifications_empty_title),
        overridableStringResource(AppResources.string.notifications_empty_subtitle),
    )
}

/** One notification: an unread dot, the title in bold while unread, the body and the date. */
@Composable
fun NotificationRow(notification: UserNotification, onItemClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Box(
            modifier = Modifier
                .padding(top = 6.dp)
                .size(8.dp)
                .background(if (notification.isUnread) ThemeColors.primary else ThemeColors.opaqueBlack, CircleShape)
        )
        Spacer(Modifier.size(12.dp))
        Column(modifier = Modifier.weight(1f)) {
            Text(
                notification.title,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (notification.isUnread) FontWeight.Bold else FontWeight.Normal,
                color = ThemeColors.white,
            )
            Text(
                notification.body,
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.white.copy(alpha = 0.8f),
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                notification.createdAt.take(10),
                style = MaterialTheme.typography.labelSmall,
                color = ThemeColors.white.copy(alpha = 0.5f),
            )
        }
    }
}
