/*
 * Holds the channel-lists screen state in one StateFlow and drives it from ParityRepository and
 * StremioApi calls. load checks entitlements before it fetches the lists, and closing a list runs
 * load again. Every mutation goes through mutate, which runs one at a time under isBusy and turns
 * a returned Throwable into the shown error. Each mutation patches state from the server's
 * response rather than refetching everything. Edits to the open list's channels pass through
 * applyDetail, which swaps in the returned detail, and allChannels is filled from fetchAddons the
 * first time a list is opened.
 */
package com.alsario.phone.presentation.screens.channellists

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.StremioApi
import app.error.NetworkErrorFormatter
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserChannelListDetail
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Custom channel lists: enumeration + create/rename/reorder/delete + per-list detail
 *  editing, all server-backed. */
@HiltViewModel
class ChannelListsViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val parityRepository: ParityRepository,
    private val contentRepository: StremioApi,
) : ViewModel() {

    /**
     * The screen starts out enabled and not loading, and init calls load at once, which sets
     * isLoading before any fetch.
     */
    private val _uiState = MutableStateFlow(
        ChannelListsUiState(
            isLoading = false,
            enabled = true,
            lists = emptyList(),
            openList = null,
            allChannels = emptyList(),
            isBusy = false,
            error = null,
        )
    )
    val uiState: StateFlow<ChannelListsUiState> = _uiState.asStateFlow()

    init {
        load()
    }

    fun load() {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true) }
            // When this returns false the lists are shown as unavailable.
            if (parityRepository.refreshEntitlements() != true) {
                _uiState.update { it.copy(isLoading = false, enabled = false) }
                return@launch
            }
            when (val result = parityRepository.getChannelLists()) {
                is Result.Success -> _uiState.update {
                    it.copy(isLoading = false, enabled = true, lists = result.data, error = null)
                }
                is Result.Error -> _uiState.update {
                    // On error only isLoading and the message change, so enabled and any earlier
                    // lists stay as they were.
                    it.copy(
                        isLoading = false,
                        error = with(NetworkErrorFormatter) { result.exception.toUserMessage(context) },
                    )
                }
                is Result.Loading -> {}
            }
        }
    }

    /**
     * A list mutation started while another is in flight is dropped. `isBusy` is set together
     * with a cleared `error` so a retry doesn't leave a stale message behind.
     */
    private fun mutate(block: suspend () -> kotlin.Throwable?) {
        // viewModelScope runs on Dispatchers.Main.immediate, so a call made on the main thread
        // sets isBusy before launch returns, and a second tap right away is dropped here.
        if (_uiState.value.isBusy) return
        viewModelScope.launch {
            _uiState.update { it.copy(isBusy = true, error = null) }
            // The block returns null on success or the Throwable to report, so error always
            // reflects the latest finished mutation.
            val error = block()
            _uiState.update {
                it.copy(
                    isBusy = false,
                    error = error?.let { with(NetworkErrorFormatter) { it.toUserMessage(context) } },
                )
            }
        }
    }

    /**
     * Success replaces the whole openList with the server's detail, Error hands its exception to
     * mutate for display, and Loading changes nothing.
     */
    internal fun applyDetail(result: Result<UserChannelListDetail>): kotlin.Throwable? =
        when (result) {
            is Result.Success -> {
                _uiState.update { it.copy(openList = result.data) }
                null
            }
            is Result.Error -> result.exception
            is Result.Loading -> null
        }

    /**
     * If fetchAddons does not succeed, allChannels stays empty, so the next open tries again, and
     * the list detail is still fetched either way.
     */
    fun openList(id: Long) = mutate {
        // Fetched once, the first time a list is opened.
        if (_uiState.value.allChannels.isEmpty()) {
            (contentRepository.fetchAddons() as? Result.Success)?.let { result ->
                _uiState.update { it.copy(allChannels = result.data) }
            }
        }
        applyDetail(parityRepository.getChannelList(id))
    }

    /**
     * Clearing openList returns the screen to the overview, and load refetches the lists so they
     * come from the server again after edits made in the detail.
     */
    fun closeList() {
        _uiState.update { it.copy(openList = null) }
        load()
    }

    fun createList(name: String) = mutate {
        when (val result = parityRepository.createChannelList(name.trim())) {
            is Result.Success -> {
                // The created list goes first, so [A, B] becomes [New, A, B].
                _uiState.update { it.copy(lists = listOf(result.data) + it.lists) }
                null
            }
            is Result.Error -> result.exception
            is Result.Loading -> null
        }
    }

    fun renameList(id: Long, name: String) = mutate {
        when (val result = parityRepository.renameChannelList(id, name.trim())) {
            is Result.Success -> {
                // If the renamed list is the open one, only its list record is swapped, and its
                // channels stay as they are.
                _uiState.update { state ->
                    val openList = state.openList
                    state.copy(
                        lists = state.lists.map { if (it.id == id) result.data else it },
                        openList = when {
                            openList == null -> null
                            openList.list!!.id == id -> openList.copy(list = result.data)
                            else -> openList
                        },
                    )
                }
                null
            }
            is Result.Error -> result.exception
            is Result.Loading -> null
        }
    }

    fun deleteList(id: Long) = mutate {
        when (val result = parityRepository.deleteChannelList(id)) {
            is Result.Success -> {
                // Deleting the list that is open also closes it by setting openList to null.
                _uiState.update { state ->
                    val openList = state.openList
                    state.copy(
                        lists = state.lists.filter { it.id != id },
                        openList = if (openList != null && openList.list!!.id == id) null else openList,
                    )
                }
                null
            }
            is Result.Error -> result.exception
            is Result.Loading -> null
        }
    }

    /**
     * For lists [A, B, C], moveList(C, -1) gives index 2 and target 1. removeAt leaves [A, B], and
     * add at 1 gives [A, C, B]. A move past either end returns with no state change or call.
     */
    fun moveList(id: Long, delta: Int) {
        val previous = _uiState.value.lists
        val current = previous.toMutableList()
        val index = current.indexOfFirst { it.id == id }
        val target = index + delta
        if (index < 0 || target < 0 || target >= current.size) return
        current.add(target, current.removeAt(index))
        mutate {
            _uiState.update { it.copy(lists = current) } // optimistic
            when (val result = parityRepository.reorderChannelLists(current.map { it.id })) {
                is Result.Success -> {
                    // On success the server's returned order replaces the local reorder.
                    _uiState.update { it.copy(lists = result.data) }
                    null
                }
                is Result.Error -> {
                    _uiState.update { it.copy(lists = previous) }
                    result.exception
                }
                is Result.Loading -> null
            }
        }
    }

    fun addChannel(mediaContentId: Long) {
        // Does nothing when no list is open, and the id is read now, before the mutation starts.
        val listId = _uiState.value.openList?.list?.id ?: return
        mutate { applyDetail(parityRepository.addChannelToList(listId, mediaContentId)) }
    }

    fun removeChannel(mediaContentId: Long) {
        val listId = _uiState.value.openList?.list?.id ?: return
        mutate { applyDetail(parityRepository.removeChannelFromList(listId, mediaContentId)) }
    }

    /**
     * Same index and target rule as moveList, but over the open list's channel ids. The full new
     * id order is sent, and the channels shown only change when the response detail arrives.
     */
    fun moveChannel(mediaContentId: Long, delta: Int) {
        val listDetail = _uiState.value.openList ?: return
        val ids = listDetail.channels.map { it.mediaContentId }.toMutableList()
        val index = ids.indexOf(mediaContentId)
        val target = index + delta
        if (index < 0 || target < 0 || target >= ids.size) return
        ids.add(target, ids.removeAt(index))
        mutate { applyDetail(parityRepository.reorderListChannels(listDetail.list!!.id, ids)) }
    }

    /**
     * Only clears the message and does not retry the failed action.
     */
    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }
}
