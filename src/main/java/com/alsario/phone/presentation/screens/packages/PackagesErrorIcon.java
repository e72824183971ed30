/*
 * Draws the default warning icon, tinted with the current MaterialTheme color scheme's error
 * colour and given no content description. Its INSTANCE is wrapped by
 * PackagesScreenLambdas.errorIconLambda under key -597220465, which matches its trace key.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.WarningKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackagesErrorIcon implements Function2 {

	public static final PackagesErrorIcon INSTANCE = new PackagesErrorIcon();

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		int i = ((Number) o1).intValue();
		// The body is skipped only when the low two bits of the changed mask equal 2 and skipping
		// is allowed.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-597220465, i, -1, "com.alsario.phone.presentation.screens.packages.ComposableSingletons$PackagesScreenKt.lambda-6.<anonymous> (PackagesScreen.kt:375)");
			}

			// The tint is read from the theme on every composition, so it follows theme changes.
			IconKt.Icon_ww6aTOc(WarningKt.getWarning(Icons.INSTANCE.getDefault()), null, null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), composer, 48, 4);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		return Unit.INSTANCE;
	}
}
