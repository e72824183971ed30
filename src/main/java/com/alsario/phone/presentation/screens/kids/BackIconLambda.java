/*
 * Draws the auto-mirrored back arrow in white, as the body of a parameterless composable lambda.
 * Its content description comes from RemoteTextKt.overridableStringResource with the back string.
 * invoke either emits the icon, inside optional trace events, or skips the whole group.
 */
package com.alsario.phone.presentation.screens.kids;

import kotlin.Unit;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;
import kotlin.jvm.functions.Function2;

public final class BackIconLambda implements Function2 {

    public static final BackIconLambda INSTANCE = new BackIconLambda();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        // The icon is drawn unless the low two flag bits equal 2 and the composer allows skipping.
        // For example, flags 2 while skipping jump to the group end, but flags 3 always draw.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key 1217244469 matches the one KidsComposableHolder registers for this
                // lambda.
                ComposerKt.traceEventStart(1217244469, intValue, -1, "com.alsario.phone.presentation.screens.kids.ComposableSingletons$KidsContentKt.lambda-1.<anonymous> (KidsContent.kt:108)");
            }
            IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.back), null, ThemeColors.white, composer, 3072, 4);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
