/*
 * Builds the home screen state by merging several parallel content fetches with a CMS home layout
 * and publishing the result through one StateFlow. At construction, loadHomeContent and
 * loadCmsHome start concurrently. Each caches its inputs in private fields and then calls
 * composeAllSections, which rebuilds the section list from every cache filled so far, so the later
 * of the two publishes the combined list. When the CMS layout has sections, its category and Live
 * TV sections follow the layout's order; otherwise a fixed movies, series, drama, kids order is
 * used. A call that fails is logged and becomes an empty list, and only a load with nothing at all
 * to show turns into a user-facing error.
 */
package com.alsario.phone.presentation.screens.home

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alsario.phone.R
import com.alsario.phone.data.notifications.NotificationsBadgeState
import com.alsario.phone.data.repository.ParityRepository
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.HomeLayout
import com.alsario.phone.domain.model.HomeSectionInfo
import com.alsario.phone.domain.model.Result
import app.domain.repository.CmsRepository
import app.domain.repository.StremioApi
import app.domain.repository.UserRepository
import app.error.NetworkErrorFormatter.toUserMessage
import app.util2.LanguageManager
import sorting.SortComparator
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale

/**
 * ViewModel for Home screen
 * Manages home content loading and state
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val contentRepository: StremioApi,
    private val userRepository: UserRepository,
    private val cmsRepository: CmsRepository,
    private val notificationsBadgeState: NotificationsBadgeState,
    private val parityRepository: ParityRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * Initial state has both loading flags false, all six lists empty and no error; the arguments
     * are positional, so they must keep HomeUiState's parameter order.
     */
    private val _uiState = MutableStateFlow(
        HomeUiState(
            false,
            false,
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            emptyList(),
            null
        )
    )
    /**
     * Read-only view for the UI; every write goes through _uiState.update, which applies changes
     * atomically so concurrent coroutines do not overwrite each other's fields.
     */
    val uiState: StateFlow<HomeUiState> = _uiState.asStateFlow()
    /**
     * Forwarded directly from the badge state; refreshUnreadNotificationCount triggers its reload.
     */
    val unreadNotificationCount: StateFlow<Int> = notificationsBadgeState.unreadBadge
    /**
     * Forwarded from the repository and reloaded by refreshUnreadNotificationCount.
     */
    val unreadNewsCount: StateFlow<Int> = parityRepository.newsUnreadCountFlow

    /**
     * Секция Live TV из featuredChannels CMS home-макета.
     */
    private var lastFeaturedChannelsSection: ContentSection? = null
    /**
     * Sections of the latest CMS layout; while non-empty, composeAllSections uses the CMS ordering
     * instead of the legacy one.
     */
    private var lastCmsSections: List<HomeSectionInfo> = emptyList()
    /**
     * Resolved category sections keyed by layout section id; ids whose search failed or returned
     * nothing are absent.
     */
    private var lastCmsCategorySectionsById: Map<Long, ContentSection> = emptyMap()

    /**
     * Recent and popular sections from the last content load, always placed at the end of the
     * composed list.
     */
    private var lastBaseSections: List<ContentSection> = emptyList()
    /**
     * Every home section from the last content load with its items re-sorted; sections not placed
     * elsewhere lead the composed list.
     */
    private var lastNormalizedSections: List<ContentSection> = emptyList()
    /**
     * These four lists are subsets of lastNormalizedSections chosen by loadHomeContent, and only
     * the legacy composition reads them, taking at most two from each.
     */
    private var lastMoviesSections: List<ContentSection> = emptyList()
    private var lastSeriesSections: List<ContentSection> = emptyList()
    private var lastDramaSections: List<ContentSection> = emptyList()
    private var lastKidsSections: List<ContentSection> = emptyList()

    /**
     * Neither load waits for the other; each republishes sections from the shared caches when it
     * finishes.
     */
    init {
        loadHomeContent()
        loadCmsHome()
    }

    /**
     * Apply the CMS-driven home layout: resolve its category sections, build the
     * Live TV section from the featured channels and publish hero banners and
     * up to five news items.
     */
    private suspend fun applyCmsHome(layout: HomeLayout) {
        // The caches are written before composeAllSections runs, so the recomposed list reflects
        // this layout.
        lastCmsSections = layout.sections
        // Suspends until every category search has finished.
        lastCmsCategorySectionsById = resolveCmsCategorySections(layout.sections)
        val featuredChannels = layout.featuredChannels
        // Подпись секции live_tv берётся из layout, иначе — строка приложения.
        val liveTvLabel = layout.sections.firstOrNull { it.kind == "live_tv" }?.label
            ?: context.getString(R.string.home_section_live_tv)
        // With no featured channels the cached Live TV section is cleared, so a live_tv entry in
        // the layout then contributes nothing.
        lastFeaturedChannelsSection = if (featuredChannels.isNotEmpty()) {
            // Each channel becomes a live item whose id is its media content id as a string and
            // whose image serves as both image and backdrop.
            ContentSection(
                title = liveTvLabel,
                categoryId = "cms_live_tv",
                items = featuredChannels.map { channel ->
                    ContentItem(
                        id = channel.mediaContentId.toString(),
                        title = channel.title,
                        null,
                        imageUrl = channel.imageUrl,
                        backdropUrl = channel.imageUrl,
                        null,
                        null,
                        null,
                        emptyList(),
                        type = ContentType.LIVE_TV,
                        streamUrl = null,
                        isLive = true
                    )
                }
            )
        } else null

        val heroBanners = layout.hero
        // Only the first five news entries are kept for the preview.
        val newsItems = layout.news.take(5)

        // Sections are recomposed from all caches, not just this layout, so content already loaded
        // by loadHomeContent is kept.
        _uiState.update { state ->
            state.copy(
                contentSections = composeAllSections(),
                adminHeroBanners = heroBanners,
                newsPreview = newsItems
            )
        }
    }

    /**
     * Orders sections as leftover normalized sections, then CMS sections in layout order, then
     * base sections. Example: layout [movies id 1, live_tv], resolved map {1 to a section with
     * categoryId "42"}, normalized [A with "x", B with "42"], base [recent, popular] gives A,
     * resolved "42", Live TV, recent, popular; B is dropped because its category is already used.
     */
    private fun composeAllSections(): List<ContentSection> {
        if (lastCmsSections.isNotEmpty()) {
            val cmsSections = mutableListOf<ContentSection>()
            for (section in lastCmsSections) {
                // Any other kind adds nothing, and a kind whose section was not resolved or built
                // is skipped.
                when (section.kind) {
                    "domestic_movies",
                    "domestic_series",
                    "movies",
                    "series",
                    "kids" -> lastCmsCategorySectionsById[section.id]?.let(cmsSections::add)
                    "live_tv" -> lastFeaturedChannelsSection?.let(cmsSections::add)
                }
            }
            // Removal is by categoryId, so a normalized section is dropped only when its category
            // matches a placed CMS section, Live TV's "cms_live_tv" included.
            val usedCategoryIds = cmsSections.map(ContentSection::categoryId).toSet()
            val nonCmsSections = lastNormalizedSections.filter { it.categoryId !in usedCategoryIds }
            val regularSections = cmsSections + lastBaseSections
            return nonCmsSections + regularSections
        }
        // Used while no CMS sections are cached, because the layout has not arrived yet, failed,
        // or listed no sections.
        return legacyComposeAllSections()
    }

    @Suppress("UnusedPrivateProperty")
    private fun legacyComposeAllSections(): List<ContentSection> {
        // Takes up to two sections of each class in DEFAULT_SECTION_ORDER. Example: if movies
        // holds [S1, S2, S3], S1 and S2 are picked and S3 stays in the leading group.
        val prioritySections = mutableListOf<ContentSection>()
        for (sectionType in DEFAULT_SECTION_ORDER) {
            when (sectionType) {
                "movies" -> prioritySections += lastMoviesSections.take(2)
                "series" -> prioritySections += lastSeriesSections.take(2)
                "kids" -> prioritySections += lastKidsSections.take(2)
                "drama" -> prioritySections += lastDramaSections.take(2)
                "live_tv" -> lastFeaturedChannelsSection?.let(prioritySections::add)
            }
        }
        // Membership uses ContentSection equality; the class lists were filtered from
        // lastNormalizedSections, so picked sections leave the leading group.
        val nonPrioritySections = lastNormalizedSections.filter { it !in prioritySections }
        val regularSections = prioritySections + lastBaseSections
        return nonPrioritySections + regularSections
    }

    private fun loadCmsHome() {
        // Uses the cached layout (forceRefresh = false); refresh is the path that forces a reload.
        viewModelScope.launch {
            val language = currentLanguageCode()
            when (val result = cmsRepository.getHomeLayout(language, forceRefresh = false)) {
                is Result.Success -> applyCmsHome(result.data)
                is Result.Error -> Timber.e(result.exception, "Failed to load CMS home layout")
                is Result.Loading -> { /* no-op */ }
            }
        }
    }

    /**
     * Load live TV channels in the background without blocking page load
     */
    private fun loadLiveChannelsInBackground() {
        // The fetched addons are published as liveChannels; a failure only logs and leaves the
        // previous list in place.
        viewModelScope.launch {
            when (val result = contentRepository.fetchAddons()) {
                is Result.Success -> {
                    val addons = result.data
                    _uiState.update { state ->
                        state.copy(liveChannels = addons)
                    }
                }
                is Result.Error -> {
                    Timber.e(result.exception, "Failed to load live channels")
                }
                is Result.Loading -> { }
            }
        }
    }

    private fun currentLanguageCode(): String {
        val code = LanguageManager.getInstance(context).languageState.value
        // A "system" setting resolves to the device locale's language, for example "de" on a
        // German device.
        return if (code == "system") Locale.getDefault().language else code
    }

    /**
     * Резолвит секции home-макета с категорией параллельно через поиск по каталогу.
     * Ключ карты — [HomeSectionInfo.id]. Секции без результата опускаются.
     */
    @Suppress("TooGenericExceptionCaught", "ReturnCount")
    private suspend fun resolveCmsCategorySections(
        sections: List<HomeSectionInfo>
    ): Map<Long, ContentSection> {
        // Only kinds in RESOLVABLE_SECTION_KINDS that carry a category id are searched, so live_tv
        // and sections without a category are skipped.
        val candidates = sections.filter { info ->
            info.kind in RESOLVABLE_SECTION_KINDS && info.categoryId != null
        }
        if (candidates.isEmpty()) return emptyMap()

        // All searches run in parallel inside coroutineScope, which returns only after every one
        // completes; an exception thrown by one cancels the rest and propagates to the caller.
        return coroutineScope {
            candidates.map { info ->
                async {
                    // The filter above guarantees categoryId is non-null here; the category id
                    // itself is sent as the search query.
                    val categoryId = info.categoryId!!.toString()
                    // Domestic kinds pass true, and every other kind passes null rather than
                    // false.
                    val domesticOnly = if (info.kind == "domestic_movies" || info.kind == "domestic_series") true else null
                    val result = contentRepository.search(
                        query = categoryId,
                        page = 1,
                        limit = 20,
                        domesticOnly = domesticOnly,
                    )
                    val section = when (result) {
                        is Result.Success -> {
                            val content = result.data.content
                            if (content.isNotEmpty()) {
                                // The id comes from the layout id, so id 7 gives "home_section_7",
                                // while categoryId is the stringified category that
                                // composeAllSections matches against.
                                ContentSection(
                                    title = info.label,
                                    categoryId = categoryId,
                                    items = content.sortedWith(SortComparator(10)),
                                    id = "home_section_${info.id}",
                                )
                            } else {
                                null
                            }
                        }
                        is Result.Error -> {
                            Timber.e(result.exception, "Failed to resolve home section ${info.id} (category $categoryId)")
                            null
                        }
                        is Result.Loading -> null
                    }
                    // A pair is returned even for a null section; mapNotNull drops those
                    // afterwards, and for duplicate layout ids toMap keeps the last.
                    info.id to section
                }
            }.awaitAll().mapNotNull { (id, section) -> section?.let { id to it } }.toMap()
        }
    }

    fun clearError() {
        _uiState.update { it.copy(error = null) }
    }

    /**
     * Load home content from repository
     * Fetches featured items, recent, popular, continue watching and home sections
     */
    fun loadHomeContent(): Job {
        // The returned Job lets refresh wait for this load to finish.
        return viewModelScope.launch {
            val requestStartedAt = System.nanoTime()
            // Clears any earlier error as the load starts.
            _uiState.update { it.copy(isLoading = true, error = null) }

            // Load live channels separately in background without blocking
            loadLiveChannelsInBackground()

            try {
                coroutineScope {
                // The remote calls run in parallel. A failed call is logged and
                // becomes an empty list; the first error is kept.
                var firstError: Throwable? = null
                // Local function capturing firstError; because the awaits below run in sequence in
                // one coroutine, the first error follows await order: featured, recent, popular,
                // continue watching, then sections.
                fun <T> unwrap(result: Result<List<T>>, label: String): List<T> = when (result) {
                    is Result.Success -> result.data
                    is Result.Error -> {
                        Timber.e(result.exception, label)
                        if (firstError == null) firstError = result.exception
                        emptyList()
                    }
                    is Result.Loading -> emptyList()
                }

                // All five requests start at once; the first result fills featuredContent and the
                // second supplies the home sections awaited further down.
                val featuredDeferred = async { contentRepository.fetchUser() }
                val sectionsDeferred = async { contentRepository.refreshToken() }
                val recentDeferred = async { contentRepository.fetchLatest(limit = 20) }
                val popularDeferred = async { contentRepository.fetchPageById(limit = 20) }
                val continueDeferred = async { userRepository.getContinueWatching(limit = 12) }

                val featuredChannels = unwrap(featuredDeferred.await(), "Failed to load featured content")
                val recent = unwrap(recentDeferred.await(), "Failed to load recent content")
                val popular = unwrap(popularDeferred.await(), "Failed to load popular content")
                val continueWatching = unwrap(continueDeferred.await(), "Failed to load continue watching")

                // Recent and popular content form the base sections
                val baseSections = buildList {
                    // An empty list produces no section, and the same holds for popular below.
                    if (recent.isNotEmpty()) {
                        add(ContentSection(
                            title = context.getString(R.string.recently_added),
                            categoryId = "recent",
                            items = recent
                        ))
                    }
                    if (popular.isNotEmpty()) {
                        add(ContentSection(
                            title = context.getString(R.string.popular),
                            categoryId = "popular",
                            items = popular
                        ))
                    }
                }
                // Cached before publishing so a CMS layout applied meanwhile also includes these
                // sections.
                lastBaseSections = baseSections
                // Early publish shows base content before the sections result is awaited; when
                // everything is empty it is skipped, leaving the loading flag set until the final
                // update.
                if (featuredChannels.isNotEmpty() || baseSections.isNotEmpty() || continueWatching.isNotEmpty()) {
                    _uiState.update { state ->
                        state.copy(
                            isLoading = false,
                            featuredContent = featuredChannels,
                            contentSections = baseSections,
                            continueWatching = continueWatching,
                            error = null
                        )
                    }
                }

                // Also load content by page sections
                val sections = unwrap(sectionsDeferred.await(), "Failed to load home sections")

                // Only the items inside each section are reordered; the order of the sections
                // themselves is unchanged.
                val normalizedSections = sections.map { section ->
                    section.copy(items = section.items.sortedWith(SortComparator(9)))
                }

                // Classes are claimed in priority order: kids first, drama excludes kids, movies
                // exclude kids and drama, series exclude drama, kids and movies. A section titled "Kids
                // Movies" with movie items therefore lands only in kids.
                val kidsSections = normalizedSections.filter {
                    it.title.contains("kids", ignoreCase = true) ||
                        it.items.any { item -> item.originalType.equals("kids", ignoreCase = true) }
                }.sortedWith(SortComparator(5))
                val dramaSections = normalizedSections.filter {
                    it !in kidsSections && it.items.any { item -> item.originalType.equals("drama", ignoreCase = true) }
                }.sortedWith(SortComparator(6))
                // A section counts as movies only if some item is a MOVIE whose original type is
                // not kids.
                val movieSections = normalizedSections.filter {
                    it !in kidsSections && it !in dramaSections &&
                        it.items.any { item -> item.type == ContentType.MOVIE && !item.originalType.equals("kids", ignoreCase = true) }
                }.sortedWith(SortComparator(7))
                val seriesSections = normalizedSections.filter {
                    it !in dramaSections && it !in kidsSections && it !in movieSections &&
                        it.items.any { item -> item.type == ContentType.SERIES }
                }.sortedWith(SortComparator(8))

                // Caches are updated before composing so composeAllSections sees this load.
                lastNormalizedSections = normalizedSections
                lastMoviesSections = movieSections
                lastSeriesSections = seriesSections
                lastDramaSections = dramaSections
                lastKidsSections = kidsSections

                // If the CMS layout has already been applied, this uses its ordering; otherwise
                // the legacy one.
                val allSections = composeAllSections()

                val hasSectionsOrFeatured = featuredChannels.isNotEmpty() || allSections.isNotEmpty() || continueWatching.isNotEmpty()
                // An error is shown only when nothing at all can be displayed and at least one
                // call failed; partial failures stay silent.
                if (!hasSectionsOrFeatured && firstError != null) {
                    _uiState.update { state ->
                        state.copy(isLoading = false, featuredContent = emptyList(), contentSections = emptyList(), continueWatching = emptyList(), error = getHomeErrorMessage(firstError!!))
                    }
                    // Elapsed time in whole milliseconds: 1_500_000_000 ns logs as 1500.
                    Timber.d(
                        "Async:HomeBase type=sections elapsedMs=%d",
                        (System.nanoTime() - requestStartedAt) / 1_000_000
                    )
                    // Returns before the success update so the error state is not overwritten.
                    return@coroutineScope
                }

                // Update UI with content
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        featuredContent = featuredChannels,
                        contentSections = allSections,
                        continueWatching = continueWatching,
                        error = null
                    )
                }
                Timber.d(
                    "Async:HomeBase type=sections count=%d elapsedMs=%d",
                    allSections.size,
                    (System.nanoTime() - requestStartedAt) / 1_000_000
                )
                }
            } catch (e: Exception) {
                // Handles exceptions thrown out of the try block rather than returned as
                // Result.Error; only the loading flag and error change, so earlier content stays
                // visible.
                Timber.e(e, "Failed to load home content")
                _uiState.update { state ->
                    state.copy(
                        isLoading = false,
                        error = e.toUserMessage(context)
                    )
                }
            }
        }
    }

    /**
     * Checks in order: connectivity, then HTTP 5xx, then message. A 503 HttpException gives
     * server_error, a 404 with a message goes through toUserMessage, and a throwable with a null
     * or blank message gives the generic text.
     */
    private fun getHomeErrorMessage(t: Throwable): String = when {
        isConnectivityError(t) -> context.getString(R.string.network_error)
        t is HttpException && t.code() in 500..599 -> context.getString(R.string.server_error)
        else -> {
            t.message?.takeIf { !it.isNullOrBlank() }?.let { t.toUserMessage(context) }
                ?: context.getString(R.string.error_unexpected_try_again)
        }
    }

    private fun isConnectivityError(t: Throwable): Boolean {
        // The message is lowercased, so "Read Timeout" matches "timeout"; every IOException
        // subclass also counts as connectivity.
        val msg = t.message?.lowercase().orEmpty()
        return t is ConnectException ||
            t is UnknownHostException ||
            t is SocketTimeoutException ||
            t is IOException ||
            msg.contains("failed to connect") ||
            msg.contains("connection refused") ||
            msg.contains("econnrefused") ||
            msg.contains("unable to resolve host") ||
            msg.contains("timeout")
    }

    private companion object {
        /**
         * Legacy composition order: movies, series, drama, then kids.
         */
        val DEFAULT_SECTION_ORDER = listOf("movies", "series", "drama", "kids")
        /**
         * Section kinds that carry a category id resolvable by resolveCmsCategorySections.
         */
        private val RESOLVABLE_SECTION_KINDS = setOf(
            "movies",
            "series",
            "kids",
            "domestic_movies",
            "domestic_series"
        )
    }

    /**
     * Refresh home content and the CMS home layout
     */
    fun refresh() {
        // Steps run in sequence: set isRefreshing, call fetchHome, reload content and wait for it,
        // then reapply a freshly fetched layout, so the recomposition sees the new content caches.
        viewModelScope.launch {
            _uiState.update { it.copy(isRefreshing = true, error = null) }
            try {
                contentRepository.fetchHome()
                // join suspends until loadHomeContent's coroutine completes, so the layout is
                // applied afterwards.
                loadHomeContent().join()
                // forceRefresh = true asks for a fresh layout, unlike the cached request made at
                // construction.
                when (val result = cmsRepository.getHomeLayout(currentLanguageCode(), forceRefresh = true)) {
                    is Result.Success -> applyCmsHome(result.data)
                    is Result.Error -> Timber.e(result.exception, "Failed to refresh CMS home layout")
                    is Result.Loading -> { /* no-op */ }
                }
            } finally {
                // Runs in finally, so the refreshing flag is cleared even on exception or
                // cancellation.
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun refreshUnreadNotificationCount() {
        // Two independent launches, so neither refresh waits for the other; new counts arrive
        // through the two exposed flows.
        viewModelScope.launch { notificationsBadgeState.refresh() }
        viewModelScope.launch { parityRepository.refreshNewsUnreadCount() }
    }
}
