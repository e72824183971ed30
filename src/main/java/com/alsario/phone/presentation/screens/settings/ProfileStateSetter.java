/*
 * Click handler that stores the captured profile into a Compose state. The kind code picks a
 * switch branch, but every branch, unknown codes included, makes the same assignment. Handlers
 * built with different kinds therefore differ only in which state they are given.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProfileStateSetter implements Function0<Unit> {
  public final int kind;

  public final ManagedProfile profile;

  public final MutableState state;

  public ProfileStateSetter(ManagedProfile profile, MutableState state, int kind) {
    this.kind = kind;
    this.profile = profile;
    this.state = state;
  }

  @Override
  public Unit invoke() {
    switch(kind) {
      case 0: {
        state.setValue(profile);
        return Unit.INSTANCE;
      }
      case 1: {
        state.setValue(profile);
        return Unit.INSTANCE;
      }
      case 2: {
        state.setValue(profile);
        return Unit.INSTANCE;
      }
      default: {
        state.setValue(profile);
        return Unit.INSTANCE;
      }
    }
  }
}
