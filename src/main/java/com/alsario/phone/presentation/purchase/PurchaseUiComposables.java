/*
 * Holds seven ComposableLambda singletons, each wrapping a Function2 instance under a fixed
 * integer key with the tracked flag false. Because the fields are static final, all seven are
 * built together the first time this class is initialised.
 */
package com.alsario.phone.presentation.purchase;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PurchaseUiComposables {
    /**
     * lambdaOne and lambdaFour share the PurchaseUiLambdas class and differ only in the kind their
     * instance was created with.
     */
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(1632694685, false, PurchaseUiLambdas.lambdaOne);
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(350205118, false, TitlePurchaseCloseLabelLambda2.INSTANCE);
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-1104226535, false, PurchaseRequiredTitleLambda.INSTANCE);
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(2037160353, false, PurchaseUiLambdas.lambdaFour);
    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(1457149152, false, TitlePurchaseCloseLabelLambda5.INSTANCE);
    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(1967115087, false, TitlePurchaseCloseLabelLambda6.INSTANCE);
    public static final ComposableLambda lambdaSeven = ComposableLambdaKt.composableLambdaInstance(200849764, false, TitlePurchaseCheckoutLabelLambda7.INSTANCE);
}
