/*
 * Zero-argument callback that forwards to the view model's toggleDescriptionExpanded.
 */
package com.alsario.phone.presentation.screens.detail

internal class DetailToggleDescriptionAction(private val receiver: DetailViewModel) : Function0<Unit> {
    override fun invoke() { receiver.toggleDescriptionExpanded() }
}
