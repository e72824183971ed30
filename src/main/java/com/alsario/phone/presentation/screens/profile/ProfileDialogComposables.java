/*
 * Three composable singletons for the profile dialogs. Each wraps an INSTANCE that holds no state
 * under a fixed key and is created once when the class initializes.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ProfileDialogComposables {
  public static final ComposableLambda dialogLambdaA = ComposableLambdaKt.composableLambdaInstance(-1977062712, false, ProfileDeleteDialogComposable.INSTANCE);
  public static final ComposableLambda dialogLambdaB = ComposableLambdaKt.composableLambdaInstance(1628073094, false, ProfileRenameDialogComposable.INSTANCE);
  /**
   * Used as the label of the PIN text field in PinPromptFieldComposable.
   */
  public static final ComposableLambda dialogLambdaC = ComposableLambdaKt.composableLambdaInstance(758132838, false, ProfilePinDialogComposable.INSTANCE);
}
