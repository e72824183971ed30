/*
 * Exposes the view model's selectSeason as a one-argument function, passing the given Season
 * straight through.
 */
package com.alsario.phone.presentation.screens.series

import com.alsario.phone.domain.model.Season

internal class SelectSeasonRef(
    private val receiver: SeriesDetailViewModel
) : Function1<Season, Unit> {
    override fun invoke(season: Season) {
        receiver.selectSeason(season)
    }
}
