/*
 * Zero-argument callback that forwards to the view model's loadContentDetails.
 */
package com.alsario.phone.presentation.screens.detail

internal class DetailLoadContentAction(private val receiver: DetailViewModel) : Function0<Unit> {
    override fun invoke() { receiver.loadContentDetails() }
}
