/*
 * A click action with no arguments that forwards a captured ManagedProfile to a captured callback:
 * caseIndex 0 sends only the profile's id, and every other value sends the whole profile.
 */
package com.alsario.phone.presentation.screens.profile;

import com.alsario.phone.domain.model.ManagedProfile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ManagedProfileAction implements Function0 {
  public final int caseIndex;
  public final Function1 callback;
  public final ManagedProfile profile;
  /**
   * caseIndex picks the payload, so the callback must accept an Integer when it is 0 and a
   * ManagedProfile otherwise; invoke() calls the raw Function1 without any type check.
   */
  public ManagedProfileAction(Function1 function1, ManagedProfile managedProfile, int caseIndex) {
    this.caseIndex = caseIndex;
    this.callback = function1;
    this.profile = managedProfile;
  }

  @Override
  public final Object invoke() {
    return switch (this.caseIndex) {
      case 0 -> {
        // Passes only the profile's id
        Integer id = this.profile.getId();
        this.callback.invoke(id);
        yield Unit.INSTANCE;
      }
      case 1 -> {
        this.callback.invoke(this.profile);
        yield Unit.INSTANCE;
      }
      case 2 -> {
        this.callback.invoke(this.profile);
        yield Unit.INSTANCE;
      }
      default -> {
        this.callback.invoke(this.profile);
        yield Unit.INSTANCE;
      }
    };
  }
}
