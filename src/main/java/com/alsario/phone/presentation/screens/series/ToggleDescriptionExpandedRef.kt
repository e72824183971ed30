/*
 * Exposes the view model's toggleDescriptionExpanded as a no-argument function, forwarding each
 * invoke.
 */
package com.alsario.phone.presentation.screens.series

internal class ToggleDescriptionExpandedRef(
    private val receiver: SeriesDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.toggleDescriptionExpanded()
    }
}
