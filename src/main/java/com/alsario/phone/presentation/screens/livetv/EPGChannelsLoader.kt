/*
 * A suspend block, run with a coroutine scope as receiver, that asks LiveTVViewModel to load its
 * channels.
 */
package com.alsario.phone.presentation.screens.livetv

import kotlinx.coroutines.CoroutineScope

class EPGChannelsLoader(private val viewModel: LiveTVViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadChannels()
    }
}
