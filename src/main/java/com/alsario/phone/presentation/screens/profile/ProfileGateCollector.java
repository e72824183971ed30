/*
 * A flow collector that writes ProfileGateViewModel's selection state directly. caseIndex 0 turns
 * an emitted flag into _requiresSelection, and any other caseIndex treats each emitted number as a
 * reset. Both branches update the shared fields at once and return Unit without suspending.
 */
package com.alsario.phone.presentation.screens.profile;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class ProfileGateCollector implements FlowCollector {
  public final int caseIndex;
  public final ProfileGateViewModel model;
  public ProfileGateCollector(ProfileGateViewModel profileGateViewModel, int caseIndex) {
    this.caseIndex = caseIndex;
    this.model = profileGateViewModel;
  }

  @Override
  public final Object emit(Object obj, Continuation continuation) {
    switch (this.caseIndex) {
      case 0:
        // Selection is required only if enabled and nothing was picked this session
        boolean booleanValue = (Boolean) obj;
        ProfileGateViewModel model = this.model;
        MutableStateFlow requiresSelection = model._requiresSelection;
        // For example, true with selectedThisSession false gives true, true with it already set
        // gives false, and false always gives false.
        Boolean valueOf = Boolean.valueOf(booleanValue && !model.selectedThisSession);
        requiresSelection.setValue(valueOf);
        return Unit.INSTANCE;
      default:
        // Any emitted value resets the session choice and requires a new selection
        ((Number) obj).intValue();
        ProfileGateViewModel model2 = this.model;
        // Because this flag is cleared, a later branch 0 emission of true also yields true until
        // selectedThisSession is set again.
        model2.selectedThisSession = false;
        MutableStateFlow requiresSelection2 = model2._requiresSelection;
        Boolean valueOf2 = Boolean.TRUE;
        requiresSelection2.setValue(valueOf2);
        return Unit.INSTANCE;
    }
  }
}
