/*
 * One click handler shared by three settings actions, chosen by the action code. target and
 * payload are cast differently in each case, so passing the wrong types for a code fails with a
 * ClassCastException only when clicked.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class SettingsClickAction implements Function0<Unit> {
  public final int action;

  public final Object target;

  public final Object payload;

  public SettingsClickAction(Object target, Object payload, int action) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public Unit invoke() {
    switch(action) {
      // Code 0 launches, in the CoroutineScope target, a refresh of the ProfilesViewModel payload
      // (RefreshProfilesAction).
      case 0: {
        RefreshProfilesAction block = new RefreshProfilesAction((ProfilesViewModel)payload);
        BuildersKt.launch((CoroutineScope)target, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> block.invoke(continuation));
        return Unit.INSTANCE;
      }
      case 1: {
        ((Function1)target).invoke((String)payload);
        return Unit.INSTANCE;
      }
      // Any code other than 0 or 1 sets the Boolean payload state to false before calling logout
      // on the SettingsViewModel target.
      default: {
        ((MutableState)payload).setValue(Boolean.FALSE);
        ((SettingsViewModel)target).logout();
        return Unit.INSTANCE;
      }
    }
  }
}
