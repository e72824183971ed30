/*
 * Zero-argument callback that forwards to the view model's toggleFavorite.
 */
package com.alsario.phone.presentation.screens.detail

internal class DetailToggleFavoriteAction(private val receiver: DetailViewModel) : Function0<Unit> {
    override fun invoke() { receiver.toggleFavorite() }
}
