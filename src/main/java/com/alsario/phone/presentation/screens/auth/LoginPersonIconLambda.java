/*
 * Draws the filled Material person icon, tinted with ThemeColors.getCyanState() and with no
 * content description, as a Compose lambda body taking (Composer, changed flags).
 * LoginScreenComposables.personIconLambda wraps the one shared INSTANCE under the same key,
 * -748511912, that is passed to traceEventStart here.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginPersonIconLambda implements Function2 {

  /**
   * The lambda keeps no state, so this one instance serves every composition.
   */
  public static final LoginPersonIconLambda INSTANCE = new LoginPersonIconLambda();

  @Override
  public final Object invoke(Object composer, Object changed) {
    final Composer c = (Composer) composer;
    final int flags = ((Number) changed).intValue();
    // The body is skipped only when the low two flag bits equal 2 and the composer allows
    // skipping. For example, flags 2 while skipping jumps to skipToGroupEnd, but flags 3 or a
    // non-skipping composer draws the icon.
    if ((flags & 3) != 2 || !c.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -748511912,
            flags,
            -1,
            "com.alsario.phone.presentation.screens.auth.ComposableSingletons$LoginScreenKt.lambda-3.<anonymous> (LoginScreen.kt:282)");
      }
      IconKt.Icon_ww6aTOc(
          PersonKt.getPerson(Icons.INSTANCE.getDefault()),
          /* contentDescription= */ null,
          /* modifier= */ null,
          /* tint= */ ThemeColors.getCyanState(),
          c,
          48,
          4);
      // This uses the same check as the start call, so trace start and end stay paired.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      c.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
