/*
 * Exposes the view model's channel reload as a no-argument function.
 */
package com.alsario.phone.presentation.screens.livetv

internal class ChannelsReloader(
    private val viewModel: LiveTVViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.loadChannels() } }
