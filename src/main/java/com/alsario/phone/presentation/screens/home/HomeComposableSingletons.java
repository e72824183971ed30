/*
 * Draws the home screen's search icon as a Compose content lambda.
 * HomeComposableLambdas.searchIconLambda wraps its one shared INSTANCE under the same key this
 * class passes to traceEventStart.
 */
package com.alsario.phone.presentation.screens.home;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HomeComposableSingletons implements Function2 {
	public static final HomeComposableSingletons INSTANCE = new HomeComposableSingletons();

	@Override
	public final Object invoke(Object o, Object o2) {
		Composer composer = (Composer) o;
		int intValue = ((Number) o2).intValue();
		// Skips the group when the changed bits show no new input and the composer allows
		// skipping.
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// The tracing calls are paired: traceEventEnd below runs under the same
			// isTraceInProgress check.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1363963104, intValue, -1, "com.alsario.phone.presentation.screens.home.ComposableSingletons$HomeScreenKt.lambda-3.<anonymous> (HomeScreen.kt:671)");
			}
			// The icon is fixed at 22 dp and tinted ThemeColors.White. Its label is read from
			// cd_search through the composer.
			IconKt.Icon_ww6aTOc(SearchKt.getSearch(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_search), SizeKt.size_3ABfNKs(Modifier.Companion, Dp.constructor_impl(22)), ThemeColors.White, composer, 3456, 0);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
