/*
 * A zero-argument callback fixed to one notification. Invoking it passes the captured
 * UserNotification to the captured onClick function and returns Unit.
 */
package com.alsario.phone.presentation.screens.notifications;

import kotlin.Unit;

import com.alsario.phone.domain.model.UserNotification;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class NotificationClickAction implements Function0 {
    public final Function1 $onClick;
    public final UserNotification $notification;

    public NotificationClickAction(Function1 function1, UserNotification userNotification) {
        this.$onClick = function1;
        this.$notification = userNotification;
    }

    @Override
    public final Object invoke() {
        this.$onClick.invoke(this.$notification);
        return Unit.INSTANCE;
    }
}
