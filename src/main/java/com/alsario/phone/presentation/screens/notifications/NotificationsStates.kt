/*
 * The four states of the notifications screen, each a NotificationsMarker: loading, empty, the
 * loaded notifications and an error message. NotificationsViewModel publishes one of them and
 * NotificationsContent draws the matching view.
 */
package com.alsario.phone.presentation.screens.notifications

import com.alsario.phone.domain.model.UserNotification

/** Loading: shown until a load ends. */
object ClearSearchAction : NotificationsMarker

/** The load succeeded with no notifications. */
object DramaFeedState : NotificationsMarker

/** The load succeeded; [items] are the notifications in the order the server sent them. */
data class ContentState(val items: List<UserNotification>) : NotificationsMarker

/** The load failed; [message] is the user-facing text. */
data class ErrorState(val message: String) : NotificationsMarker
