/*
 * Compose content lambda for the playback settings group. It lays out, in order, the audio
 * language selector, the quality selector, the autoplay and subtitle toggles and the live TV mode
 * selector, with a divider between each neighbouring pair. Every control reads its current value
 * from the SettingsUiState snapshot captured at construction and reports changes through its own
 * callback. The section therefore shows new values only when it is rebuilt with a new state
 * object.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.ClosedCaptionKt;
import androidx.compose.material.icons.filled.PlayCircleKt;
import androidx.compose.runtime.Composer;

import com.alsario.phone.AppResources;
import com.alsario.phone.core.apptext.RemoteTextKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsTogglesSection implements Function2<Composer, Integer, Unit> {
  public final SettingsUiState settingsState;

  public final Function1 onLanguageSelected;

  public final Function1 onQualitySelected;

  public final Function1 onAutoplayToggled;

  public final Function1 onSubtitlesToggled;

  public final Function1 onLiveTvModeSelected;

  public SettingsTogglesSection(SettingsUiState settingsState, Function1 onLanguageSelected,
      Function1 onQualitySelected,
      Function1 onAutoplayToggled,
      Function1 onSubtitlesToggled,
      Function1 onLiveTvModeSelected) {
    this.settingsState = settingsState;
    this.onLanguageSelected = onLanguageSelected;
    this.onQualitySelected = onQualitySelected;
    this.onAutoplayToggled = onAutoplayToggled;
    this.onSubtitlesToggled = onSubtitlesToggled;
    this.onLiveTvModeSelected = onLiveTvModeSelected;
  }

  @Override
  public Unit invoke(Composer composer, Integer changed) {
    // When the changed bits show no change and the composer is skipping, the whole group is
    // skipped through skipToGroupEnd. Otherwise all five controls are emitted again.
    if ((((changed & 3) != 2) || !composer.getSkipping())) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(2057252545, changed, -1, "com.alsario.phone.presentation.screens.settings.SettingsContent.<anonymous>.<anonymous> (SettingsScreen.kt:252)");
      }

      // The state and the first two handlers are copied into locals, while the later rows read
      // their handlers straight from the fields. Both ways read the same final values.
      SettingsUiState state = this.settingsState;
      Function1 languageHandler = this.onLanguageSelected;
      Function1 qualityHandler = this.onQualitySelected;
      SettingsComposables.AudioLanguageSelector(state.getSelectedLanguage(), languageHandler, composer, 0);
      SettingsComposables.SettingsDivider(composer, 0);
      SettingsComposables.QualitySelector(state.getSelectedQuality(), qualityHandler, composer, 0);
      SettingsComposables.SettingsDivider(composer, 0);
      // Both toggle rows take an icon, a title and subtitle resolved through
      // overridableStringResource, the current boolean from state and the toggle callback. Keep
      // the title and subtitle keys paired when editing either row.
      SettingsComposables.SettingsToggleItem(PlayCircleKt.getPlayCircle(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(AppResources.string.settings_autoplay_title, composer, 0), RemoteTextKt.overridableStringResource(AppResources.string.settings_autoplay_subtitle, composer, 0), state.getAutoplayEnabled(), this.onAutoplayToggled, composer, 0);
      SettingsComposables.SettingsDivider(composer, 0);
      SettingsComposables.SettingsToggleItem(ClosedCaptionKt.getClosedCaption(Icons.INSTANCE.getDefault()), RemoteTextKt.overridableStringResource(AppResources.string.settings_subtitles_toggle_title, composer, 0), RemoteTextKt.overridableStringResource(AppResources.string.settings_subtitles_toggle_subtitle, composer, 0), state.getSubtitlesEnabled(), this.onSubtitlesToggled, composer, 0);
      SettingsComposables.SettingsDivider(composer, 0);
      // The live TV mode selector comes last and has no divider after it, so the group ends on a
      // control rather than a divider.
      SettingsComposables.LiveTvModeSelector(state.getLiveTvPlaybackMode(), this.onLiveTvModeSelected, composer, 0);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
