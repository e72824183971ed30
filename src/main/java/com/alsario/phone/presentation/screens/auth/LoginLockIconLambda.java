/*
 * Draws the filled Material lock icon, cyan-tinted through ThemeColors.getCyanState() and without
 * a content description, as a (Composer, changed) Compose lambda body.
 * LoginScreenComposables.lockIconLambda wraps INSTANCE using key -757265343, which matches the
 * trace key used below.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.filled.LockKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.alsario.phone.presentation.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LoginLockIconLambda implements Function2 {

  /**
   * The lambda captures nothing, so a single shared instance is enough.
   */
  public static final LoginLockIconLambda INSTANCE = new LoginLockIconLambda();

  @Override
  public final Object invoke(Object composer, Object changed) {
    final Composer c = (Composer) composer;
    final int flags = ((Number) changed).intValue();
    // The icon is drawn unless the low two bits of the flags are exactly 2 and the composer is
    // skipping. For example, flags 2 while skipping reaches skipToGroupEnd, and flags 0 always
    // draws.
    if ((flags & 3) != 2 || !c.getSkipping()) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(
            -757265343,
            flags,
            -1,
            "com.alsario.phone.presentation.screens.auth.ComposableSingletons$LoginScreenKt.lambda-6.<anonymous> (LoginScreen.kt:321)");
      }
      IconKt.Icon_ww6aTOc(
          LockKt.getLock(Icons.INSTANCE.getDefault()),
          /* contentDescription= */ null,
          /* modifier= */ null,
          /* tint= */ ThemeColors.getCyanState(),
          c,
          48,
          4);
      // This mirrors the guard on traceEventStart, so every trace start gets its end.
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      c.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
