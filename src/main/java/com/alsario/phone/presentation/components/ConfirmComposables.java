/*
 * Builds the title, body and button content lambdas for a confirm layout once at class load, each
 * around a singleton content object.
 */
package com.alsario.phone.presentation.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ConfirmComposables {
    public static final ComposableLambda confirmBody;
    public static final ComposableLambda confirmButtons;
    public static final ComposableLambda confirmTitle;
    static {
        // confirmTitle is the label that ComposeContentLambda kind 0 places inside its TextButton.
        confirmTitle = ComposableLambdaKt.composableLambdaInstance(1935101236, false, ChannelListComposablesKt.INSTANCE);
        confirmBody = ComposableLambdaKt.composableLambdaInstance(90653903, false, ChannelListState.INSTANCE);
        confirmButtons = ComposableLambdaKt.composableLambdaInstance(-316578338, false, ConfirmButtonsContent.INSTANCE);
    }
}
