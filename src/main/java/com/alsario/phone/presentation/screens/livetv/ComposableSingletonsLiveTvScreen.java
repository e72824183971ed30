package com.alsario.phone.presentation.screens.livetv;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Cached composable lambdas of LiveTVScreen.kt.
 */
public abstract class ComposableSingletonsLiveTvScreen {

    /**
     * Cached ComposableLambda backed by LiveTvTopBarSlot.
     */
    public static final ComposableLambda TOP_BAR_SLOT =
            ComposableLambdaKt.composableLambdaInstance(
                    -5839990,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvTopBarSlot.INSTANCE
            );

    /**
     * Cached ComposableLambda for the calendar month icon.
     */
    public static final ComposableLambda CALENDAR_MONTH_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    -1981681433,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvCalendarIcon.INSTANCE
            );

    /**
     * Cached ComposableLambda backed by LiveTvSlot3.
     */
    public static final ComposableLambda SLOT_3_CONTENT =
            ComposableLambdaKt.composableLambdaInstance(
                    920049331,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvSlot3.INSTANCE
            );

    /**
     * Cached ComposableLambda for the play arrow icon.
     */
    public static final ComposableLambda PLAY_ARROW_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    511967440,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvPlayIcon.INSTANCE
            );

    /**
     * Cached ComposableLambda for the clear icon.
     */
    public static final ComposableLambda CLEAR_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    -371793590,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvClearIcon.INSTANCE
            );

    /**
     * Cached ComposableLambda backed by LiveTvSlot6.
     */
    public static final ComposableLambda SLOT_6_CONTENT =
            ComposableLambdaKt.composableLambdaInstance(
                    1060002511,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvSlot6.INSTANCE
            );

    /**
     * Cached ComposableLambda for the edit icon.
     */
    public static final ComposableLambda EDIT_ICON =
            ComposableLambdaKt.composableLambdaInstance(
                    -902558638,
                    false,
                    com.alsario.phone.presentation.screens.livetv.LiveTvEditIcon.INSTANCE
            );
}
