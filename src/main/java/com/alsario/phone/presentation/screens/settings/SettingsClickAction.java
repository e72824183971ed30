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
      // Code 0 builds a block bound to the ProfilesViewModel payload and hands it, with the
      // CoroutineScope target, to BuildersKt.launch.
      case 0: {
        SettingsScreenKt$ProfilesManagementSection$1$1$1$3$1$1 block = new SettingsScreenKt$ProfilesManagementSection$1$1$1$3$1$1((ProfilesViewModel)payload, null);
        BuildersKt.launch$default((CoroutineScope)target, null, null, block, 3, null);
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
