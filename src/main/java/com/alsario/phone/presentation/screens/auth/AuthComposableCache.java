/*
 * Holds two static composable lambdas, built once at class load from ChannelListState.instance and
 * SecondaryAuthContent.instance with fixed keys and tracking off, so every caller shares the same
 * instance of each.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class AuthComposableCache {
    public static final ComposableLambda loginContent = ComposableLambdaKt.composableLambdaInstance(
            -959791748, false, ChannelListState.instance);
    public static final ComposableLambda secondaryContent = ComposableLambdaKt.composableLambdaInstance(
            1330915755, false, SecondaryAuthContent.instance);
}
