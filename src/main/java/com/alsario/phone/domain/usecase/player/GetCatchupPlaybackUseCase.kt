/*
 * Holds the repository that serves catch-up playback. The player reads [repository] and makes the
 * catch-up call on it directly, so the use case has no operation of its own.
 */
package com.alsario.phone.domain.usecase.player

import app.domain.repository.ContentRepository

/** Gives the player access to the repository that resolves catch-up streams. */
class GetCatchupPlaybackUseCase(
    val repository: ContentRepository
)
