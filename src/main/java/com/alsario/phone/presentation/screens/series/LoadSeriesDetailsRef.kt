/*
 * Exposes the view model's loadSeriesDetails as a no-argument function value.
 */
package com.alsario.phone.presentation.screens.series

internal class LoadSeriesDetailsRef(
    private val receiver: SeriesDetailViewModel
) : Function0<Unit> {
    override fun invoke() {
        receiver.loadSeriesDetails()
    }
}
