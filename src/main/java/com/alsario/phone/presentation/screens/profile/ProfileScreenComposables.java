/*
 * Holds the profile screen's composable singletons. Each field wraps one INSTANCE that holds no
 * state in a ComposableLambda with a fixed key, created once when the class initializes and then
 * shared by every composition. Call sites pass these fields as slot content; for example, lambdaI
 * is the label of the PIN dialog's confirm button, and lambdaC and lambdaS wrap the refresh and
 * close icons.
 */
package com.alsario.phone.presentation.screens.profile;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * The class is abstract and has only static fields, so it is never instantiated.
 */
public abstract class ProfileScreenComposables {
  /**
   * Each wrapper is created with false for the tracked flag. The keys of lambdaC and lambdaS equal
   * those that RefreshIconComposable and CloseIconComposable pass to traceEventStart.
   */
  public static final ComposableLambda lambdaA = ComposableLambdaKt.composableLambdaInstance(844661257, false, ProfileHeaderComposable.INSTANCE);
  public static final ComposableLambda lambdaB = ComposableLambdaKt.composableLambdaInstance(400160692, false, ContinueWatchingItem.INSTANCE);
  public static final ComposableLambda lambdaC = ComposableLambdaKt.composableLambdaInstance(1020321092, false, RefreshIconComposable.INSTANCE);
  public static final ComposableLambda lambdaD = ComposableLambdaKt.composableLambdaInstance(2065610445, false, ProfileBadgeComposable.INSTANCE);
  public static final ComposableLambda lambdaE = ComposableLambdaKt.composableLambdaInstance(1265579412, false, DeleteTextButtonContent.INSTANCE);
  public static final ComposableLambda lambdaF = ComposableLambdaKt.composableLambdaInstance(2127855975, false, ProfileDetailComposable.INSTANCE);
  public static final ComposableLambda lambdaG = ComposableLambdaKt.composableLambdaInstance(-824135499, false, ProfileAccountComposable.INSTANCE);
  public static final ComposableLambda lambdaH = ComposableLambdaKt.composableLambdaInstance(-1164602146, false, ProfileBannerComposable.INSTANCE);
  /**
   * Used as the label content of the confirm TextButton in ProfileComposeLambda's PIN dialog
   * branch.
   */
  public static final ComposableLambda lambdaI = ComposableLambdaKt.composableLambdaInstance(2143900927, false, ProfileToolbarComposable.INSTANCE);
  public static final ComposableLambda lambdaJ = ComposableLambdaKt.composableLambdaInstance(-1745508315, false, ClearPinLabel.INSTANCE);
  public static final ComposableLambda lambdaK = ComposableLambdaKt.composableLambdaInstance(-1835824615, false, ProfileTabsComposable.INSTANCE);
  public static final ComposableLambda lambdaL = ComposableLambdaKt.composableLambdaInstance(-1280330280, false, ProfileAvatarComposable.INSTANCE);
  public static final ComposableLambda lambdaM = ComposableLambdaKt.composableLambdaInstance(-2030315289, false, ProfileNameComposable.INSTANCE);
  public static final ComposableLambda lambdaN = ComposableLambdaKt.composableLambdaInstance(-1847600468, false, ProfileSettingsComposable.INSTANCE);
  public static final ComposableLambda lambdaO = ComposableLambdaKt.composableLambdaInstance(-597326726, false, ProfileEmptyComposable.INSTANCE);
  public static final ComposableLambda lambdaP = ComposableLambdaKt.composableLambdaInstance(-98769924, false, ProfileGridComposable.INSTANCE);
  public static final ComposableLambda lambdaQ = ComposableLambdaKt.composableLambdaInstance(-2013552831, false, ProfileEditComposable.INSTANCE);
  public static final ComposableLambda lambdaR = ComposableLambdaKt.composableLambdaInstance(1919652242, false, ProfileFooterComposable.INSTANCE);
  /**
   * Static fields initialize in declaration order, so every wrapped INSTANCE listed here is read
   * when this class first loads.
   */
  public static final ComposableLambda lambdaS = ComposableLambdaKt.composableLambdaInstance(408313449, false, CloseIconComposable.INSTANCE);
}
