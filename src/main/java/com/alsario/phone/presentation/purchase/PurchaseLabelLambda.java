/*
 * Supplies two small content lambdas that differ by classId but both take an integer. Branch 0
 * draws white text for a string resource that can be overridden remotely, and is used in the title
 * purchase progress UI. Any other classId draws a BadgedBox for the home header, with badge
 * content built from the same integer and a shared icon. Both branches skip the body when the low
 * two flag bits equal 2 and the composer is skipping.
 */
package com.alsario.phone.presentation.purchase;

import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.screens.home.BadgeLambda;
import com.alsario.phone.presentation.screens.home.HomeComposableLambdas;
import com.alsario.phone.presentation.theme.ThemeColors;

public final class PurchaseLabelLambda implements kotlin.jvm.functions.Function2 {
    public final int classId;
    /**
     * In branch 0 a string resource id; in the other branch it is passed on to BadgeLambda.
     */
    public final int $textRes;

    public PurchaseLabelLambda(int textRes, int classId) {
        this.classId = classId;
        this.$textRes = textRes;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int id = this.classId;
        Composer composer = (Composer) composerArg;
        Number number = (Number) changedArg;
        switch (id) {
            case 0:
                int flags = number.intValue();
                if ((flags & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1765601751, flags, -1, "com.alsario.phone.presentation.purchase.TitlePurchaseProgress.<anonymous>.<anonymous> (TitlePurchaseUi.kt:177)");
                    }
                    // The text is resolved through overridableStringResource on each composition,
                    // so a remote override takes effect without rebuilding this lambda.
                    TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource(composer, this.$textRes), null, ThemeColors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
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
                        ComposerKt.traceEventStart(-1604530025, flags2, -1, "com.alsario.phone.presentation.screens.home.HomeHeader.<anonymous>.<anonymous>.<anonymous> (HomeScreen.kt:683)");
                    }
                    // The badge lambda is remembered under a fixed key, so recomposition reuses it
                    // instead of allocating a new BadgeLambda each time.
                    BadgeKt.BadgedBox(ComposableLambdaKt.rememberComposableLambda(-1719867617, true, new BadgeLambda(this.$textRes, 1), composer, 54), null, HomeComposableLambdas.headerIconContent, composer, 390, 2);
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
