/*
 * Loads the events list for a screen in two steps: it finds the library category named as events,
 * then fetches that category's content and publishes the outcome as state. Each call resets the
 * state to loading and ends in success, error or an empty success.
 */
package com.alsario.phone.presentation.screens.events

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.domain.repository.StremioApi
import timber.log.Timber

@HiltViewModel
class EventsViewModel @Inject constructor(
    private val contentRepository: StremioApi
) : ViewModel() {

    /**
     * Starts in Loading so observers show progress before the first load runs.
     */
    private val _uiState = MutableStateFlow(EventsUiState(Result.Loading))
    val uiState: StateFlow<EventsUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null

    fun loadEvents() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(events = Result.Loading) }

            try {
                // The events category may be named in English or Spanish
                val eventsCategory = when (val result = contentRepository.fetchLibrary()) {
                    is Result.Success -> result.data.find {
                        it.name.equals("Events", ignoreCase = true) ||
                        it.name.equals("Event", ignoreCase = true) ||
                        it.name.equals("Eventos", ignoreCase = true)
                    }
                    is Result.Error -> {
                        _uiState.update { it.copy(events = Result.Error(result.exception)) }
                        return@launch
                    }
                    else -> null
                }?.id

                // A library result that is neither success nor error also ends here, because it
                // maps to null, so it shows as an empty list.
                if (eventsCategory == null) {
                    Timber.w("EventsViewModel: Events category not found")
                    _uiState.update { it.copy(events = Result.Success(emptyList())) }
                    return@launch
                }

                // Requests page 1 with up to 500 items, so only that many events are ever loaded.
                val result = contentRepository.getCategoryContent(eventsCategory, 1, 500)
                when (result) {
                    is Result.Success -> {
                        val items = result.data.content
                        Timber.d("EventsViewModel: Loaded ${items.size} events")
                        _uiState.update { it.copy(events = Result.Success(items)) }
                    }
                    is Result.Error -> {
                        _uiState.update { it.copy(events = Result.Error(result.exception)) }
                    }
                    else -> {
                        // Any other result, such as a loading value, is shown as an empty list.
                        _uiState.update { it.copy(events = Result.Success(emptyList())) }
                    }
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Exceptions from either call become an error state instead of escaping the
                // coroutine.
                Timber.e(e, "EventsViewModel: Failed to load events")
                _uiState.update { it.copy(events = Result.Error(e)) }
            }
        }
    }

    /**
     * Each call cancels any load still running and starts a new one.
     */
    fun refresh() {
        loadEvents()
    }
}
