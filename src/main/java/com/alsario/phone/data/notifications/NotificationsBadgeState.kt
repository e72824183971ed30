/*
 * Holds the unread notification count shown on the notifications badge. It starts at 0 and
 * changes only when refresh asks the repository for the count: a Success replaces the value, while
 * an Error or Loading result keeps the last known count. One shared instance lets the home screen
 * show the count that the notifications screen refreshes after marking items read.
 */
package com.alsario.phone.data.notifications

import app.domain.repository.NotificationsRepository
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

class NotificationsBadgeState(
    private val notificationsRepository: NotificationsRepository,
) {
    /** Backing value of [unreadBadge]. */
    private val _unreadBadge = MutableStateFlow(0)

    /** The last unread count loaded by [refresh]; 0 until the first successful load. */
    val unreadBadge: StateFlow<Int> = _unreadBadge.asStateFlow()

    /** Loads the unread count from the repository; on failure the previous count stays. */
    suspend fun refresh() {
        when (val result = notificationsRepository.getUnreadCount()) {
            is Result.Success -> _unreadBadge.value = result.data.coerceAtLeast(0)
            is Result.Error -> Timber.w(result.exception, "Unread notification count not refreshed")
            is Result.Loading -> Unit
        }
    }
}
