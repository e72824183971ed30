/*
 * Declares the user's notifications: loading them, the unread count, and marking them read or
 * unread. Every call suspends and returns a Result.
 */
package app.domain.repository

import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserNotification

interface NotificationsRepository {
    /** Loads up to [limit] notifications, only unread ones when [unreadOnly]. */
    suspend fun getNotifications(limit: Int, unreadOnly: Boolean): Result<List<UserNotification>>
    /** The number of unread notifications. */
    suspend fun getUnreadCount(): Result<Int>
    /** Marks the given notifications read, or unread when [read] is false. */
    suspend fun markRead(ids: List<Long>, read: Boolean): Result<Unit>
}
