/*
 * Holds the search screen's stateless composable bodies as static ComposableLambda singletons.
 * Each one is created once with composableLambdaInstance from a shared INSTANCE object. The
 * integer given with each lambda equals the key that lambda's body passes to traceEventStart, so
 * the two must be changed together.
 */
package com.alsario.phone.presentation.screens.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UnifiedSearchComposables {
    public static final ComposableLambda BackIconLambdaField = ComposableLambdaKt.composableLambdaInstance(-1042520257, false, BackIconLambda.INSTANCE);

    public static final ComposableLambda ClearIconLambdaField = ComposableLambdaKt.composableLambdaInstance(-1722718052, false, ClearIconLambda.INSTANCE);

    public static final ComposableLambda SearchPlaceholderLambdaField = ComposableLambdaKt.composableLambdaInstance(-276576029, false, SearchPlaceholderLambda.INSTANCE);

    public static final ComposableLambda SearchIconLambdaField = ComposableLambdaKt.composableLambdaInstance(949089764, false, SearchIconLambda.INSTANCE);

    /**
     * ChannelSelectLambda and FallbackLambda are wrapped in the same way as the four icon and text
     * lambdas above.
     */
    public static final ComposableLambda ChannelSelectLambdaField = ComposableLambdaKt.composableLambdaInstance(-2058524757, false, ChannelSelectLambda.INSTANCE);

    public static final ComposableLambda FallbackLambdaField = ComposableLambdaKt.composableLambdaInstance(1946899737, false, FallbackLambda.INSTANCE);
}
