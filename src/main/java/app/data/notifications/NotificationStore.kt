/*
 * Holds the payload of the last notification the user tapped until the navigation effect routes
 * to it. MainActivity writes it from the launch or new intent; the nav host's collector reads it,
 * clears it and opens the series or the notifications list.
 */
package app.data.notifications

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Process-wide store of the pending notification tap; null when nothing is pending. */
object NotificationStore {
    /** The pending payload; a new tap replaces an earlier one that was not routed yet. */
    val flow = MutableStateFlow<NotificationPayload?>(null)

    /** Read-only view of [flow] that the navigation effect collects. */
    val notifications: StateFlow<NotificationPayload?> = flow.asStateFlow()

    /** Replaces the pending payload; null marks it as handled. */
    fun setPendingNotification(payload: NotificationPayload?) {
        flow.value = payload
    }
}
