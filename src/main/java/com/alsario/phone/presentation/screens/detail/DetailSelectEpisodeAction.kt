/*
 * Callback that takes an Episode and passes it unchanged to the view model's selectEpisode.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.domain.model.Episode

internal class DetailSelectEpisodeAction(private val receiver: DetailViewModel) : Function1<Episode, Unit> {
    override fun invoke(episode: Episode) { receiver.selectEpisode(episode) }
}
