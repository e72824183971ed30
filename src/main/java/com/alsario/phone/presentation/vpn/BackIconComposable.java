/*
 * Draws the back-arrow icon. invoke receives the composer and the change bitmask. It either skips
 * the whole group or emits a material3 Icon with the auto-mirrored ArrowBack vector, using the
 * back string resource as its content description.
 */
package com.alsario.phone.presentation.vpn;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.alsario.phone.R;

/* compiled from: VpnScreen.kt */
public final class BackIconComposable implements Function2 {
    public static final BackIconComposable INSTANCE = new BackIconComposable();

    @Override
    public final Object invoke(Object rawComposer, Object rawChanged) {
        Composer composer = (Composer)rawComposer;
        int $changed = ((Number)rawChanged).intValue();
        // Skips when the low two bits of $changed equal 2 and the composer allows skipping,
        // reusing the previous output. For example, $changed 6 gives 6 & 3 = 2.
        if (($changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Trace start and end are both guarded by the same check, so events stay paired
            // whenever tracing is active.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(306183284, $changed, -1, "com.alsario.phone.presentation.vpn.ComposableSingletons$VpnScreenKt.lambda-2.<anonymous> (VpnScreen.kt:57)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), StringResources_androidKt.stringResource(R.string.back, composer, 0), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // The same value is returned on both paths.
        return Unit.INSTANCE;
    }
}
