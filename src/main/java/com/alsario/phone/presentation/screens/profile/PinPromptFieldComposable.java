/*
 * Composes the PIN entry field of the profile PIN prompt: an outlined, single-line text field
 * bound to a captured MutableState that holds the PIN string. Each keystroke goes through a
 * StateSetter remembered in the composition, which writes into that state and so recomposes the
 * field with the new text. ProfileDialogComposables.dialogLambdaC is supplied as the field's
 * label.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.input.KeyboardType;

import com.alsario.phone.presentation.components.StateSetter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PinPromptFieldComposable implements Function2 {
  public final MutableState pinState;
  public PinPromptFieldComposable(MutableState mutableState) {
    this.pinState = mutableState;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
    int changedFlags = ((Number) obj2).intValue();
    if ((changedFlags & 3) == 2 && composer.getSkipping()) {
      composer.skipToGroupEnd();
    } else {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(1230501184, changedFlags, -1, "com.alsario.phone.presentation.screens.profile.ProfilePinPrompt.<anonymous> (ProfileSelectionScreen.kt:206)");
      }
      MutableState pinState = this.pinState;
      // The state must hold a non-null String, or this cast or the text field fails.
      String pin = (String) pinState.getValue();
      // Numeric password keyboard for the PIN
      KeyboardOptions keyboardOptions = new KeyboardOptions(0, null, KeyboardType.Companion.getNumberPassword_PjHm6EE(), 0, null, null, null, 123, null);
      composer.startReplaceGroup(57708049);
      Object remembered = composer.rememberedValue();
      // The setter is remembered with no keys, so it is created on the first composition only. It
      // stays bound to the pinState captured then, even if a later instance of this lambda
      // captures a different state object.
      if (remembered == Composer.Companion.getEmpty()) {
        remembered = new StateSetter(pinState, 18);
        composer.updateRememberedValue(remembered);
      }
      Function1 onPinChange = (Function1) remembered;
      composer.endReplaceGroup();
      OutlinedTextFieldKt.OutlinedTextField(pin, onPinChange, null, false, false, null, ProfileDialogComposables.dialogLambdaC, null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, null, composer, 1572912, 12779520, 0, 8224700);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    }
    return Unit.INSTANCE;
  }
}
