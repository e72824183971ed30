/*
 * Draws the auto-mirrored filled back-arrow icon, with a content description that
 * overridableStringResource resolves from cd_back. Its single INSTANCE is wrapped by
 * PackagesScreenLambdas.backIconLambda under key -792432505, which matches its trace key.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PackagesBackIcon implements Function2 {

	public static final PackagesBackIcon INSTANCE = new PackagesBackIcon();

	@Override
	public final Object invoke(Object o, Object o1) {
		Composer composer = (Composer) o;
		int i = ((Number) o1).intValue();
		// The body is skipped only when the low two bits of the changed mask equal 2 and the
		// composer says it may skip.
		if ((i & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			// Start and end tracing use the same guard, so the events stay paired.
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-792432505, i, -1, "com.alsario.phone.presentation.screens.packages.ComposableSingletons$PackagesScreenKt.lambda-2.<anonymous> (PackagesScreen.kt:170)");
			}

			IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_back), null, 0L, composer, 0, 12);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}

		return Unit.INSTANCE;
	}
}
