/*
 * Compose content lambda, held as a single stateless INSTANCE, that draws the logout confirmation
 * message in light gray from the overridable string resource. It is the counterpart to the white
 * title drawn by LogoutTitleText.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;
import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LogoutMessageText implements Function2<Composer, Integer, Unit> {
  public static final LogoutMessageText INSTANCE = new LogoutMessageText();

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // The message is skipped only when the changed bits show no change and the composer is
    // skipping; otherwise it is composed again.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(433204502, changed, -1, "com.alsario.phone.presentation.screens.settings.ComposableSingletons$SettingsScreenKt.lambda-4.<anonymous> (SettingsScreen.kt:173)");
      }

      // The light gray color sets the message apart from the white title. The text comes from
      // overridableStringResource with the profile_logout_confirm_message key.
      TextKt.Text__4IGK_g(RemoteTextKt.overridableStringResource(composer, AppResources.string.profile_logout_confirm_message), null, ThemeColors.lightGray, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 384, 0, 131066);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
