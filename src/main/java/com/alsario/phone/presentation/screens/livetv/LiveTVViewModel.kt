/*
 * Backs the live TV screen: it loads channels and category names in parallel, merges the
 * categories, and publishes the channel list, filters, personal lists and per-channel guide data
 * through one StateFlow of LiveTVUiState. Every filter change goes through applyFilters. It
 * combines allChannels, the search text, the selected category and an optional personal-list id
 * order, then requests guide data for visible channels that are not cached yet. Guide data lives
 * in the mutable epgCache, and a copy of it goes into the state after each change. A 30-second
 * ticker marks live programs, drops ended ones and refetches schedules that have run out. Choosing
 * a category clears any personal list, and choosing a list clears the category.
 */
package com.alsario.phone.presentation.screens.livetv

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.domain.repository.StremioApi
import app.util2.ServerClock
import com.alsario.phone.R
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.error.NetworkErrorFormatter
import java.time.Duration
import java.time.Instant
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

@HiltViewModel
class LiveTVViewModel @Inject constructor(
    @param:ApplicationContext private val context: Context,
    private val contentRepository: StremioApi,
    private val userPreferencesManager: UserPreferencesManager,
    private val parityRepository: ParityRepository
) : ViewModel() {

    /**
     * Emits "classic" until the preference flow delivers a value. WhileSubscribed(5000) keeps the
     * upstream collected for five seconds after the last collector leaves, so a quick screen
     * rotation does not restart it.
     */
    val liveTvPlaybackMode = userPreferencesManager.liveTvPlaybackMode.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5000),
        "classic"
    )

    private val _uiState = MutableStateFlow(
        LiveTVUiState(
            isLoading = false,
            isRefreshing = false,
            channels = emptyList(),
            filteredChannels = emptyList(),
            categories = emptyList(),
            selectedCategory = null,
            personalListsEnabled = false,
            personalLists = emptyList(),
            selectedListId = null,
            channelEPG = emptyMap(),
            error = null
        )
    )
    val uiState: StateFlow<LiveTVUiState> = _uiState.asStateFlow()

    /**
     * Unfiltered source for applyFilters. It is replaced only by a completed loadChannels.
     */
    private var allChannels: List<Channel> = emptyList()
    private var currentSearchQuery: String = ""
    /**
     * When set, the channel list is restricted to these channel ids (personal channel list), in list order.
     * Cleared when a category is selected.
     */
    private var selectedListChannelIds: List<String>? = null

    /**
     * Guide data keyed by channel id. The state only ever receives toMap() snapshots of it, so
     * collectors never hold the live mutable map.
     */
    private val epgCache = mutableMapOf<String, EPGData>()

    private var epgTickerJob: Job? = null

    init {
        loadChannels()
        startEpgRecheckTicker()
    }

    /**
     * Returns the Job so refresh can wait for the whole load before clearing its refreshing flag.
     */
    fun loadChannels(): Job {
        return viewModelScope.launch {
            _uiState.update { it.copy(isLoading = true, error = null) }

            try {
                coroutineScope {
                // Load channels and categories in parallel.
                val channelsDeferred = async { contentRepository.fetchAddons() }
                val categoriesDeferred = async { contentRepository.fetchChannelCategories() }

                // A failed or still-loading channel result becomes an empty list rather than an
                // exception. It ends up as the no-channels message below.
                val localChannels = when (val result = channelsDeferred.await()) {
                    is Result.Success -> result.data
                    is Result.Error -> {
                        Timber.e(result.exception, "Failed to load channels")
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }

                // Category names are optional: any non-success result simply contributes nothing.
                val serverCategories = when (val result = categoriesDeferred.await()) {
                    is Result.Success -> result.data.map { it.name }
                    is Result.Error -> emptyList()
                    is Result.Loading -> emptyList()
                }

                // Merge channel categories with the category list, deduplicated case-insensitively.
                val mergedCategories = (localChannels.map { it.category })
                    .plus(serverCategories)
                    .map { it.trim() }
                    .filter { it.isNotBlank() }
                    .distinctBy { it.lowercase() }
                    .sortedWith(String.CASE_INSENSITIVE_ORDER)

                allChannels = localChannels

                // filteredChannels is reset to the full list here, so an active personal list,
                // search text or category has to be re-applied just after.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        channels = localChannels,
                        filteredChannels = localChannels,
                        categories = mergedCategories,
                        error = if (localChannels.isEmpty()) {
                            context.getString(R.string.live_tv_no_channels_available)
                        } else {
                            null
                        }
                    )
                }
                if (selectedListChannelIds != null ||
                    currentSearchQuery.isNotBlank() ||
                    _uiState.value.selectedCategory != null
                ) {
                    applyFilters()
                }

                // Load EPG data for the first 20 channels
                loadEPGForChannels(localChannels.take(20))
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to load live TV content")
                // Thrown failures, as opposed to Result.Error values, become a formatted network
                // message while the previous channels stay in place.
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = with(NetworkErrorFormatter) { e.toUserMessage(context) }
                    )
                }
            }
        }
    }

    fun filterChannels(query: String) {
        currentSearchQuery = query
        applyFilters()
    }

    fun selectCategory(category: String?) {
        selectedListChannelIds = null
        _uiState.update { it.copy(selectedCategory = category, selectedListId = null) }
        applyFilters()
    }

    /** Loads the user's personal channel lists when the feature is enabled. */
    fun loadPersonalLists() {
        viewModelScope.launch {
            // A false entitlement resets every personal-list field and re-filters, so a previously
            // selected list stops restricting the channels.
            val enabled = parityRepository.refreshEntitlements()
            if (enabled != true) {
                selectedListChannelIds = null
                _uiState.update {
                    it.copy(
                        personalListsEnabled = false,
                        personalLists = emptyList(),
                        selectedListId = null
                    )
                }
                applyFilters()
                return@launch
            }
            val listsResult = parityRepository.getChannelLists()
            val lists = when (listsResult) {
                is Result.Success -> listsResult.data
                else -> emptyList()
            }
            // The current selection survives only if the freshly loaded lists still contain that
            // id. Otherwise it becomes null.
            val preserved = _uiState.value.selectedListId?.takeIf { id ->
                lists.any { it.id == id }
            }
            _uiState.update {
                it.copy(
                    personalListsEnabled = true,
                    personalLists = lists,
                    selectedListId = preserved
                )
            }
            if (preserved != null) {
                // Re-selecting reloads the list detail, so the channel ids follow any server-side
                // change to the list.
                selectPersonalList(preserved)
            } else if (selectedListChannelIds != null) {
                selectedListChannelIds = null
                applyFilters()
            }
        }
    }

    /** `null` = show all categories / search (personal list cleared). Non-null = restrict to list entries. */
    fun selectPersonalList(listId: Long?) {
        if (listId == null) {
            selectedListChannelIds = null
            _uiState.update { it.copy(selectedListId = null) }
            applyFilters()
            return
        }
        // Clear the category so it is not combined with the list filter
        _uiState.update { it.copy(selectedCategory = null, selectedListId = listId) }
        viewModelScope.launch {
            val detail = parityRepository.getChannelList(listId)
            when (detail) {
                is Result.Success -> {
                    // Drops the response if the user picked another list, or cleared the
                    // selection, while this request was running.
                    if (_uiState.value.selectedListId != listId) return@launch
                    selectedListChannelIds =
                        detail.data.channels.map { it.mediaContentId.toString() }
                    applyFilters()
                }
                is Result.Error -> {
                    Timber.w(detail.exception, "Failed to load channel list %d", listId)
                    // A failed load of the still-selected list only clears the selected id; the
                    // channel ids from any earlier list stay in effect.
                    if (_uiState.value.selectedListId != listId) return@launch
                    _uiState.update { it.copy(selectedListId = null) }
                }
                is Result.Loading -> {}
            }
        }
    }

    fun getCurrentProgram(channelId: String): EPGProgram? {
        val epgData = epgCache[channelId] ?: return null
        // Prefers the live program. After the ticker has run, the fallback is the earliest program
        // that has not ended.
        return epgData.programs.find { it.isLive } ?: epgData.programs.firstOrNull()
    }

    fun refresh() {
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true, error = null) }
            try {
                // The cache is cleared first, so guide data is fetched again for the reloaded
                // channels.
                epgCache.clear()
                contentRepository.clearSession()
                // join keeps isRefreshing true until the reload finishes. The finally block resets
                // it even on failure or cancellation.
                loadChannels().join()
            } finally {
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    private fun applyFilters() {
        // Example: a query of " NEWS" becomes "news" and matches a channel named "World News" or
        // one whose category contains "news".
        val query = currentSearchQuery.lowercase().trim()
        val category = _uiState.value.selectedCategory

        val categoryFiltered = allChannels.filter { channel ->
            val matchesCategory = category == null ||
                channel.category.trim().equals(category.trim(), ignoreCase = true)
            val matchesSearch = query.isEmpty() ||
                channel.name.lowercase().contains(query) ||
                channel.category.lowercase().contains(query)

            matchesCategory && matchesSearch
        }

        // With a list active, the output follows the list's id order. Ids missing from the
        // category and search result are dropped. Example: order 7, 3 against filtered channels 3
        // and 5 gives just channel 3.
        val refined = selectedListChannelIds?.let { order ->
            val byId = categoryFiltered.associateBy { it.id }
            order.mapNotNull { byId[it] }
        } ?: categoryFiltered

        _uiState.update { it.copy(filteredChannels = refined) }
        // At most 10 uncached visible channels are requested per filter change, which limits the
        // size of each guide request.
        val missing = refined.filter { it.id !in epgCache }.take(10)
        if (missing.isNotEmpty()) {
            loadEPGForChannels(missing)
        }
    }

    private fun loadEPGForChannels(channels: List<Channel>) {
        viewModelScope.launch {
            try {
                // Fetch today's EPG data for multiple channels
                val servicesResult = contentRepository.syncLibrary(
                    channels.map { it.id },
                    LocalDate.now().toString()
                )

                when (servicesResult) {
                    is Result.Success -> {
                        // Entries are merged into the cache by channelId. Channels absent from the
                        // response stay uncached and can be requested again later.
                        servicesResult.data.forEach { epg ->
                            epgCache[epg.channelId] = epg
                        }
                        _uiState.update { it.copy(channelEPG = epgCache.toMap()) }
                    }
                    is Result.Error -> {
                        Timber.e(servicesResult.exception, "Failed to load EPG data")
                    }
                    is Result.Loading -> { /* Do nothing */ }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to load EPG data")
            }
        }
    }

    fun loadEPGForChannel(channelId: String) {
        // Returns at once for cached channels. A channel removed from the cache as stale is
        // fetched again.
        if (epgCache.containsKey(channelId)) return

        viewModelScope.launch {
            try {
                val result = contentRepository.login(channelId, LocalDate.now().toString())
                when (result) {
                    is Result.Success -> {
                        epgCache[channelId] = result.data
                        _uiState.update { it.copy(channelEPG = epgCache.toMap()) }
                    }
                    is Result.Error -> {
                        Timber.w("Failed to load EPG for channel $channelId")
                    }
                    is Result.Loading -> { /* Do nothing */ }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to load EPG for channel $channelId")
            }
        }
    }

    /** Fraction of the program's duration elapsed at [now], clamped to 0..1. */
    private fun calculateEpgProgress(start: Instant, end: Instant, now: Instant): Float {
        // Bounds are checked before dividing. A program with end equal to or before start would
        // otherwise divide by zero or a negative span.
        if (now.isBefore(start)) return 0f
        if (now.isAfter(end)) return 1f
        val windowMs = Duration.between(start, end).toMillis()
        if (windowMs <= 0L) return 0f
        val elapsedMs = Duration.between(start, now).toMillis().toFloat()
        // Example: start 20:00, end 21:00, now 20:15 gives 900000 / 3600000 = 0.25.
        return (elapsedMs / windowMs).coerceIn(0f, 1f)
    }

    /** Returns null when the value can't be parsed as an ISO-8601 instant. */
    fun parseEpgInstant(isoOrDate: String): Instant? =
        runCatching { Instant.parse(isoOrDate) }.getOrNull()

    /**
     * Drops ended programs, updates live flags and progress, and refetches EPG
     * for channels whose cached schedule has run out.
     */
    private fun recomputeLiveEpgState() {
        if (epgCache.isEmpty()) return
        val now = ServerClock.now()
        val staleChannelIds = mutableListOf<String>()

        // Iterates over a copy of the keys because entries are replaced inside the loop.
        for (channelId in epgCache.keys.toList()) {
            val data = epgCache[channelId] ?: continue
            // Programs whose end time cannot be parsed are kept, since there is no way to tell
            // whether they have ended.
            val filtered = data.programs.filter { p ->
                val end = parseEpgInstant(p.endTime)
                end == null || end.isAfter(now)
            }
            // sortedBy puts programs with an unparseable start first, because null compares
            // lowest.
            val sorted = filtered.sortedBy { parseEpgInstant(it.startTime) }
            val withLive = sorted.map { p ->
                val start = parseEpgInstant(p.startTime)
                val end = parseEpgInstant(p.endTime)
                if (start == null || end == null) {
                    p
                } else {
                    p.copy(
                        isLive = !now.isBefore(start) && now.isBefore(end),
                        progress = calculateEpgProgress(start, end, now),
                    )
                }
            }
            epgCache[channelId] = data.copy(programs = withLive)
            // A channel is stale only if it had programs and all have now ended. A channel that
            // already had an empty schedule is not refetched every tick.
            if (data.programs.isNotEmpty() && withLive.isEmpty()) {
                staleChannelIds.add(channelId)
            }
        }
        _uiState.update { it.copy(channelEPG = epgCache.toMap()) }

        if (staleChannelIds.isNotEmpty()) {
            // Stale entries are removed after the state update, so the state keeps their emptied
            // schedule until the refetch succeeds. Removal also lets applyFilters and
            // loadEPGForChannel treat them as missing.
            for (id in staleChannelIds) epgCache.remove(id)
            val refreshTargets = allChannels.filter { it.id in staleChannelIds }
            if (refreshTargets.isNotEmpty()) {
                loadEPGForChannels(refreshTargets)
            }
        }
    }

    private fun startEpgRecheckTicker() {
        // Cancelling any earlier job prevents two tickers from recomputing at once.
        epgTickerJob?.cancel()
        epgTickerJob = viewModelScope.launch {
            // Re-evaluate live programs every 30 seconds.
            while (true) {
                delay(30_000)
                recomputeLiveEpgState()
            }
        }
    }
}
