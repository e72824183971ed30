/*
 * Holds composable lambdas created once at class initialization, each binding a fixed integer key
 * to a content singleton so every caller shares the same instance.
 */
package app.player;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Cached composable lambda singletons.
 */
public abstract class PlayerComposables {
    /**
     * All six are created with the tracked argument false, and each uses its own distinct key
     * constant.
     */
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-187940391, false, LoadingContent.INSTANCE);
    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(-456786946, false, TryAgainButtonContent.INSTANCE);
    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(1361314087, false, CloseButtonContent.INSTANCE);
    public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(748238494, false, ContentBody.INSTANCE);
    public static final ComposableLambda controlsLambda = ComposableLambdaKt.composableLambdaInstance(263293245, false, ControlsContent.INSTANCE);
    public static final ComposableLambda overlayLambda = ComposableLambdaKt.composableLambdaInstance(-1356148086, false, CloseDialogButtonContent.INSTANCE);
}
