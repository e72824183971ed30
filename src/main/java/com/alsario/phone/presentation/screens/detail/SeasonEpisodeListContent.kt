/*
 * Stacks one EpisodeCard (the series page's) per episode in a column spaced 12 dp apart, and each card's click hands
 * that episode to onSelect.
 */
package com.alsario.phone.presentation.screens.detail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.presentation.screens.series.EpisodeCard

class SeasonEpisodeListContent(
    private val episodes: List<Episode>,
    private val onSelect: (Episode) -> Unit,
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // Cards keep list order, and an empty list leaves the Column empty.
            for (episode in episodes) {
                EpisodeCard(episode = episode, onClick = { onSelect(episode) })
            }
        }
    }
}
