/*
 * Holds the packages screen's ComposableLambda instances, each created once at class
 * initialisation around a stateless singleton. Keys -792432505 and -597220465 match the trace keys
 * reported by PackagesBackIcon and PackagesErrorIcon.
 */
package com.alsario.phone.presentation.screens.packages;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PackagesScreenLambdas {
    public static final ComposableLambda backIconLambda;
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda emptyStateLambda;
    public static final ComposableLambda errorIconLambda;
    public static final ComposableLambda footerLambda;
    public static final ComposableLambda listItemLambda;
    /**
     * This initialiser sits before the static block, so topBarLambda is assigned before the other
     * six.
     */
    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(1583973766, false, PackagesTopBar.INSTANCE);

    static {
        backIconLambda = ComposableLambdaKt.composableLambdaInstance(-792432505, false, PackagesBackIcon.INSTANCE);
        // PackagesHostContent passes this lambda to SnackbarHost as the content for each snackbar.
        contentLambda = ComposableLambdaKt.composableLambdaInstance(2119291801, false, PackagesSnackbarComposable.INSTANCE);
        emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(838453513, false, ItemRenderer.INSTANCE);
        listItemLambda = ComposableLambdaKt.composableLambdaInstance(-566738165, false, ChannelSelectAction.INSTANCE);
        errorIconLambda = ComposableLambdaKt.composableLambdaInstance(-597220465, false, PackagesErrorIcon.INSTANCE);
        footerLambda = ComposableLambdaKt.composableLambdaInstance(-1299816304, false, ApplicationComponent.INSTANCE);
    }
}
