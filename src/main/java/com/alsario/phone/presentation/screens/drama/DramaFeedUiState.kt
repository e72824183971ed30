/*
 * Holds everything the drama feed screen draws: loading and error status, title, the episode list,
 * buffering, and optional connection-limit, notice and purchase states.
 */
package com.alsario.phone.presentation.screens.drama

import com.alsario.phone.domain.model.Episode
import app.player.ConnectionLimitState2
import app.player.PlaybackNotice
import app.player.PurchaseRequiredState

data class DramaFeedUiState(
    val isLoading: Boolean,
    val error: String?,
    val dramaTitle: String,
    val episodes: List<Episode>,
    val currentIndex: Int,
    val isBuffering: Boolean,
    val connectionLimit: ConnectionLimitState2?,
    val playbackNotice: PlaybackNotice?,
    val purchaseRequired: PurchaseRequiredState?,
)
