/*
 * Holds four static ComposableLambda wrappers, created once at class initialization with tracking
 * off. Each wraps a singleton Function2 under its own fixed key.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons. */
public abstract class AuthComposables {
  /**
   * Each key must be unique and stable, because the runtime uses it to identify this lambda's
   * group.
   */
  public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1251271282, false, ContentItemClickAction.INSTANCE);
  public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1515918772, false, ContentRowSection.INSTANCE);
  public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(992062887, false, DetailUiState.INSTANCE);
  public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1449163914, false, HomeViewModelCompanion.INSTANCE);
}
