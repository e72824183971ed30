package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Cached composable lambdas of EPGScreen.kt.
 */
public abstract class ComposableSingletonsEpgScreen {

    /**
     * Cached ComposableLambda for the back arrow icon.
     */
    public static final ComposableLambda ARROW_BACK_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    -244931808,
                    false,
                    com.alsario.phone.presentation.screens.livetv.BackIconComposable.INSTANCE
            );

    /**
     * Cached ComposableLambda for the "change date" calendar icon.
     */
    public static final ComposableLambda CALENDAR_TODAY_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    -987899753,
                    false,
                    com.alsario.phone.presentation.screens.livetv.EpgChangeDateIcon.INSTANCE
            );

    /**
     * Cached ComposableLambda for the play arrow icon.
     */
    public static final ComposableLambda PLAY_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    2071583540,
                    false,
                    com.alsario.phone.presentation.screens.livetv.EpgPlayIcon.INSTANCE
            );

    /**
     * Cached ComposableLambda backed by ReplayButtonContent.
     */
    public static final ComposableLambda REPLAY_BUTTON_CONTENT =
            ComposableLambdaKt.composableLambdaInstance(
                    -1873951627,
                    false,
                    com.alsario.phone.presentation.screens.livetv.ReplayButtonContent.INSTANCE
            );

    /**
     * Cached ComposableLambda backed by PlayLiveButtonContent.
     */
    public static final ComposableLambda PLAY_LIVE_BUTTON_CONTENT =
            ComposableLambdaKt.composableLambdaInstance(
                    -1308072201,
                    false,
                    com.alsario.phone.presentation.screens.livetv.PlayLiveButtonContent.INSTANCE
            );

    /**
     * Cached ComposableLambda backed by WatchNowButtonContent.
     */
    public static final ComposableLambda WATCH_NOW_BUTTON_CONTENT =
            ComposableLambdaKt.composableLambdaInstance(
                    -1460807426,
                    false,
                    com.alsario.phone.presentation.screens.livetv.WatchNowButtonContent.INSTANCE
            );
}
