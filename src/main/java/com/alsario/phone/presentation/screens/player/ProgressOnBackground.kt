/*
 * Saves progress on backgrounding by calling savePlaybackProgress with allowSendAnon set to true.
 */
package com.alsario.phone.presentation.screens.player

internal suspend fun PlayerViewModel.saveProgressOnBackground(
    position: Long,
    duration: Long,
) = savePlaybackProgress(position, duration, allowSendAnon = true)
