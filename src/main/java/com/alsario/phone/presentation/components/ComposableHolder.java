/*
 * Holds one composable lambda, created once at class load around the TrailerButtonLabel singleton.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda contentLambda;
    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(1061687549, false, TrailerButtonLabel.INSTANCE);
    }
}
