/*
 * Saves progress on backgrounding by calling savePlaybackProgress with the captured position and
 * duration.
 */
package com.alsario.phone.presentation.screens.player

internal suspend fun PlayerViewModel.saveProgressOnBackground(
    position: Long,
    duration: Long,
) = savePlaybackProgress(position, duration)
