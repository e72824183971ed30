/*
 * Holds static composable lambdas for the channel-lists screen. They are created once when the
 * class loads and are shared by every composition. Each field wraps a singleton INSTANCE through
 * composableLambdaInstance under a fixed key, and the false argument turns off change tracking for
 * that lambda.
 */
package com.alsario.phone.presentation.screens.channellists;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ChannelListsComposableSingletons {
    /**
     * Each field reads only its own INSTANCE, so the order in which the fields initialise has no
     * effect on their values.
     */
    public static final ComposableLambda categorySearchIcon = ComposableLambdaKt.composableLambdaInstance(-583315180, false, RenameIcon.INSTANCE);
    public static final ComposableLambda lambda0 = ComposableLambdaKt.composableLambdaInstance(-588625927, false, ChannelListsBackIcon.INSTANCE);
    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-384307239, false, IssueReportTarget.INSTANCE);
    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(-1850737735, false, ContentTypeMappings.INSTANCE);
    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(-344742715, false, CategoryUiState.INSTANCE);
    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(2088369694, false, DateFormatter.INSTANCE);
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(-1364329299, false, ContentCard.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-287521121, false, ChannelListsClearIcon.INSTANCE);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(799438429, false, LibraryUiState.INSTANCE);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(518369592, false, LibraryViewModelCompanion.INSTANCE);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-118975892, false, DeleteIcon.INSTANCE);
    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(226961819, false, VpnUiState.INSTANCE);
    /**
     * Keys 2021871481, 42055106 and -721441286 here are the same numbers that
     * ChannelListMoveDownIcon, ChannelListMoveUpIcon and ChannelListRemoveIcon pass to
     * traceEventStart.
     */
    public static final ComposableLambda moveDownIcon = ComposableLambdaKt.composableLambdaInstance(2021871481, false, ChannelListMoveDownIcon.INSTANCE);
    public static final ComposableLambda moveUpIcon = ComposableLambdaKt.composableLambdaInstance(42055106, false, ChannelListMoveUpIcon.INSTANCE);
    public static final ComposableLambda removeIcon = ComposableLambdaKt.composableLambdaInstance(-721441286, false, ChannelListRemoveIcon.INSTANCE);
}
