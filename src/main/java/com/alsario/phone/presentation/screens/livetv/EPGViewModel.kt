/*
 * Holds program-guide data for a live TV screen and fetches it from the repository in two ways.
 * Single-channel and bulk calls set a loading flag and a user-facing error in uiState. A windowed
 * path requests visible channels in pages per date. That path keeps a per-date cache and a
 * per-date set of already requested ids, and publishes to epgData only the date it was last given.
 * Page requests share a two-permit semaphore, clearCache resets all of this state, and refresh
 * re-requests whatever channels epgData currently holds.
 */
package com.alsario.phone.presentation.screens.livetv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error.NetworkErrorFormatter
import app.domain.repository.StremioApi
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import timber.log.Timber
import java.time.LocalDate
import javax.inject.Inject

/**
 * ViewModel for EPG (Electronic Program Guide) screen.
 * Manages program schedule data for live TV channels with date selection.
 */
@HiltViewModel
class EPGViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val contentRepository: StremioApi
) : ViewModel() {

    companion object {
        /**
         * Maximum channel ids sent in one page request; for example 120 pending ids become pages
         * of 50, 50 and 20.
         */
        private const val CHANNELS_PER_PAGE = 50
        private const val MAX_PARALLEL_PAGE_REQUESTS = 2
    }

    private val _uiState = MutableStateFlow(EPGUiState())
    val uiState: StateFlow<EPGUiState> = _uiState.asStateFlow()
    
    private val _epgData = MutableStateFlow<Map<String, EPGData>>(emptyMap())
    val epgData: StateFlow<Map<String, EPGData>> = _epgData.asStateFlow()
    /**
     * Maps date to channel id to EPG and is filled only by the windowed path; epgData receives a
     * copy of the shown date's map.
     */
    private val epgByDate = mutableMapOf<String, MutableMap<String, EPGData>>()
    /**
     * Ids already queued for each date, so passing the same channels again sends no new request;
     * ids from failed pages are removed so they can be retried.
     */
    private val requestedChannelsByDate = mutableMapOf<String, MutableSet<String>>()
    /**
     * Date whose cache is currently published to epgData; null before the first windowed load and
     * after clearCache.
     */
    private var shownDate: String? = null
    private val pageRequestPermits = Semaphore(MAX_PARALLEL_PAGE_REQUESTS)
    
    /**
     * Clear all cached EPG data and reset state.
     */
    fun clearCache() {
        epgByDate.clear()
        requestedChannelsByDate.clear()
        shownDate = null
        _epgData.update { emptyMap() }
        _uiState.update { EPGUiState() }
    }
    
    /**
     * Load EPG for a single channel.
     */
    fun loadEPGForChannel(channelId: String, date: String? = null) {
        viewModelScope.launch {
            // Clears any earlier error before the request; every outcome below sets isLoading back
            // to false.
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            try {
                // A null date asks for today's guide.
                when (val result = contentRepository.login(channelId = channelId, date = date ?: LocalDate.now().toString())) {
                    is Result.Success -> {
                        val epg = result.data
                        // Adds or replaces only this channel's entry and keeps the other channels
                        // already in the map.
                        _epgData.update { it + (channelId to epg) }
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    is Result.Error -> {
                        val errorMessage = with(NetworkErrorFormatter) { result.exception.toUserMessage(context) }
                        _uiState.update { it.copy(isLoading = false, error = errorMessage) }
                        Timber.e("EPGViewModel: Error loading EPG: $errorMessage")
                    }
                    is Result.Loading -> Unit
                }
            } catch (e: Exception) {
                // Thrown exceptions go through the same user-message formatting as a Result.Error.
                _uiState.update { it.copy(isLoading = false, error = with(NetworkErrorFormatter) { e.toUserMessage(context) }) }
                Timber.e(e, "EPGViewModel: Exception loading EPG")
            }
        }
    }
    
    /**
     * Load EPG for the visible channel window only, in small pages and with bounded concurrency.
     */
    fun loadEPGForVisibleChannels(channelIds: List<String>, date: String) {
        // On a date switch, epgData is replaced at once with that date's cached entries, or with
        // an empty map if there are none, so programs from the previous date are not left on
        // screen.
        if (shownDate != date) {
            shownDate = date
            _epgData.value = epgByDate[date]?.toMap().orEmpty()
        }
        val requested = requestedChannelsByDate.getOrPut(date) { mutableSetOf() }
        // Marks the channels as requested while picking those not requested yet
        val pending = channelIds.filter { requested.add(it) }
        pending.chunked(CHANNELS_PER_PAGE).forEach { page ->
            viewModelScope.launch {
                // Each page runs in its own coroutine, but only two can call the repository at
                // once; the rest suspend here until a permit frees.
                pageRequestPermits.withPermit {
                    when (val result = contentRepository.syncLibrary(page, date)) {
                        is Result.Success -> {
                            val dateCache = epgByDate.getOrPut(date) { mutableMapOf() }
                            result.data.forEach { dateCache[it.channelId] = it }
                            // A page that finishes after the user moved to another date still
                            // fills its own date's cache but does not replace what is shown.
                            if (shownDate == date) _epgData.value = dateCache.toMap()
                        }
                        is Result.Error -> {
                            // Unmarking the failed ids lets a later call with them request them
                            // again; this failure does not reach uiState.
                            requested.removeAll(page.toSet())
                            Timber.w(result.exception, "EPGViewModel: EPG page failed")
                        }
                        is Result.Loading -> Unit
                    }
                }
            }
        }
    }

    /**
     * Sends all ids in one request and merges the results into epgData by channel id, but does not
     * store them in the per-date cache.
     */
    fun loadMultiChannelEPG(channelIds: List<String>, date: String? = null) {
        viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }
            
            try {
                when (val result = contentRepository.syncLibrary(channelIds = channelIds, date = date ?: LocalDate.now().toString())) {
                    is Result.Success -> {
                        val epgList = result.data
                        val epgMap = epgList.associateBy { it.channelId }
                        _epgData.update { existing -> existing + epgMap }
                        _uiState.update { it.copy(isLoading = false) }
                    }
                    is Result.Error -> {
                        val errorMessage = with(NetworkErrorFormatter) { result.exception.toUserMessage(context) }
                        _uiState.update { it.copy(isLoading = false, error = errorMessage) }
                        Timber.e("EPGViewModel: Error: $errorMessage")
                    }
                    is Result.Loading -> Unit
                }
            } catch (e: Exception) {
                _uiState.update { it.copy(isLoading = false, error = with(NetworkErrorFormatter) { e.toUserMessage(context) }) }
                Timber.e(e, "EPGViewModel: Exception loading multi-channel EPG")
            }
        }
    }
    
    /**
     * Refresh EPG data for currently loaded channels.
     */
    fun refresh() {
        // Uses the ids currently shown, so before any load or after clearCache this does nothing.
        val currentChannelIds = _epgData.value.keys.toList()
        if (currentChannelIds.isNotEmpty()) {
            // selectedDate starts as today's date, so the bulk load always gets a date.
            loadMultiChannelEPG(currentChannelIds, _uiState.value.selectedDate)
        }
    }
    
    /**
     * Update selected date for the EPG view.
     */
    fun selectDate(date: String) {
        // Only records the date; nothing is loaded here.
        _uiState.update { current ->
            current.copy(selectedDate = date)
        }
    }
}
