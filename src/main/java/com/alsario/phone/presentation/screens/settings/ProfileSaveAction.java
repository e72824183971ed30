/*
 * Click handler that reads a profile editor's current inputs from Compose state and passes them to
 * onSave as six arguments: profile id, PIN, adult PIN, PIN-enabled flag, adult flag and avatar id.
 * The states are read when the handler runs, not when it is built, so the latest typed values are
 * the ones saved.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;

public final class ProfileSaveAction implements Function0<Unit> {
  public final ManagedProfile profile;

  public final MutableState pinText;

  public final MutableState adultPinText;

  public final MutableState pinEnabledState;

  public final Function6 onSave;

  public final boolean isNew;

  public final boolean adultEnabled;

  public ProfileSaveAction(Function6 onSave, boolean isNew, ManagedProfile profile,
      boolean adultEnabled, MutableState pinText, MutableState adultPinText,
      MutableState pinEnabledState) {
    this.onSave = onSave;
    this.isNew = isNew;
    this.profile = profile;
    this.adultEnabled = adultEnabled;
    this.pinText = pinText;
    this.adultPinText = adultPinText;
    this.pinEnabledState = pinEnabledState;
  }

  @Override
  public Unit invoke() {
    // A new profile has no id yet
    Integer profileId = isNew ? null : profile.getId();
    String pin = (String)pinText.getValue();
    String adultPin = (String)adultPinText.getValue();
    Boolean pinEnabled = (Boolean)pinEnabledState.getValue();
    pinEnabled.booleanValue();
    // The receiving Function6 fixes the argument order. The avatar always comes from the captured
    // profile, even for a new one, so profile must be non-null in both cases.
    onSave.invoke(profileId, pin, adultPin, pinEnabled, Boolean.valueOf(adultEnabled), profile.getAvatarId());
    return Unit.INSTANCE;
  }
}
