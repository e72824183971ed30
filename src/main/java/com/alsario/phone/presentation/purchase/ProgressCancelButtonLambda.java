/*
 * Draws one of the two text buttons in the title purchase progress UI, picked by classId: 0 gives
 * a cancel button wired to the view model's cancel, any other value a button wired to clearError.
 * Both branches follow the same pattern: skip the body when Compose allows it, otherwise remember
 * the click callback in a replace group keyed on the view model instance, then draw a TextButton
 * with a fixed label. Trace start and end calls run only while tracing is active, so they add no
 * work otherwise.
 */
package com.alsario.phone.presentation.purchase;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class ProgressCancelButtonLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    public final TitlePurchaseViewModel $viewModel;

    public ProgressCancelButtonLambda(TitlePurchaseViewModel titlePurchaseViewModel, int classId) {
        this.classId = classId;
        this.$viewModel = titlePurchaseViewModel;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.classId;
        Composer composer = (Composer) composerArg;
        Number number = (Number) changedArg;
        switch (id) {
            case 0:
                int flags = number.intValue();
                // Skips only when the low two bits equal 2 and the composer is skipping; for flags
                // 2 while skipping it jumps to group end, while flags 3 always redraw.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1590425053, flags, -1, "com.alsario.phone.presentation.purchase.TitlePurchaseProgress.<anonymous> (TitlePurchaseUi.kt:168)");
                    }
                    composer.startReplaceGroup(4318246);
                    // Checked before reading the slot so a new view model instance replaces the
                    // stored callback instead of keeping one bound to the old instance.
                    boolean changedInstance = composer.changedInstance(this.$viewModel);
                    Object remembered = composer.rememberedValue();
                    // The Empty sentinel means nothing was stored yet, which is the case on first
                    // composition.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        // Bound reference to cancel on the current view model, stored so later
                        // recompositions reuse the same callback object.
                        TitlePurchaseUiKt$TitlePurchaseProgress$2$1$1 titlePurchaseUiKt$TitlePurchaseProgress$2$1$1 = new TitlePurchaseUiKt$TitlePurchaseProgress$2$1$1(0, this.$viewModel, TitlePurchaseViewModel.class, "cancel", "cancel()V", 0);
                        composer.updateRememberedValue(titlePurchaseUiKt$TitlePurchaseProgress$2$1$1);
                        remembered = titlePurchaseUiKt$TitlePurchaseProgress$2$1$1;
                    }
                    // Must pair with startReplaceGroup, or the slot table groups that follow go
                    // out of step.
                    composer.endReplaceGroup();
                    // The label content comes from a shared composable, so the button text is the
                    // same for every instance.
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) remembered), null, false, null, null, null, null, null, null, PurchaseUiComposables.cancelLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // Covers every classId other than 0 and repeats the cancel branch, but binds
            // clearError and uses a different group key.
            default:
                int flags2 = number.intValue();
                if ((flags2 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1091845742, flags2, -1, "com.alsario.phone.presentation.purchase.TitlePurchaseProgress.<anonymous>.<anonymous> (TitlePurchaseUi.kt:179)");
                    }
                    composer.startReplaceGroup(-675175447);
                    boolean changedInstance2 = composer.changedInstance(this.$viewModel);
                    Object remembered2 = composer.rememberedValue();
                    if (changedInstance2 || remembered2 == Composer.Companion.getEmpty()) {
                        TitlePurchaseUiKt$TitlePurchaseProgress$4$2$1$1 titlePurchaseUiKt$TitlePurchaseProgress$4$2$1$1 = new TitlePurchaseUiKt$TitlePurchaseProgress$4$2$1$1(0, this.$viewModel, TitlePurchaseViewModel.class, "clearError", "clearError()V", 0);
                        composer.updateRememberedValue(titlePurchaseUiKt$TitlePurchaseProgress$4$2$1$1);
                        remembered2 = titlePurchaseUiKt$TitlePurchaseProgress$4$2$1$1;
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) remembered2), null, false, null, null, null, null, null, null, PurchaseUiComposables.clearErrorLabel, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
