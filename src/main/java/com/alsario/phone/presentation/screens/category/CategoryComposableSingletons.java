/*
 * Holds one shared composable lambda per fixed piece of category-screen UI: back, search and clear
 * icons, the swipe-refresh indicator, a loading row, a bottom spacer, a card placeholder and the
 * search placeholder. Each lambda is built once when the class loads, with tracking off, and wraps
 * a stateless singleton body. Call sites read these static fields, so they reuse one instance
 * instead of creating a new lambda on every composition.
 */
package com.alsario.phone.presentation.screens.category;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CategoryComposableSingletons {

    /**
     * The first argument is the lambda's group key, and each field has a different one; the third
     * is the singleton that supplies the body.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1383848104, false, CategoryBackIcon.INSTANCE);

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1582954308, false, CategorySearchIcon.INSTANCE);

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1128513747, false, CategoryClearIcon.INSTANCE);

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-145895847, false, CategorySwipeRefreshLambda.INSTANCE);

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(558045888, false, LoadingIndicatorItem.INSTANCE);

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-365967685, false, BottomSpacerItem.INSTANCE);

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-1504310247, false, CardPlaceholderContent.instance);

    /**
     * This key is the same one that SearchPlaceholderLambda passes to its own trace call.
     */
    public static final ComposableLambda searchPlaceholder = ComposableLambdaKt.composableLambdaInstance(-403032127, false, SearchPlaceholderLambda.INSTANCE);
}
