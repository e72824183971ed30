/*
 * Holds one user notification; timestamps stay as plain strings.
 */
package com.alsario.phone.domain.model

data class UserNotification(
    val id: Long,
    val kind: NotificationKind,
    val title: String,
    val body: String,
    val contentId: String?,
    val episodeId: String?,
    val createdAt: String,
    val readAt: String?,
) {
    /**
     * A notification counts as unread exactly while readAt is null.
     */
    val isUnread: Boolean get() = readAt == null
}
