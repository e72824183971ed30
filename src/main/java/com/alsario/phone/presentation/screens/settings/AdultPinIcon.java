/*
 * Compose content lambda that draws an 18 dp explicit-content icon for a profile row, labelled
 * with the overridable adult-PIN string. Unlike the lock icon, its shape never changes; only the
 * tint shows state.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ExplicitKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.domain.model.ManagedProfile;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AdultPinIcon implements Function2<Composer, Integer, Unit> {
  public final ManagedProfile profile;

  public AdultPinIcon(ManagedProfile profile) {
    this.profile = profile;
  }

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // Skips recomposition only when the changed bits say nothing changed and the composer allows
    // skipping. Otherwise the icon and its tint are worked out again.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(-1223764391, changed, -1, "com.alsario.phone.presentation.screens.settings.ProfileManagementRow.<anonymous>.<anonymous> (SettingsScreen.kt:797)");
      }

      // The tint is the cyan state color when the profile's adult PIN is enabled and gray
      // otherwise. getCyanState is called inside invoke, so it is read again on every
      // recomposition of this lambda.
      IconKt.Icon_ww6aTOc(ExplicitKt.getExplicit(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(composer, AppResources.string.settings_profiles_adult_pin), androidx.compose.foundation.layout.SizeKt.size_3ABfNKs(Modifier.Companion, androidx.compose.ui.unit.Dp.constructor_impl(18)), this.profile.getAdultPinEnabled() ? ThemeColors.getCyanState() : ThemeColors.gray, composer, 384, 0);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
