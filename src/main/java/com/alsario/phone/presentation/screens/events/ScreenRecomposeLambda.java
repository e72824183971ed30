/*
 * Re-runs one of seven parameterless composables from different screens when Compose restarts
 * their recompose scope. Each call gets the composer and flags derived from the stored changed
 * value. Kinds 0 to 5 each pick a fixed composable, and any other value falls through to
 * SettingsDivider.
 */
package com.alsario.phone.presentation.screens.events;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.alsario.phone.presentation.screens.home.HomeScreenComponents;
import com.alsario.phone.presentation.screens.library.LibraryScreenKt;
import com.alsario.phone.presentation.screens.livetv.EPGScreenKt;
import com.alsario.phone.presentation.screens.notifications.NotificationsScreenKt;
import com.alsario.phone.presentation.screens.series.SeriesDetailScreenKt;
import com.alsario.phone.presentation.screens.settings.SettingsComposables;

/**
 * Recompose-scope update lambda that re-invokes one of several parameterless screen composables.
 * {@code kind} selects which composable is invoked.
 */
public final class ScreenRecomposeLambda implements Function2 {
	public final int kind;
	/**
	 * Holds the changed flags captured from the original call; they are reused on every restart.
	 */
	public final int changed;

	public ScreenRecomposeLambda(int changed, int kind) {
		this.kind = kind;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object o, Object o2) {
		Composer composer = (Composer) o;
		((Integer) o2).intValue();
		switch (kind) {
			case 0 -> {
				// changed | 1 sets the low force bit before updateChangedFlags, so the re-invoked
				// composable runs its body instead of skipping.
				EventsScreenKt.emptyEventsState(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
			case 1 -> {
				HomeScreenComponents.HomeLoadingSkeleton(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
			case 2 -> {
				LibraryScreenKt.LibraryHeader(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
			case 3 -> {
				EPGScreenKt.EmptyEPGState(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
			case 4 -> {
				NotificationsScreenKt.NotificationsEmptyState(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
			case 5 -> {
				SeriesDetailScreenKt.NoEpisodesMessage(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
			// Any kind outside 0 to 5, for example 6 or -1, lands here.
			default -> {
				SettingsComposables.SettingsDivider(composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
			}
		}
		return Unit.INSTANCE;
	}
}
