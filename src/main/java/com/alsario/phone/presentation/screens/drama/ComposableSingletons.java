/*
 * Holds lambda1, which wraps BackIconLambda.INSTANCE as a ComposableLambda under key -553427918,
 * the same key that body traces with.
 */
package com.alsario.phone.presentation.screens.drama;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-553427918, false, BackIconLambda.INSTANCE);
}
