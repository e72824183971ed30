/*
 * Draws the broadcast banner's close icon: the filled Close vector, labelled with the overridable
 * broadcast_dismiss_content_description string and tinted with the theme's onSurfaceVariant
 * colour. One shared INSTANCE serves every call. BroadcastBannerComposables wraps it under the
 * same key that is used here for tracing.
 */
package com.alsario.phone.presentation.broadcast;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.CloseKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.jvm.functions.Function2;

public final class BroadcastDismissIconLambda implements Function2 {
    public static final BroadcastDismissIconLambda INSTANCE = new BroadcastDismissIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body runs unless the low two bits of the flags equal 2 and the composer is skipping;
        // in that case skipToGroupEnd skips the whole group.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            // traceEventStart and traceEventEnd are both gated on isTraceInProgress, so they stay
            // paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1444372768, intValue, -1, "com.alsario.phone.presentation.broadcast.ComposableSingletons$BroadcastBannerKt.lambda-1.<anonymous> (BroadcastBanner.kt:84)");
            }
            IconKt.Icon_ww6aTOc(CloseKt.getClose(Icons.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, R.string.broadcast_dismiss_content_description), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getOnSurfaceVariant_0d7_KjU(), composer, 0, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
