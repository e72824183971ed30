/*
 * Compose content lambda that draws the VPN settings action row with a lock icon and passes the
 * captured onClick through as the row's action.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.alsario.phone.AppResources;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VpnSettingsRow implements Function2<Composer, Integer, Unit> {
  public final Function0<Unit> onClick;

  public VpnSettingsRow(Function0<Unit> onClick) {
    this.onClick = onClick;
  }

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // Same skip rule as the other rows: the body is bypassed only when nothing changed and the
    // composer is skipping.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(-1341483581, changed, -1, "com.alsario.phone.presentation.screens.settings.SettingsContent.<anonymous>.<anonymous> (SettingsScreen.kt:307)");
      }

      // The title is the fixed literal "VPN", and the subtitle comes from plain stringResource, so
      // neither goes through overridableStringResource the way the other rows' text does.
      SettingsComposables.SettingsActionItem(LockKt.getLock(Icons.INSTANCE.getDefault()), "VPN", StringResources_androidKt.stringResource(AppResources.string.settings_vpn_subtitle, composer, 0), this.onClick, composer, 48);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
