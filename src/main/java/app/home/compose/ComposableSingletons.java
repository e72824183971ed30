/*
 * Holds three shared composable lambdas. Each is created once at class initialization from a
 * singleton body, with a fixed key and tracking turned off, so callers reuse the same instances.
 */
package app.home.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableSingletons {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(1308637583, false, ItemRenderer.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(-1115272634, false, ChannelSelectAction.INSTANCE);
    public static final ComposableLambda addIconLambda = ComposableLambdaKt.composableLambdaInstance(-1761947908, false, AddIconLambda.INSTANCE);
}
