/*
 * Looks up the notification at a list index, passes it to the given selector and returns whatever
 * the selector returns.
 */
package com.alsario.phone.presentation.screens.notifications

import com.alsario.phone.domain.model.UserNotification
import com.alsario.phone.presentation.screens.kids.KidsGridSelector

internal class NotificationsListItemLambda(
    private val keySelector: KidsGridSelector,
    private val items: List<UserNotification>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keySelector.invoke(items.get(index))
}
