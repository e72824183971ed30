/*
 * Keeps two composable lambdas as static singletons created at class load. Each wraps a stateless
 * lambda object under a fixed key with tracking off, so composition reuses the same instance.
 */
package com.alsario.phone.presentation.vpn;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class GateComposables {
    public static final ComposableLambda gateLambdaOne =
        ComposableLambdaKt.composableLambdaInstance(-2056586720, false,GateLambdaOne.INSTANCE);
    public static final ComposableLambda gateLambdaTwo =
        ComposableLambdaKt.composableLambdaInstance(-1959381468, false,GateLambdaTwo.INSTANCE);
}
