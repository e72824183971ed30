package com.alsario.phone.presentation.screens.notifications;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.DoneAllKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import kotlin.jvm.functions.Function2;

/**
 * Draws the filled done-all icon, with a content description that overridableStringResource
 * resolves from notifications_mark_all_read. The single stateless INSTANCE is wrapped by
 * NotificationsScreenLambdas.markAllReadIconLambda under key -1833917906, which is also its trace
 * key.
 */
public final class MarkAllReadIcon implements Function2 {
    public static final MarkAllReadIcon INSTANCE = new MarkAllReadIcon();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer allows skipping. Any other mask value redraws the icon.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1833917906, i, -1, "com.alsario.phone.presentation.screens.notifications.ComposableSingletons$NotificationsScreenKt.lambda-3.<anonymous> (NotificationsScreen.kt:86)");
            }
            IconKt.Icon_ww6aTOc(DoneAllKt.getDoneAll(Icons.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.notifications_mark_all_read), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
