/*
 * Draws the auto-mirrored back-arrow icon used as the scan-device top bar's navigation icon. Its
 * content description is looked up through overridableStringResource with the cd_back string key.
 * INSTANCE is the one shared object, and ScanDeviceComposables2 wraps it as navigationIconLambda.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class BackIconLambda implements Function2 {
    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        int changed = ((Number) changedValue).intValue();
        // Nothing is redrawn when the low two bits of changed are 2 and the composer can skip;
        // skipToGroupEnd then keeps the earlier output.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1549075010, changed, -1, "com.alsario.phone.presentation.screens.devicelink.ComposableSingletons$ScanDeviceScreenKt.lambda-2.<anonymous> (ScanDeviceScreen.kt:113)");
            }
            // An auto-mirrored icon flips its direction in right-to-left layouts, so the arrow
            // always points toward the start edge.
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_back), null, 0L, composer, 0, 12);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
