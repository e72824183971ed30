/*
 * Holds the media screen's shared composable lambdas, each created once when the class initializes
 * and reused on every composition. Each integer is the lambda's key, and clearIcon's key matches
 * the one ClearIconComposable passes to tracing.
 */
package com.alsario.phone.presentation.screens.media;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class MediaComposableSingletons {
    public static final ComposableLambda clearIcon = ComposableLambdaKt.composableLambdaInstance(-1677855706, false, ClearIconComposable.INSTANCE);
    public static final ComposableLambda loadingItem = ComposableLambdaKt.composableLambdaInstance(-836814267, false, MediaLoadingItem.INSTANCE);
    public static final ComposableLambda bottomSpacerItem = ComposableLambdaKt.composableLambdaInstance(457421418, false, BottomSpacerItem.INSTANCE);
}
