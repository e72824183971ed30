/*
 * Exposes the title and back-icon lambdas as static composable lambdas, built once at class load
 * with the same keys their own trace calls use, so every screen that uses them shares one
 * instance.
 */
package com.alsario.phone.presentation.screens.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DeviceSelectionComposables {
    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(
            -1727977031, false, DeviceTitleLambda.instance);

    public static final ComposableLambda backIconContent = ComposableLambdaKt.composableLambdaInstance(
            -1375749288, false, BackIconLambda.instance);
}
