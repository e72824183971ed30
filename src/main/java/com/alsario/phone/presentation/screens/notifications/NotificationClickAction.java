/*
 * A zero-argument callback fixed to one notification. Invoking it passes the captured
 * UserNotification to the captured onClick function and returns Unit.
 */
package com.alsario.phone.presentation.screens.notifications;

import lang.Unit;

import com.alsario.phone.domain.model.UserNotification;

public final class NotificationClickAction implements functions.NodeFactory {
    public final functions.Function1 $onClick;
    public final UserNotification $notification;

    public NotificationClickAction(functions.Function1 function1, UserNotification userNotification) {
        this.$onClick = function1;
        this.$notification = userNotification;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$notification);
        return Unit.INSTANCE;
    }
}
