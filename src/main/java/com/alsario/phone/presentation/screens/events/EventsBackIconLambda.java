/*
 * Draws the back-arrow icon for the events screen as a Compose content lambda that takes a
 * Composer and a changed-flags int. EventsComposableSingletons wraps its one shared INSTANCE.
 */
package com.alsario.phone.presentation.screens.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArrowBackKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

// Instance of Kotlin lambda class
public final class EventsBackIconLambda implements Function2 {
	public static final EventsBackIconLambda INSTANCE = new EventsBackIconLambda();

	@Override
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		int intValue = ((Number) obj2).intValue();
		// The low two changed bits equal 2 when no input changed. If the composer also allows
		// skipping, the whole group is skipped rather than redrawn.
		if ((intValue & 3) == 2 && composer.getSkipping()) {
			composer.skipToGroupEnd();
		} else {
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventStart(-1081289191, intValue, -1, "com.alsario.phone.presentation.screens.events.ComposableSingletons$EventsScreenKt.lambda-1.<anonymous> (EventsScreen.kt:171)");
			}
			// The auto-mirrored arrow flips in right-to-left layouts. Its label is read through
			// the composer from the cd_back resource.
			IconKt.Icon_ww6aTOc(ArrowBackKt.getArrowBack(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(composer, AppResources.string.cd_back), null, 0L, composer, 0, 12);
			if (ComposerKt.isTraceInProgress()) {
				ComposerKt.traceEventEnd();
			}
		}
		return Unit.INSTANCE;
	}
}
