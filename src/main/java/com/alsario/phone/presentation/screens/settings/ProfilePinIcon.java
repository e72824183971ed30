/*
 * Compose content lambda that draws an 18 dp gray lock icon for a profile row. It shows a closed
 * lock when the profile has its PIN enabled and an open lock otherwise. The overridable PIN string
 * is passed as the icon's content description.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material.icons.filled.LockOpenKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProfilePinIcon implements Function2<Composer, Integer, Unit> {
  public final ManagedProfile profile;

  public ProfilePinIcon(ManagedProfile profile) {
    this.profile = profile;
  }

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // The body runs unless the changed bits report that nothing changed and the composer is
    // skipping. In that case skipToGroupEnd keeps the previous output and the icon is not redrawn.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      // Trace markers are only emitted while a composition trace is active. Each start is paired
      // with the traceEventEnd after the icon.
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(433343866, changed, -1, "com.alsario.phone.presentation.screens.settings.ProfileManagementRow.<anonymous>.<anonymous> (SettingsScreen.kt:788)");
      }

      IconKt.Icon_ww6aTOc(profile.getPinEnabled() ? LockKt.getLock(Icons.INSTANCE.getDefault()) : LockOpenKt.getLockOpen(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.settings_profiles_pin), androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(18)), ThemeColors.gray, composer, 3456, 0);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
