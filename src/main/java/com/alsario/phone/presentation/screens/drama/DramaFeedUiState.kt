/*
 * Holds everything the drama feed screen draws: loading and error status, title, the episode list,
 * buffering, and optional connection-limit, notice and purchase states.
 */
package com.alsario.phone.presentation.screens.drama

import com.alsario.phone.domain.model.Episode
import app.player.ConnectionLimitState
import app.player.PlaybackNotice
import app.player.PurchaseRequired

data class DramaFeedUiState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val dramaTitle: String = "",
    val episodes: List<Episode> = emptyList(),
    val currentIndex: Int = 0,
    val isBuffering: Boolean = false,
    val connectionLimit: ConnectionLimitState? = null,
    val playbackNotice: PlaybackNotice? = null,
    val purchaseRequired: PurchaseRequired? = null,
)
