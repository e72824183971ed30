/*
 * Compose content lambda for the clear-cache action row. It shows a storage icon and picks its
 * title and subtitle from the isCacheCleared flag of the captured SettingsUiState, then hands the
 * captured onClick to the row. After clearing, the title gains a trailing check mark and the
 * subtitle switches to the cleared message.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.StorageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ClearCacheRow implements Function2<Composer, Integer, Unit> {
  public final Function0<Unit> onClick;

  public final SettingsUiState cacheState;

  public ClearCacheRow(SettingsUiState cacheState, Function0<Unit> onClick) {
    this.cacheState = cacheState;
    this.onClick = onClick;
  }

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // The row is re-emitted unless the changed bits show no change while the composer is skipping.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(-893367996, changed, -1, "com.alsario.phone.presentation.screens.settings.SettingsContent.<anonymous>.<anonymous> (SettingsScreen.kt:319)");
      }

      ImageVector icon = StorageKt.getStorage(Icons.INSTANCE.getDefault());
      String title;
      if (cacheState.isCacheCleared()) {
        // Each branch opens its own replace group with a distinct key, so Compose keeps the string
        // lookups of the two branches apart when the flag flips.
        composer.startReplaceGroup(-1350856494);
        // Example: with isCacheCleared true, the title is the resolved clear-cache title followed
        // by a space and U+2713, the check-mark character.
        title = RemoteTextKt.overridableStringResource(AppResources.string.settings_clear_cache_title, composer, 0) + " \u2713";
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-1350852949);
        title = RemoteTextKt.overridableStringResource(AppResources.string.settings_clear_cache_title, composer, 0);
        composer.endReplaceGroup();
      }

      String subtitle;
      if (cacheState.isCacheCleared()) {
        composer.startReplaceGroup(-1350848505);
        subtitle = RemoteTextKt.overridableStringResource(AppResources.string.settings_cache_cleared, composer, 0);
        composer.endReplaceGroup();
      } else {
        composer.startReplaceGroup(-1350845298);
        subtitle = RemoteTextKt.overridableStringResource(AppResources.string.settings_clear_cache_subtitle, composer, 0);
        composer.endReplaceGroup();
      }

      SettingsComposables.SettingsActionItem(icon, title, subtitle, this.onClick, composer, 0);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
