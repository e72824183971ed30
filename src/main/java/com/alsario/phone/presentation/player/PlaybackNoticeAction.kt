/*
 * The one button a playback notice offers, which PlaybackNoticeMapper picks for each refusal and
 * PlaybackNoticeDialogContent acts on.
 */
package com.alsario.phone.presentation.player

/** Action behind the button of a playback notice. */
enum class PlaybackNoticeAction {
    /** Just close the notice. */
    CLOSE,

    /** Start the content again. */
    PLAY_AGAIN,

    /** Open the plans (packages) screen. */
    SEE_PLANS,

    /** Sign in again. */
    SIGN_IN,
}
