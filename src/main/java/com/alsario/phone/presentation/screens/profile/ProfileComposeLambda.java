/*
 * Compose calls invoke() with the Composer and a change mask. Each branch may skip, caches its
 * click action in the composition, and passes that action to the Material text button or the
 * navigation bar. The constructor that runs fixes the branch, and the shared fields hold different
 * types in each branch, so the matching branch casts them back.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import app.navigation.BottomNavigationBarKt;
import app.navigation.ProfileGateAction;

import com.alsario.phone.presentation.screens.devicelink.DialogConfirmAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Case 0: confirm button of the profile PIN dialog.
 * Case 1: bottom navigation bar of the app navigation.
 */
public final class ProfileComposeLambda implements Function2 {
  /**
   * Set to 0 by the constructor that takes a Function2 and to 1 by the one that takes a
   * NavHostController; the switch treats every value other than 0 as the navigation-bar branch.
   */
  public final int caseIndex;
  /**
   * In branch 0, capturedA is the confirm callback and capturedB is the PIN state; in branch 1,
   * they are the NavHostController and the ProfileGateViewModel.
   */
  public final Object capturedA, capturedB;
  public final State capturedState;
  public final boolean disabled;
  public ProfileComposeLambda(Function2 composable, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, boolean disabled) {
    this.caseIndex = 0;
    this.capturedA = composable;
    this.capturedB = mutableState;
    this.capturedState = mutableState2;
    this.disabled = disabled;
  }

  public ProfileComposeLambda(androidx.navigation.NavHostController navHostController, boolean disabled, ProfileGateViewModel profileGateViewModel, androidx.compose.runtime.State state) {
    this.caseIndex = 1;
    this.capturedA = navHostController;
    this.disabled = disabled;
    this.capturedB = profileGateViewModel;
    this.capturedState = state;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    switch (this.caseIndex) {
      case 0:
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changedFlags = ((Number) obj2).intValue();
        // The body is skipped, and the earlier output kept, when the low two bits of the mask
        // equal 2 and the composer allows skipping.
        if ((changedFlags & 3) == 2 && composer.getSkipping()) {
          composer.skipToGroupEnd();
        } else {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-333858980, changedFlags, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinManagementDialog.<anonymous> (ProfileScreen.kt:1184)");
          }
          // The replace group gives the remembered confirm action its own slot, so it can be read
          // and replaced without touching the rest of the composition.
          composer.startReplaceGroup(-1762313267);
          Function2 onConfirm = (Function2) this.capturedA;
          boolean changed = composer.changed(onConfirm);
          MutableState pinState = (MutableState) this.capturedB;
          boolean pinChanged = changed | composer.changed(pinState);
          MutableState mutableState2 = (MutableState) this.capturedState;
          boolean inputsChanged = pinChanged | composer.changed(mutableState2);
          Object remembered = composer.rememberedValue();
          // The confirm action is rebuilt only when the callback or either state object changed,
          // or when nothing is stored yet; otherwise the cached instance keeps the button's
          // onClick stable.
          if (inputsChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = new DialogConfirmAction(onConfirm, pinState, mutableState2, 1);
            composer.updateRememberedValue(remembered);
          }
          // Below, the PIN value is cast to String and must not be null. With a PIN of "123" the
          // button stays disabled; with "1234" and disabled false, it is enabled.
          Function0 onClick = (Function0) remembered;
          composer.endReplaceGroup();
          // Enabled only when not disabled and the PIN has four characters
          ButtonKt.TextButton(onClick, null, !this.disabled && ((String) pinState.getValue()).length() == 4, null, null, null, null, null, null, ProfileScreenComposables.lambdaI, composer, 805306368, 506);
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
      default:
        androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
        int changedFlags2 = ((Number) obj2).intValue();
        if ((changedFlags2 & 3) == 2 && composer2.getSkipping()) {
          composer2.skipToGroupEnd();
        } else {
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventStart(-1499544787, changedFlags2, -1, "com.alsario.phone.presentation.navigation.AppNavigation.<anonymous>.<anonymous> (AppNavigation.kt:135)");
          }
          // Read before the replace group opens; the unboxing throws if the state holds null.
          boolean stateValue = (Boolean) this.capturedState.getValue();
          composer2.startReplaceGroup(-469314239);
          ProfileGateViewModel gateViewModel = (ProfileGateViewModel) this.capturedB;
          // changedInstance compares by identity, so a new ProfileGateAction is built only when a
          // different view model object arrives.
          boolean instanceChanged = composer2.changedInstance(gateViewModel);
          Object remembered2 = composer2.rememberedValue();
          if (instanceChanged || remembered2 == Composer.Companion.getEmpty()) {
            remembered2 = new ProfileGateAction(gateViewModel, 1);
            composer2.updateRememberedValue(remembered2);
          }
          Function0 onProfileAction = (Function0) remembered2;
          composer2.endReplaceGroup();
          // The disabled flag and the state's boolean are passed through unchanged as the second
          // and third arguments, next to the nav controller and the cached action.
          BottomNavigationBarKt.BottomNavigationBar((NavHostController) this.capturedA, this.disabled, stateValue, onProfileAction, null, composer2, 0);
          if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
            androidx.compose.runtime.ComposerKt.traceEventEnd();
          }
        }
        return Unit.INSTANCE;
    }
  }
}
