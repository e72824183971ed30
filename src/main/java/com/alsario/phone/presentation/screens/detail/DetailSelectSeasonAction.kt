/*
 * Callback that takes a Season and passes it unchanged to the view model's selectSeason.
 */
package com.alsario.phone.presentation.screens.detail

import com.alsario.phone.domain.model.Season

internal class DetailSelectSeasonAction(private val receiver: DetailViewModel) : Function1<Season, Unit> {
    override fun invoke(season: Season) { receiver.selectSeason(season) }
}
