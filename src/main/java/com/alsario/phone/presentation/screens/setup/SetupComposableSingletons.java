/*
 * Holds six ComposableLambda wrappers, created once when the class is initialized. Composables
 * that use them get the same instance on every recomposition instead of allocating a new lambda.
 * Each wraps one stateless content singleton under its own key.
 */
package com.alsario.phone.presentation.screens.setup;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

// Shared composable lambda instances used by the setup wizard screen.
public abstract class SetupComposableSingletons {
    /**
     * The second argument is the tracked flag, passed as false for all six wrappers.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-782164569, false, Lambda1Content.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1260925437, false, Lambda2Content.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(562397544, false, Lambda3Content.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1408926402, false, Lambda4Content.INSTANCE);
    /**
     * lambda5 wraps SkipButtonContent, while the others wrap the numbered content classes.
     */
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-487285493, false, SkipButtonContent.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-1511568978, false, Lambda6Content.INSTANCE);
}
