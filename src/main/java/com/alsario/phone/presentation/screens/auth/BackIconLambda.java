/*
 * Draws a back-arrow icon with a content description resolved from the cd_back resource; it holds
 * no state and is shared through one instance.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {

    /**
     * Single shared instance that DeviceSelectionComposables.backIconContent wraps under key
     * -1375749288.
     */
    public static final BackIconLambda instance = new BackIconLambda();

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1375749288, intValue, -1, "com.example.phone.presentation.screens.auth.ComposableSingletons$DeviceSelectionScreenKt.lambda-2.<anonymous> (DeviceSelectionScreen.kt:65)");
            }
            // The auto-mirrored arrow flips in right-to-left layouts; mask 12 defaults the
            // modifier and the tint, so the color comes from Icon's default.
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
