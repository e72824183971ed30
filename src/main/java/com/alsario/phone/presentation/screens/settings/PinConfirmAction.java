/*
 * Confirm-button handler for a PIN dialog with two modes, chosen when it is built. With
 * singleInput it submits only the first field's text through onSingleSubmit. Otherwise it submits
 * both fields through the two-argument onPairSubmit. Field values are read from Compose state at
 * the moment the button is pressed.
 */
package com.alsario.phone.presentation.screens.settings;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PinConfirmAction implements Function0<Unit> {
  public final MutableState firstInputState;

  public final MutableState secondInputState;

  public final Function2 onPairSubmit;

  public final Function1<? super String, Unit> onSingleSubmit;

  public final boolean singleInput;

  public PinConfirmAction(boolean singleInput, Function1<? super String, Unit> onSingleSubmit,
      Function2 onPairSubmit, MutableState firstInputState,
      MutableState secondInputState) {
    this.singleInput = singleInput;
    this.onSingleSubmit = onSingleSubmit;
    this.onPairSubmit = onPairSubmit;
    this.firstInputState = firstInputState;
    this.secondInputState = secondInputState;
  }

  @Override
  public Unit invoke() {
    if (this.singleInput) {
      String firstInput = (String)this.firstInputState.getValue();
      this.onSingleSubmit.invoke(firstInput);
    } else {
      // Mind the order: the second field's value is passed as the first argument and the first
      // field's value as the second, so the receiving callback must expect them that way round.
      String secondInput = (String)this.secondInputState.getValue();
      String firstInput = (String)this.firstInputState.getValue();
      this.onPairSubmit.invoke(secondInput, firstInput);
    }

    return Unit.INSTANCE;
  }
}
