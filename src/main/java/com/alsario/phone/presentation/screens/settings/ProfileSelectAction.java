/*
 * Click handler for choosing a profile. A locked profile whose id is not in the current unlocked
 * set is stored in lockedDialogState and goes no further. Any other profile goes straight to the
 * selection block, which is handed with the captured scope to BuildersKt.launch.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ProfileSelectAction implements Function0<Unit> {
  public final ManagedProfile profile;

  public final CoroutineScope scope;

  public final State profilesState;

  public final MutableState lockedDialogState;

  public final ProfilesViewModel profilesViewModel;

  public ProfileSelectAction(ManagedProfile profile, CoroutineScope scope, State profilesState,
      MutableState lockedDialogState, ProfilesViewModel profilesViewModel) {
    this.profile = profile;
    this.scope = scope;
    this.profilesState = profilesState;
    this.lockedDialogState = lockedDialogState;
    this.profilesViewModel = profilesViewModel;
  }

  @Override
  public Unit invoke() {
    // Locked profiles that are not unlocked yet ask for the PIN first
    if (this.profile.isLocked()) {
      // The UI state is read at click time, so a profile unlocked after this handler was created
      // goes past the dialog on the next click.
      ProfilesUiState uiState = (ProfilesUiState)profilesState.getValue();
      Integer profileId = profile.getId();
      if (!uiState.getUnlockedProfileIds().contains(profileId)) {
        lockedDialogState.setValue(this.profile);
        return Unit.INSTANCE;
      }
    }

    // Reached by unlocked profiles and by locked profiles whose id is already in
    // unlockedProfileIds: SetActiveProfileAction makes the profile active.
    SetActiveProfileAction block = new SetActiveProfileAction(profilesViewModel, profile);
    BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (launched, continuation) -> block.invoke(continuation));
    return Unit.INSTANCE;
  }
}
