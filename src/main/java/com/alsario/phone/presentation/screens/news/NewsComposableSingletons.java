/*
 * Holds the news screen's shared composable lambdas, built once when the class initializes.
 * backIcon's key matches the one BackIconComposable reports to tracing.
 */
package com.alsario.phone.presentation.screens.news;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class NewsComposableSingletons {
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(115331953, false, BackIconComposable.INSTANCE);
    public static final ComposableLambda spacerItem = ComposableLambdaKt.composableLambdaInstance(-1733004469, false, NewsSpacerItem.INSTANCE);
}
