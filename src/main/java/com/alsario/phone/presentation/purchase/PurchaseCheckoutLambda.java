/*
 * Supplies the content for two parts of the purchase UI, picked by classId. Branch 0 shows the
 * waiting-for-payment view for a checkout, with a remembered callback to the view model's
 * reopenCheckout. Any other classId draws the purchase required dialog's text button, whose click
 * action is a PresentationAction built from the view model and an outer callback. Each constructor
 * fixes its classId, so the shared $checkout field always holds the type its branch casts to.
 */
package com.alsario.phone.presentation.purchase;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.domain.model.PurchaseCheckout;
import com.alsario.phone.presentation.PresentationAction;

public final class PurchaseCheckoutLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    /**
     * Holds a PurchaseCheckout for branch 0 and an action callback for branch 1; only the
     * constructor decides which.
     */
    public final Object $checkout;
    public final TitlePurchaseViewModel $viewModel;

    /**
     * Used for the waiting-for-payment content; sets classId to 0.
     */
    public PurchaseCheckoutLambda(PurchaseCheckout purchaseCheckout, TitlePurchaseViewModel titlePurchaseViewModel) {
        this.classId = 0;
        this.$checkout = purchaseCheckout;
        this.$viewModel = titlePurchaseViewModel;
    }

    /**
     * Used for the dialog button; stores onAction in $checkout and sets classId to 1.
     */
    public PurchaseCheckoutLambda(TitlePurchaseViewModel titlePurchaseViewModel, kotlin.jvm.functions.Function0 onAction) {
        this.classId = 1;
        this.$viewModel = titlePurchaseViewModel;
        this.$checkout = onAction;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.classId;
        Composer composer = (Composer) composerArg;
        Number number = (Number) changedArg;
        switch (id) {
            case 0:
                int flags = number.intValue();
                // Runs the body unless the low two flag bits equal 2 and the composer is skipping,
                // in which case the group is skipped as a whole.
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1558131430, flags, -1, "com.alsario.phone.presentation.purchase.TitlePurchaseProgress.<anonymous> (TitlePurchaseUi.kt:165)");
                    }
                    composer.startReplaceGroup(4314126);
                    boolean changedInstance = composer.changedInstance(this.$viewModel);
                    Object remembered = composer.rememberedValue();
                    // Rebuilds the reopenCheckout reference only when the view model instance
                    // changed or the slot is still empty.
                    if (changedInstance || remembered == Composer.Companion.getEmpty()) {
                        TitlePurchaseUiKt$TitlePurchaseProgress$3$1$1 titlePurchaseUiKt$TitlePurchaseProgress$3$1$1 = new TitlePurchaseUiKt$TitlePurchaseProgress$3$1$1(0, this.$viewModel, TitlePurchaseViewModel.class, "reopenCheckout", "reopenCheckout()V", 0);
                        composer.updateRememberedValue(titlePurchaseUiKt$TitlePurchaseProgress$3$1$1);
                        remembered = titlePurchaseUiKt$TitlePurchaseProgress$3$1$1;
                    }
                    composer.endReplaceGroup();
                    // Passes 0 as changed flags, so WaitingForPayment gets no stability hints from
                    // this caller.
                    TitlePurchaseUiKt.WaitingForPayment((PurchaseCheckout) this.$checkout, (kotlin.jvm.functions.Function0) ((kotlin.reflect.KFunction) remembered), composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            default:
                int flags2 = number.intValue();
                if ((flags2 & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(264234075, flags2, -1, "com.alsario.phone.presentation.purchase.PurchaseRequiredDialog.<anonymous> (TitlePurchaseUi.kt:116)");
                    }
                    composer.startReplaceGroup(1837780419);
                    // Uses the non-short-circuit OR so both changed calls always run and each
                    // records its current value in the slot table, keeping later reads aligned.
                    boolean changedInstance2 = composer.changedInstance(this.$viewModel) | composer.changed((kotlin.jvm.functions.Function0) this.$checkout);
                    Object remembered2 = composer.rememberedValue();
                    if (changedInstance2 || remembered2 == Composer.Companion.getEmpty()) {
                        // Rebuilt whenever either the view model or onAction changes, so the click
                        // never calls a stale callback.
                        remembered2 = new PresentationAction(this.$viewModel, (kotlin.jvm.functions.Function0) this.$checkout, 5);
                        composer.updateRememberedValue(remembered2);
                    }
                    composer.endReplaceGroup();
                    ButtonKt.TextButton((kotlin.jvm.functions.Function0) remembered2, null, false, null, null, null, null, null, null, PurchaseUiComposables.requiredDialogButtonLabel, composer, 805306368, 510);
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
