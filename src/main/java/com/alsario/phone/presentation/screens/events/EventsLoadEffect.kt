/*
 * Runs the events screen's loading step as a suspend effect body by calling loadEvents on the
 * given view model.
 */
package com.alsario.phone.presentation.screens.events

import kotlinx.coroutines.CoroutineScope

/** Effect body that loads the events when the screen enters composition. */
internal class EventsLoadEffect(
    val viewModel: EventsViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.loadEvents()
    }
}
