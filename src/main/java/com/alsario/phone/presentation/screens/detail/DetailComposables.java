/*
 * Holds seven shared composable lambda wrappers for the detail screen, each built once at class
 * load by wrapping a stateless INSTANCE under a fixed integer key. Because the fields are static
 * finals, every use shares the same wrapper objects.
 */
package com.alsario.phone.presentation.screens.detail;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class DetailComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1480825693, false, ReportIssueIcon.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1088195761, false, DetailBackIcon.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(699408093, false, WatchNowButtonContent.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(980798468, false, StartOverButtonContent.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(13310170, false, LoadingBoxContent.INSTANCE);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-212422461, false, NoEpisodesContent.INSTANCE);
    /**
     * This key matches the one DefaultStreamLabel passes to traceEventStart, so the wrapper and
     * the trace refer to the same group. The false argument creates every wrapper here untracked.
     */
    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(1171884873, false, DefaultStreamLabel.INSTANCE);
}
