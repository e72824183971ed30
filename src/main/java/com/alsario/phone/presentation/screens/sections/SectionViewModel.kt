/*
 * Keeps the section screen's state in a StateFlow and loads a section layout from ParityRepository
 * in viewModelScope. Each load records the section, cancels any earlier request, then moves the
 * state from loading to either a layout or an error message. Refresh repeats the last section with
 * force.
 */
package com.alsario.phone.presentation.screens.sections

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class SectionViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val parityRepository: ParityRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(SectionUiState(false, null, false, null))
    val uiState: StateFlow<SectionUiState> = _uiState.asStateFlow()

    private var loadJob: Job? = null
    private var section: String? = null

    fun load(section: String, force: Boolean = false) {
        // Skips a repeat request for the same section that already has a layout or is loading, so
        // calling load("movies") twice in a row launches one request unless force is set.
        if (!force && this.section == section && (_uiState.value.layout != null || _uiState.value.isLoading)) return
        this.section = section
        // Cancelling the earlier job stops an older, slower response from overwriting the newer
        // section's state.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, errorMessage = null) }
            when (val result = parityRepository.getSection(section)) {
                is Result.Success -> _uiState.update {
                    it.copy(isLoading = false, layout = result.data, unavailable = false, errorMessage = null)
                }
                is Result.Error -> _uiState.update {
                    // A failure drops any previous layout and marks the section unavailable, so
                    // the screen shows the retry message.
                    it.copy(
                        isLoading = false,
                        layout = null,
                        unavailable = true,
                        errorMessage = NetworkErrorFormatter.toUserMessage(context, result.exception),
                    )
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun refresh() {
        // Does nothing until load has been called at least once.
        val current = section ?: return
        load(current, force = true)
    }
}
