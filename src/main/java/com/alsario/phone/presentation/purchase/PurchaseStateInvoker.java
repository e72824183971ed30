/*
 * Restart callback for two purchase composables that share the same inputs. Kind 0 redraws
 * PurchaseCheckoutLauncher and any other kind redraws TitlePurchaseProgress, both with the stored
 * view model, callback and flags.
 */
package com.alsario.phone.presentation.purchase;

public final class PurchaseStateInvoker implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final TitlePurchaseViewModel viewModel;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changed;

    /**
     * The first int is the changed flags and the second is the kind, the same order
     * PurchaseComposeInvoker uses.
     */
    public PurchaseStateInvoker(TitlePurchaseViewModel titlePurchaseViewModel, kotlin.jvm.functions.Function0 callback, int i, int i2) {
        this.kind = i2;
        this.viewModel = titlePurchaseViewModel;
        this.callback = callback;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Integer cast runs before the switch, so both kinds need a non-null Integer second
        // argument, though its value is not read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                int i2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.alsario.phone.presentation.purchase.TitlePurchaseUiKt.PurchaseCheckoutLauncher(this.viewModel, this.callback, composer, i2);
                break;
            default:
                int i = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                com.alsario.phone.presentation.purchase.TitlePurchaseUiKt.TitlePurchaseProgress(this.viewModel, this.callback, composer, i);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
