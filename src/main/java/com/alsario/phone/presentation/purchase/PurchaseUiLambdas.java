/*
 * Two stateless composable bodies, chosen by kind: lambdaOne runs kind 0 and lambdaFour runs kind
 * 1, and PurchaseUiComposables wraps each under the same key it passes to traceEventStart. Neither
 * body emits any UI. Each only applies the skip check and, while tracing is on, opens and closes a
 * trace section.
 */
package com.alsario.phone.presentation.purchase;

public final class PurchaseUiLambdas implements kotlin.jvm.functions.Function2 {
    public static final PurchaseUiLambdas lambdaOne = new PurchaseUiLambdas(0);
    public static final PurchaseUiLambdas lambdaFour = new PurchaseUiLambdas(1);
    public final int kind;

    public PurchaseUiLambdas(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = ((Number) obj2).intValue();
                // Skip rule: if the low two bits of changed equal 2 and the composer is skipping,
                // the group is skipped. For example, changed = 6 gives 6 & 3 = 2, so a skipping
                // composer jumps to the group end, while changed = 0 gives 0 and the body runs.
                if ((changed & 3) != 2 || !composer.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(1632694685, changed, -1, "com.alsario.phone.presentation.purchase.ComposableSingletons$TitlePurchaseUiKt.lambda-1.<anonymous> (TitlePurchaseUi.kt:114)");
                    }
                    // Checked separately so that the end call mirrors the start; every path then
                    // falls through to returning Unit.
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer.skipToGroupEnd();
                    break;
                }
                break;
            default:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int changed2 = ((Number) obj2).intValue();
                // Kind 1 repeats the same check with its own trace key; only the key and the label
                // string differ from kind 0.
                if ((changed2 & 3) != 2 || !composer2.getSkipping()) {
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventStart(2037160353, changed2, -1, "com.alsario.phone.presentation.purchase.ComposableSingletons$TitlePurchaseUiKt.lambda-4.<anonymous> (TitlePurchaseUi.kt:166)");
                    }
                    if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                        androidx.compose.runtime.ComposerKt.traceEventEnd();
                        break;
                    }
                } else {
                    composer2.skipToGroupEnd();
                    break;
                }
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
