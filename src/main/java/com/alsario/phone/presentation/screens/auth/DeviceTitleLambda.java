/*
 * Renders a screen title as text from the device_management_screen_title resource; it holds no
 * state and is shared through a single instance.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DeviceTitleLambda implements Function2 {

    /**
     * Shared singleton that DeviceSelectionComposables wraps under the same key it uses for
     * tracing here.
     */
    public static final DeviceTitleLambda instance = new DeviceTitleLambda();

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // Skips when the low two flag bits equal 2 and the composer is skipping.
        if ((intValue & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1727977031, intValue, -1, "com.example.phone.presentation.screens.auth.ComposableSingletons$DeviceSelectionScreenKt.lambda-1.<anonymous> (DeviceSelectionScreen.kt:57)");
            }
            // Font size 18 sp and medium weight are passed explicitly, and mask 131030 defaults
            // every other styling argument, including the color.
            TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource(composer, AppResources.string.device_management_screen_title), null, 0L, TextUnitKt.getSp(18), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
