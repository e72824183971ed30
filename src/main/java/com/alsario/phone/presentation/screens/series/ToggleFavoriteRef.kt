/*
 * Exposes the view model's toggleFavorite as a no-argument callback, one call per invoke.
 */
package com.alsario.phone.presentation.screens.series

internal class ToggleFavoriteRef(
    private val receiver: SeriesDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.toggleFavorite()
    }
}
