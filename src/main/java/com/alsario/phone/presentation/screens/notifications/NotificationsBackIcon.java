/*
 * Draws the auto-mirrored filled back-arrow icon, with a content description that
 * overridableStringResource resolves from cd_back. The single stateless INSTANCE is wrapped by
 * NotificationsScreenLambdas.backIconLambda under key 1389756482, the same key used in its trace
 * call.
 */
package com.alsario.phone.presentation.screens.notifications;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import kotlin.jvm.functions.Function2;

public final class NotificationsBackIcon implements Function2 {
    public static final NotificationsBackIcon INSTANCE = new NotificationsBackIcon();

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer composer = (Composer) o;
        int i = ((Number) o1).intValue();
        // The body is skipped only when the low two bits of the changed mask equal 2 and the
        // composer also reports that it may skip. Otherwise the icon is emitted again.
        if ((i & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are each guarded by the same isTraceInProgress check, so an
            // event is only closed when it was opened.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1389756482, i, -1, "com.alsario.phone.presentation.screens.notifications.ComposableSingletons$NotificationsScreenKt.lambda-2.<anonymous> (NotificationsScreen.kt:77)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_back), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
