/*
 * Immutable events screen state: the outcome of the last events load as one Result, so the screen
 * branches on loading, the loaded items or the error.
 */
package com.alsario.phone.presentation.screens.events

import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.Result

data class EventsUiState(
    /** Loading, the events of the events category, or the failure. */
    val events: Result<List<ContentItem>>
)
