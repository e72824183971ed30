/*
 * Creates two ComposableLambda instances once, when the class loads, wrapping the skip labels of
 * AdsSkipLabelLambda1 and AdsSkipLabelLambda2 under fixed keys, so every use shares the same objects.
 */
package com.alsario.phone.presentation.ads;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda footerLambda;
    static {
        contentLambda = ComposableLambdaKt.composableLambdaInstance(-152063552, false, AdsSkipLabelLambda1.INSTANCE.getSkipLabel());
        footerLambda = ComposableLambdaKt.composableLambdaInstance(1799114956, false, AdsSkipLabelLambda2.INSTANCE.getSkipLabel());
    }
}
