/*
 * Renders one button slot for the device-link dialogs and the top bar, and variant picks which
 * one. Every button calls the same stored $action when clicked. Variants 0, 1 and 2 draw a text
 * button labelled by confirmLabelLambda, dismissLabelLambda or manualEntryLabelLambda. Any other
 * number draws an icon button showing navigationIconLambda; ScanDeviceTopBar creates that one with
 * variant 3 for its back button. Each branch applies the shared skip test to the changed bits and
 * wraps its work in trace events only while tracing is active.
 */
package com.alsario.phone.presentation.screens.devicelink;

import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DialogButtonLambda implements Function2 {
    public final Function0 $action;
    /**
     * 0 is confirm, 1 is dismiss, 2 is manual entry, and anything else is the navigation icon. A
     * new button needs a new case placed before default, because default catches every unmatched
     * number.
     */
    public final int variant;

    public DialogButtonLambda(int variant, Function0 nodeFactory) {
        this.variant = variant;
        this.$action = nodeFactory;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer;
        int changed;
        int variant = this.variant;
        // Read once before the switch, so every branch wires the same click action.
        Function0 nodeFactory = this.$action;
        switch (variant) {
            case 0:
                composer = (Composer) composerValue;
                changed = ((Number) changedValue).intValue();
                // With changed 2, 2 & 3 is 2, so a skipping composer leaves the button as it was
                // through skipToGroupEnd. With changed 0 the branch always runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(633326870, changed, -1, "com.alsario.phone.presentation.screens.devicelink.LinkConfirmationDialog.<anonymous> (ScanDeviceScreen.kt:317)");
                    }
                    ComposableLambda confirmLabel = ScanDeviceComposables2.confirmLabelLambda;
                    // The label is the shared static lambda, not a new one, so every confirm
                    // button reuses one composable instance.
                    ButtonKt.TextButton(nodeFactory, null, false, null, null, null, null, null, null, confirmLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                composer = (Composer) composerValue;
                changed = ((Number) changedValue).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(368679380, changed, -1, "com.alsario.phone.presentation.screens.devicelink.LinkConfirmationDialog.<anonymous> (ScanDeviceScreen.kt:322)");
                    }
                    ComposableLambda dismissLabel = ScanDeviceComposables2.dismissLabelLambda;
                    // Same shape as the confirm branch, with only the label and trace key
                    // differing; a change to text-button styling has to be repeated in branches 0,
                    // 1 and 2.
                    ButtonKt.TextButton(nodeFactory, null, false, null, null, null, null, null, null, dismissLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 2:
                composer = (Composer) composerValue;
                changed = ((Number) changedValue).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-422829912, changed, -1, "com.alsario.phone.presentation.screens.devicelink.ManualEntryDialog.<anonymous> (ScanDeviceScreen.kt:300)");
                    }
                    ComposableLambda manualEntryLabel = ScanDeviceComposables2.manualEntryLabelLambda;
                    ButtonKt.TextButton(nodeFactory, null, false, null, null, null, null, null, null, manualEntryLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                composer = (Composer) composerValue;
                changed = ((Number) changedValue).intValue();
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-500249733, changed, -1, "com.alsario.phone.presentation.screens.devicelink.ScanDeviceScreen.<anonymous>.<anonymous> (ScanDeviceScreen.kt:112)");
                    }
                    ComposableLambda navigationIcon = ScanDeviceComposables2.navigationIconLambda;
                    // Uses IconButton instead of TextButton, so the content is the back-arrow
                    // icon, and the trailing integer arguments follow IconButton's parameter list
                    // rather than TextButton's.
                    IconButtonKt.IconButton(nodeFactory, null, false, null, null, navigationIcon, composer, 196608, 30);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
