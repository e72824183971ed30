/*
 * Maps every notification to null, whatever the notification holds.
 */
package com.alsario.phone.presentation.screens.notifications

import com.alsario.phone.domain.model.UserNotification

internal object NotificationsListKeyLambda : (UserNotification) -> Any? {
    override fun invoke(item: UserNotification): Any? = null
}
