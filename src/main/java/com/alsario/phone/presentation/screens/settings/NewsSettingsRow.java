/*
 * Compose content lambda that draws a single settings action row for news. The row has the
 * auto-mirrored article icon, an overridable title and subtitle, and the captured onClick as its
 * action.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArticleKt;
import androidx.compose.runtime.Composer;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NewsSettingsRow implements Function2<Composer, Integer, Unit> {
  public final Function0<Unit> onClick;

  public NewsSettingsRow(Function0<Unit> onClick) {
    this.onClick = onClick;
  }

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // Unless the changed bits say nothing changed and the composer is skipping, the row is emitted
    // again. Otherwise skipToGroupEnd keeps it as it was.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(-1789599166, changed, -1, "com.alsario.phone.presentation.screens.settings.SettingsContent.<anonymous>.<anonymous> (SettingsScreen.kt:295)");
      }

      // The icon comes from the auto-mirrored set, so it flips in right-to-left layouts, unlike
      // the default-set icons used in the other settings rows.
      SettingsComposables.SettingsActionItem(ArticleKt.getArticle(Icons.AutoMirrored.Filled.INSTANCE), RemoteTextKt.overridableStringResource(AppResources.string.settings_news_title, composer, 0), RemoteTextKt.overridableStringResource(AppResources.string.settings_news_subtitle, composer, 0), this.onClick, composer, 0);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
