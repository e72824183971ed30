/*
 * Holds one shared ComposableLambda that wraps BackIconLambda.INSTANCE under key 1217244469 and is
 * built once, at class initialization.
 */
package com.alsario.phone.presentation.screens.kids;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class KidsComposableHolder {

    public static final ComposableLambda backIconLambda = ComposableLambdaKt.composableLambdaInstance(1217244469, false, BackIconLambda.INSTANCE);
}
