/*
 * Composable body that draws the purchase-required title as white text, reading it through
 * RemoteTextKt.overridableStringResource for R.string.purchase_required_title.
 * PurchaseUiComposables registers the single INSTANCE as lambdaThree, under the same key that
 * appears in traceEventStart.
 */
package com.alsario.phone.presentation.purchase;

public final class PurchaseRequiredTitleLambda implements kotlin.jvm.functions.Function2 {
    public static final PurchaseRequiredTitleLambda INSTANCE = new PurchaseRequiredTitleLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Same skip rule as the other purchase lambdas: low bits equal to 2 together with a
        // skipping composer mean the Text call is skipped entirely.
        if ((changed & 3) != 2 || !composer.getSkipping()) {
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventStart(-1104226535, changed, -1, "com.alsario.phone.presentation.purchase.ComposableSingletons$TitlePurchaseUiKt.lambda-3.<anonymous> (TitlePurchaseUi.kt:87)");
            }
            // Sets only the text and ThemeColors.white; every other Text argument is passed as
            // null, zero or false.
            androidx.compose.material3.TextKt.Text__4IGK_g(com.alsario.phone.core.apptext.RemoteTextKt.overridableStringResource(composer, com.alsario.phone.R.string.purchase_required_title), null, com.alsario.phone.presentation.theme.ThemeColors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
            if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
                androidx.compose.runtime.ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }
}
