/*
 * Loads the kids group list once and then pages through the items of one opened group, publishing
 * everything through a single immutable state flow. load fills the group list. openGroup resets
 * paging and fetches page 1, loadMoreGroup advances the page and fetches the next one, and
 * closeGroup cancels any fetch in flight and clears the group. groupPage and groupJob are shared
 * by these calls, and only one page fetch runs at a time because every new fetch cancels the
 * previous one.
 */
package com.alsario.phone.presentation.screens.kids

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class KidsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val parityRepository: ParityRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(KidsUiState())
    val uiState: StateFlow<KidsUiState> = _uiState.asStateFlow()

    /**
     * One-based number of the last page requested for the open group; stepped back when a later
     * page fails.
     */
    private var groupPage = 1
    private var groupJob: Job? = null

    fun load(force: Boolean = false) {
        val state = _uiState.value
        // Without force, the call does nothing while loading or once loaded. Loaded is also set
        // after an error, so only force=true retries.
        if (!force && (state.loaded || state.isLoading)) return
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            when (val result = parityRepository.getKidsGroups()) {
                is Result.Success ->
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            loaded = true,
                            groups = result.data,
                            unavailable = false,
                        )
                    }
                is Result.Error -> {
                    // A failure leaves an empty list flagged unavailable, with the exception
                    // turned into a user message.
                    _uiState.update {
                        it.copy(
                            isLoading = false,
                            loaded = true,
                            groups = emptyList(),
                            error = with(NetworkErrorFormatter) { result.exception.toUserMessage(context) },
                            unavailable = true,
                        )
                    }
                }
                is Result.Loading -> Unit
            }
        }
    }

    fun openGroup(groupId: String) {
        // The page is reset before loadGroupPage reads it, and the old items are cleared so a
        // previous group's cards never merge into this one.
        groupPage = 1
        _uiState.update {
            it.copy(openGroup = groupId, groupItems = emptyList(), groupHasMore = false)
        }
        loadGroupPage()
    }

    fun closeGroup() {
        groupJob?.cancel()
        _uiState.update {
            it.copy(openGroup = null, groupItems = emptyList(), groupLoading = false)
        }
    }

    fun loadMoreGroup() {
        val state = _uiState.value
        // A new page is not requested while one is loading or after the last response reported no
        // more items.
        if (state.groupLoading || !state.groupHasMore) return
        groupPage += 1
        loadGroupPage()
    }

    private fun loadGroupPage() {
        val groupId = _uiState.value.openGroup ?: return
        // The page is captured now so the rollback on error checks the page this job asked for.
        val page = groupPage
        groupJob?.cancel()
        groupJob = viewModelScope.launch {
            _uiState.update { it.copy(groupLoading = true) }
            when (val result = parityRepository.getKidsGroup(groupId = groupId, page = page, perPage = 30)) {
                is Result.Success -> {
                    _uiState.update { current ->
                        current.copy(
                            groupItems = (current.groupItems + result.data.items).distinctBy { it.id },
                            groupLoading = false,
                            groupHasMore = result.data.hasMore,
                        )
                    }
                }
                is Result.Error -> {
                    // Undoes the increment from loadMoreGroup so a retry asks for the same page.
                    // Page 1 is never decremented, so groupPage stays at least 1.
                    if (page > 1) groupPage -= 1
                    _uiState.update { it.copy(groupLoading = false) }
                }
                is Result.Loading -> Unit
            }
        }
    }
}
