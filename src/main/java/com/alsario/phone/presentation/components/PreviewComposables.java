/*
 * Holds three composable lambdas built once at class load, each wrapping a singleton content
 * object under a fixed key.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewComposables {
    /**
     * All callers share these instances. Each key identifies its lambda's group, so the keys must
     * stay distinct.
     */
    public static final ComposableLambda bodyPreview = ComposableLambdaKt.composableLambdaInstance(-1990680948, false, ChannelClickAction.INSTANCE);
    public static final ComposableLambda footerPreview = ComposableLambdaKt.composableLambdaInstance(-1203769313, false, ApplicationComponent.INSTANCE);
    public static final ComposableLambda headerPreview = ComposableLambdaKt.composableLambdaInstance(-2101696122, false, HeaderPreviewContent.INSTANCE);
}
