/*
 * Supplies two small composable bodies for the scan-device screen, and variant picks which one
 * runs. Variant 0 draws a text button labelled by the shared actionButtonLabelLambda, and clicking
 * it calls clearError on the ScanDeviceViewModel held in value. Any other variant draws value as
 * plain text. Both bodies use the same skip test on the changed bits and emit trace events only
 * while tracing is active. The type of value must match the variant, because each branch casts it
 * without checking.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.reflect.KFunction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ScanDeviceContentLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 is the clear-error button and every other number is the text
     * body.
     */
    public final int variant;
    public final Object value;

    public ScanDeviceContentLambda(Object value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) composerValue;
                int changed = ((Number) changedValue).intValue();
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports it may skip. For example, changed 6 gives 6 & 3 = 2 and can
                // skip, while changed 4 gives 0 and always renders.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(235784071, changed, -1, "com.alsario.phone.presentation.screens.devicelink.ScanDeviceScreen.<anonymous>.<anonymous> (ScanDeviceScreen.kt:207)");
                    }
                    composer.startReplaceGroup(-1934100692);
                    ScanDeviceViewModel scanDeviceViewModel = (ScanDeviceViewModel) this.value;
                    boolean changedInstance = composer.changedInstance(scanDeviceViewModel);
                    Object rememberedValue = composer.rememberedValue();
                    // The click callback is rebuilt only when the view model instance differs or
                    // nothing is stored yet. Recompositions with the same view model therefore
                    // reuse one callback object.
                    if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new ScanDeviceScreenKt$ScanDeviceScreen$8$2$1$1(0, scanDeviceViewModel, ScanDeviceViewModel.class, "clearError", "clearError()V", 0);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((Function0) ((KFunction) rememberedValue), null, false, null, null, null, null, null, null, ScanDeviceComposables2.actionButtonLabelLambda, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer textComposer = (Composer) composerValue;
                int textChanged = ((Number) changedValue).intValue();
                if ((textChanged & 3) != 2 || !textComposer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1690890252, textChanged, -1, "com.alsario.phone.presentation.screens.devicelink.ScanDeviceScreen.<anonymous>.<anonymous> (ScanDeviceScreen.kt:205)");
                    }
                    // value must be a String in this branch, otherwise the cast throws
                    // ClassCastException.
                    TextKt.Text__4IGK_g((String) this.value, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, textComposer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    textComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
