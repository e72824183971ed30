/*
 * Looks up the notification at an index and returns the key lambda's result, which is always null.
 */
package com.alsario.phone.presentation.screens.notifications

import com.alsario.phone.domain.model.UserNotification

internal class NotificationsListContentTypeLambda(
    private val keyLambda: NotificationsListKeyLambda,
    private val items: List<UserNotification>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyLambda.invoke(items.get(index))
}
