/*
 * Holds one ComposableLambda for each notifications-screen singleton, all created together when
 * the class initialises. Each key matches the trace key that the wrapped object reports, for
 * example 1389756482 for NotificationsBackIcon and -1833917906 for MarkAllReadIcon.
 */
package com.alsario.phone.presentation.screens.notifications;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NotificationsScreenLambdas {
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda markAllReadIconLambda;

    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(893357313, false, NotificationsContent.INSTANCE);
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(1389756482, false, NotificationsBackIcon.INSTANCE);
        markAllReadIconLambda = ComposableLambdaKt.composableLambdaInstance(-1833917906, false, MarkAllReadIcon.INSTANCE);
    }
}
