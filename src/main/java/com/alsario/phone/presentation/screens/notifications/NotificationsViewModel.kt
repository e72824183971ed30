/*
 * Holds the notifications screen state and moves it between loading, empty, content and error
 * markers. Construction, retry and both mark-read actions all end in load(). The mark-read actions
 * first call the repository and refresh the badge state inside a coroutine. load() always resets
 * to ClearSearchAction before fetching, so every reload shows loading first.
 */
package com.alsario.phone.presentation.screens.notifications

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.notifications.NotificationsBadgeState
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserNotification
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.domain.repository.NotificationsRepository

@HiltViewModel
public class NotificationsViewModel @Inject constructor(
        @ApplicationContext private val context: Context,
        private val notificationsRepository: NotificationsRepository,
        private val notificationsBadgeState: NotificationsBadgeState,
) : ViewModel() {

    /**
     * Starts as ClearSearchAction, which the content view draws as a loading indicator.
     */
    private val _uiState = MutableStateFlow<NotificationsMarker>(ClearSearchAction)
    public val uiState: StateFlow<NotificationsMarker> = _uiState.asStateFlow()

    init {
        load()
    }

    public fun retry() {
        load()
    }

    public fun markAllRead() {
        viewModelScope.launch {
            // The badge refresh and reload run only after this call returns, so the reloaded list
            // follows it.
            // Marks every unread notification of the shown list read.
            val unreadIds = (_uiState.value as? ContentState)?.items.orEmpty().filter { it.isUnread }.map { it.id }
            notificationsRepository.markRead(unreadIds, true)
            notificationsBadgeState.refresh()
            load()
        }
    }

    public fun markRead(notification: UserNotification) {
        // An already-read notification returns here, with no repository call, badge refresh or
        // reload.
        if (!notification.isUnread) return
        viewModelScope.launch {
            notificationsRepository.markRead(listOf(notification.id), true)
            notificationsBadgeState.refresh()
            load()
        }
    }

    public fun load() {
        viewModelScope.launch {
            _uiState.value = ClearSearchAction
            // Passes 100 with unreadOnly = false, so read notifications are listed too. A Loading
            // result changes nothing, so the state stays at ClearSearchAction.
            when (val result = notificationsRepository.getNotifications(
                    100,
                    unreadOnly = false
            )) {
                is Result.Success -> {
                    _uiState.value = if (result.data.isEmpty()) {
                        DramaFeedState
                    } else {
                        ContentState(result.data)
                    }
                }
                is Result.Error -> {
                    _uiState.value = ErrorState(
                            with(NetworkErrorFormatter) { result.exception.toUserMessage(context) }
                    )
                }
                is Result.Loading -> Unit
            }
        }
    }
}
