/*
 * Singleton composable body that draws a 16 dp white Add icon, with its content description taken
 * from overridableStringResource. It draws only when the composer cannot skip the group.
 */
package app.home.compose;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.R;
import com.alsario.phone.core.apptext.RemoteTextKt;

public final class AddIconLambda implements kotlin.jvm.functions.Function2 {
    public static final AddIconLambda INSTANCE = new AddIconLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // The low two bits of changed decide skipping. Example: changed 2 gives 2 & 3 = 2 and
        // skips when the composer is skipping, while changed 3 gives 3 and always draws.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                // The trace key -1761947908 matches the key of addIconLambda in
                // ComposableSingletons. Trace start and end are emitted only while tracing is on.
                ComposerKt.traceEventStart(-1761947908, changed, -1, "com.alsario.phone.presentation.screens.home.components.ComposableSingletons$HeroBannerKt.lambda-3.<anonymous> (HeroBanner.kt:439)");
            }
            IconKt.Icon_ww6aTOc(AddKt.getAdd(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, R.string.cd_add_to_list), SizeKt.size_3ABfNKs(Modifier.Companion_2, Dp.constructor_impl(16)), Color.Companion.getWhite_0d7_KjU(), composer, 3456, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
