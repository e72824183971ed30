/*
 * Compose content lambda, shared through the single INSTANCE, that draws the logout confirmation
 * title as white text from the overridable string resource. It captures nothing, so one instance
 * serves every use.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoutTitleText implements Function2<Composer, Integer, Unit> {
  public static final LogoutTitleText INSTANCE = new LogoutTitleText();

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // The text is redrawn unless the changed bits show no change and the composer is skipping, in
    // which case the previous output is kept.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(-905287753, changed, -1, "com.alsario.phone.presentation.screens.settings.ComposableSingletons$SettingsScreenKt.lambda-3.<anonymous> (SettingsScreen.kt:167)");
      }

      // Only the string key and the white color set this apart from LogoutMessageText, which draws
      // the message in light gray.
      TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource(composer, AppResources.string.profile_logout_confirm_title), null, ThemeColors.white, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
