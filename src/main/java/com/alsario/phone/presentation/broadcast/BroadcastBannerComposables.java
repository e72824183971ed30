/*
 * Holds the dismiss-icon body as one ComposableLambda, created once when the class loads, so that
 * every banner shares it.
 */
package com.alsario.phone.presentation.broadcast;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class BroadcastBannerComposables {
    public static final ComposableLambda broadcastBannerLambda = ComposableLambdaKt.composableLambdaInstance(-1444372768, false, BroadcastDismissIconLambda.INSTANCE);
}
