/*
 * Holds fifteen static ComposableLambda objects, each wrapping a stateless Function2 singleton
 * under a fixed integer key with tracking off (the false argument). They are built once when the
 * class initializes and are then shared by every composition that reads them, so recomposition
 * never allocates new lambda objects.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons of LoginScreen.kt. */
public abstract class LoginScreenComposables {
  /**
   * Each key must stay unique within this set, because the runtime uses it to identify the
   * lambda's group.
   */
  public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1192335274, false, DateFormatter.INSTANCE);
  public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-970423593, false, LoginTitleLambda.INSTANCE);
  /**
   * Key -748511912 is the same one LoginPersonIconLambda passes to traceEventStart. Change both
   * together to keep traces matching this wrapper.
   */
  public static final ComposableLambda personIconLambda = ComposableLambdaKt.composableLambdaInstance(-748511912, false, LoginPersonIconLambda.INSTANCE);
  public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-2069753921, false, CategoryIcons.INSTANCE);
  public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(733974016, false, ErrorIconLambda.INSTANCE);
  /**
   * Key -757265343 matches the trace key inside LoginLockIconLambda, so the two must change in
   * step.
   */
  public static final ComposableLambda lockIconLambda = ComposableLambdaKt.composableLambdaInstance(-757265343, false, LoginLockIconLambda.INSTANCE);
  public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-1396685393, false, ProfileUiState.INSTANCE);
  public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1912239790, false, SettingsPlaceholder.INSTANCE);
  public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-1466925960, false, SettingsSectionLambda.INSTANCE);
  public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(1159008984, false, ContentCard.INSTANCE);
  public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-710511276, false, ErrorViewUpdate.INSTANCE);
  /**
   * This entry and the next wrap two named fields of FormLambdas rather than an INSTANCE
   * singleton.
   */
  public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(1167866531, false, FormLambdas.primary);
  public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(1553728933, false, FormLambdas.secondary);
  public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-2057233073, false, LibraryUiState.INSTANCE);
  /**
   * The list ends here, so only fields lambda1 to lambda15 exist, with two of them renamed for
   * their icons.
   */
  public static final ComposableLambda lambda15 = ComposableLambdaKt.composableLambdaInstance(-1622532860, false, LibraryViewModelCompanion.INSTANCE);
}
