/*
 * Holds one ComposableLambda per fixed piece of the library screen. Each is made by
 * composableLambdaInstance from a singleton INSTANCE and keyed by the same integer that singleton
 * passes to traceEventStart, so callers reuse one object instead of allocating a new one.
 */
package com.alsario.phone.presentation.screens.library;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable lambda singletons used by the library screen. */
public abstract class LibraryScreenLambdas {
    /**
     * All eleven fields are set during class initialisation, so touching any one of them creates
     * every wrapper. The false argument builds each lambda untracked.
     */
    public static final ComposableLambda tabLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1307692317, false, TabLabelLambda.INSTANCE);
    public static final ComposableLambda listSpacerLambda = ComposableLambdaKt.composableLambdaInstance(1514833048, false, ListSpacerItem.INSTANCE);
    public static final ComposableLambda deleteIconLambda = ComposableLambdaKt.composableLambdaInstance(822878724, false, DeleteIconLambda.INSTANCE);
    public static final ComposableLambda listSpacerAltLambda = ComposableLambdaKt.composableLambdaInstance(-220103173, false, ListSpacerItemAlt.INSTANCE);
    /**
     * removeIconLambda and deleteIconLambda wrap classes with identical bodies. They stay separate
     * because their keys, -825759580 and 822878724, differ.
     */
    public static final ComposableLambda removeIconLambda = ComposableLambdaKt.composableLambdaInstance(-825759580, false, RemoveIconLambda.INSTANCE);
    public static final ComposableLambda removeButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(1385817152, false, RemoveButtonLabel.INSTANCE);
    public static final ComposableLambda dialogCancelLabelLambda = ComposableLambdaKt.composableLambdaInstance(-19374526, false, DialogCancelLabel.INSTANCE);
    public static final ComposableLambda removeHistoryTitleLambda = ComposableLambdaKt.composableLambdaInstance(-752452665, false, RemoveHistoryTitleLambda.INSTANCE);
    public static final ComposableLambda dialogRemoveLabelLambda = ComposableLambdaKt.composableLambdaInstance(-359848154, false, DialogRemoveLabel.INSTANCE);
    public static final ComposableLambda cancelButtonLabelLambda = ComposableLambdaKt.composableLambdaInstance(-1683027100, false, CancelButtonLabel.INSTANCE);
    /**
     * removeFavoriteTitleLambda and removeHistoryTitleLambda likewise draw the same kind of white
     * title, differing only in string resource and key.
     */
    public static final ComposableLambda removeFavoriteTitleLambda = ComposableLambdaKt.composableLambdaInstance(-2136282753, false, RemoveFavoriteTitleLambda.INSTANCE);

}
