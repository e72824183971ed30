/*
 * Exposes the backend's channel-list, news, entitlement, section, issue-report, search and
 * kids-catalog endpoints as suspend functions that return Result instead of throwing, and exposes
 * small pieces of account state to observers. Each public method builds any request DTO from its
 * arguments and passes a lambda calling apiService to call or callUnit, which wrap the Response
 * in a Result; mapSuccess then converts the DTO payload into a domain model. Only the two helpers
 * handle exceptions: ordinary failures are logged under the operation's label and become
 * Result.Error, while coroutine cancellation keeps propagating. Two state flows are shared across
 * calls: the news unread counter is set by refreshNewsUnreadCount and lowered by markNewsRead, and
 * the personal-channel-lists flag is changed only by refreshEntitlements. resolveMediaAccess works
 * differently, using the content repository's library and catalogs instead of ApiService.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.AddChannelToListRequestDto
import com.alsario.phone.data.remote.dto.ChannelListNameRequestDto
import com.alsario.phone.data.remote.dto.CreateIssueReportRequestDto
import com.alsario.phone.data.remote.dto.ReorderChannelListsRequestDto
import com.alsario.phone.data.remote.dto.ReorderListChannelsRequestDto
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.KidsGroup
import com.alsario.phone.domain.model.KidsGroupPage
import com.alsario.phone.domain.model.MediaAccess
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchChannel
import com.alsario.phone.domain.model.SearchFilterOptions
import com.alsario.phone.domain.model.SearchGenreOption
import com.alsario.phone.domain.model.SearchLanguageOption
import com.alsario.phone.domain.model.SectionLayout
import com.alsario.phone.domain.model.SectionRail
import com.alsario.phone.domain.model.UnifiedSearchResult
import com.alsario.phone.domain.model.UserChannelList
import com.alsario.phone.domain.model.UserChannelListDetail
import app.util.DtoMapper.toContentItem
import app.util.toDomain
import app.domain.repository.CmsRepository
import app.domain.repository.StremioApi
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import retrofit2.Response
import timber.log.Timber

class ParityRepository(
    private val apiService: ApiService,
    private val contentRepository: StremioApi,
    private val cmsRepository: CmsRepository,
) {
    /**
     * Holds the last unread count received from the server. Only refreshNewsUnreadCount and a
     * successful markNewsRead change it, and the counter never goes below zero.
     */
    private val _newsUnreadCount = MutableStateFlow(0)
    val newsUnreadCountFlow: StateFlow<Int> = _newsUnreadCount.asStateFlow()

    /**
     * Starts as false and is replaced only by a successful entitlement fetch, so the nullable type
     * can only hold null if the entitlement data supplies it.
     */
    private val _personalChannelListsEnabled = MutableStateFlow<Boolean?>(false)

    /**
     * Runs an API request and wraps its outcome; cancellation is passed through.
     *
     * Success requires both a 2xx status and a non-null body, so a 2xx response with an empty body
     * becomes an Error, and the data is never null even where the endpoint declares a nullable body. Cancellation is rethrown so the calling coroutine still stops; any other
     * throwable Exception is logged and returned as an Error. The label string each method passes
     * is used in the warning log and in the fallback error message, so a failure names its
     * operation.
     */
    private suspend fun <T : Any> call(label: String, block: suspend () -> Response<out T?>): Result<T> =
        try {
            val response = block()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.Success(body)
            } else {
                // The server's error body text becomes the message when there is one; otherwise
                // the message is built from the label, for example "Request failed: list detail".
                Result.Error(Exception(response.errorBody()?.string() ?: "Request failed: $label"))
            }
        } catch (exception: CancellationException) {
            // CancellationException is itself an Exception, so without this clause the generic
            // catch below would swallow cancellation and turn it into an ordinary failure.
            throw exception
        } catch (exception: Exception) {
            // The exception is logged along with the message, so its stack trace appears in the
            // log.
            Timber.w(exception, "Request failed: %s", label)
            Result.Error(exception)
        }

    /**
     * The body is never read, so any 2xx status counts as success, including an empty 204 reply.
     * That makes this the variant for delete and mark-read requests, which return no value:
     * success is reported as Result.Success(Unit).
     */
    private suspend fun callUnit(label: String, block: suspend () -> Response<*>): Result<Unit> =
        try {
            val response = block()
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Request failed: $label"))
            }
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            Timber.w(exception, "Request failed: %s", label)
            Result.Error(exception)
        }

    /**
     * mapSuccess converts only the Success payload; an Error passes through unchanged.
     */
    suspend fun getChannelLists(): Result<List<UserChannelList>> = call("channel lists") { apiService.getChannelLists() }.mapSuccess { it.map { dto -> dto.toDomain() }.sortedBy { list -> list.sortOrder } }

    suspend fun getChannelList(listId: Long): Result<UserChannelListDetail> = call("list detail") { apiService.getChannelListDetail(listId) }.mapSuccess { it.toDomain() }

    suspend fun createChannelList(name: String): Result<UserChannelList> = call("create list") { apiService.createChannelList(ChannelListNameRequestDto(name)) }.mapSuccess { it.toDomain() }

    suspend fun renameChannelList(listId: Long, name: String): Result<UserChannelList> = call("rename list") { apiService.renameChannelList(listId, ChannelListNameRequestDto(name)) }.mapSuccess { it.toDomain() }

    suspend fun deleteChannelList(listId: Long): Result<Unit> = callUnit("delete list") { apiService.deleteChannelList(listId) }

    /**
     * The server receives the ids in the order of the list, in the reorder request body.
     */
    suspend fun reorderChannelLists(ids: List<Long>): Result<List<UserChannelList>> = call("reorder lists") { apiService.reorderChannelLists(ReorderChannelListsRequestDto(ids)) }.mapSuccess { it.map { dto -> dto.toDomain() }.sortedBy { list -> list.sortOrder } }

    suspend fun addChannelToList(listId: Long, channelId: Long): Result<UserChannelListDetail> = call("add channel") { apiService.addChannelToList(listId, AddChannelToListRequestDto(channelId)) }.mapSuccess { it.toDomain() }

    suspend fun removeChannelFromList(listId: Long, channelId: Long): Result<UserChannelListDetail> = call("remove channel") { apiService.removeChannelItem(listId, channelId) }.mapSuccess { it.toDomain() }

    suspend fun reorderListChannels(listId: Long, ids: List<Long>): Result<UserChannelListDetail> = call("reorder channels") { apiService.reorderListChannels(listId, ReorderListChannelsRequestDto(ids)) }.mapSuccess { it.toDomain() }

    /**
     * Null group or item lists count as empty, and groups left with no items are dropped.
     */
    suspend fun getKidsGroups(): Result<List<KidsGroup>> = call("kids") { apiService.getKids() }.mapSuccess { response ->
        response.groups.orEmpty().map { g -> KidsGroup(g.id, g.items.orEmpty().map { it.toContentItem() }) }.filter { it.items.isNotEmpty() }
    }

    /**
     * The group id is part of the label, so failures for different groups log and report
     * separately. page and perPage go to the API unchanged, as its page and limit.
     */
    suspend fun getKidsGroup(groupId: String, page: Int, perPage: Int): Result<KidsGroupPage> = call("kids $groupId") { apiService.getKidsGroup(groupId, page, perPage) }.mapSuccess {
        KidsGroupPage(items = it.items.orEmpty().map { item -> item.toContentItem() }, page = it.page, hasMore = it.hasMore)
    }

    /**
     * Years are listed newest first; missing lists are empty.
     */
    suspend fun getSearchFilters(): Result<SearchFilterOptions> = call("search filters") { apiService.getSearchFilters() }.mapSuccess {
        SearchFilterOptions(
            genres = it.genres.orEmpty().map { genre -> SearchGenreOption(genre.id, genre.name) },
            years = it.years.orEmpty().sortedDescending(),
            languages = it.languages.orEmpty().map { language -> SearchLanguageOption(language.code, language.name) },
        )
    }

    suspend fun searchAll(query: String, genre: String?, year: Int?, language: String?): Result<UnifiedSearchResult> = call("search") {
        // The page size is fixed at 40 whatever the caller needs, and null genre, year or language
        // are forwarded as they are.
        apiService.searchAll(query, genre, year, language, 40)
    }.mapSuccess { response ->
        val movies = response.movies.orEmpty().map { it.toContentItem() }
        val series = response.series.orEmpty().map { it.toContentItem() }
        // A channel's title falls back to its name, and its image from logo to poster to image.
        val live = response.live.orEmpty().map { channel ->
            SearchChannel(
                channel.id.toString(),
                channel.title ?: channel.name ?: "",
                channel.logoUrl ?: channel.posterUrl ?: channel.imageUrl,
                channel.channelCategory,
                channel.premiumLocked,
            )
        }
        // Server counts win; the sizes of the mapped lists are the fallback.
        UnifiedSearchResult(
            movies,
            series,
            live,
            response.counts?.movies ?: movies.size,
            response.counts?.series ?: series.size,
            response.counts?.live ?: live.size,
        )
    }

    /**
     * contentKind is not sent with the request; it picks the category list of that kind out of the
     * server's map, and a kind the map lacks gives an empty list.
     */
    suspend fun getIssueCategories(contentKind: String): Result<List<String>> = call("issue categories") { apiService.getIssueReportCategories() }.mapSuccess { categories -> categories[contentKind].orEmpty() }

    /**
     * A missing section name falls back to the requested key and a missing rail kind to the rail
     * id; rails with no items are dropped.
     */
    suspend fun getSection(sectionKey: String): Result<SectionLayout> = call("section $sectionKey") { apiService.getSection(sectionKey) }.mapSuccess { r ->
        SectionLayout(
            section = r.section ?: sectionKey,
            hero = r.hero.orEmpty().map { it.toContentItem() },
            rails = r.rails.orEmpty().map { rail ->
                SectionRail(
                    id = rail.id,
                    kind = rail.kind ?: rail.id,
                    title = rail.title.orEmpty(),
                    genre = rail.genre,
                    items = rail.items.orEmpty().map { it.toContentItem() },
                )
            }.filter { it.items.isNotEmpty() },
        )
    }

    /**
     * Only success matters: the report the server echoes back is not kept.
     */
    suspend fun createIssueReport(report: CreateIssueReportRequestDto): Result<Unit> = call("issue report") { apiService.reportIssue(report) }.mapSuccess { }

    /**
     * The counter is decremented locally with no refetch: 3 becomes 2, and 0 stays 0 because of
     * the clamp. A failed call leaves the counter as it was.
     */
    suspend fun markNewsRead(newsId: Long): Result<Unit> = callUnit("news read") { apiService.markNewsRead(newsId) }.also {
        if (it is Result.Success) _newsUnreadCount.value = (_newsUnreadCount.value - 1).coerceAtLeast(0)
    }

    /**
     * On failure the previously known value is returned, which is false if no fetch has succeeded
     * yet.
     */
    suspend fun refreshEntitlements(): Boolean? {
        val result = cmsRepository.getMyEntitlements()
        if (result is Result.Success) {
            _personalChannelListsEnabled.value = result.data.personalChannelListsEnabled
        }
        return _personalChannelListsEnabled.value
    }

    suspend fun refreshNewsUnreadCount() {
        val result = call("news unread") { apiService.getNewsUnreadCount() }
        // A failed request leaves the current count untouched.
        if (result is Result.Success) _newsUnreadCount.value = result.data.count
    }

    /**
     * Determines which media the current account can use: movies and series when the matching
     * catalog is non-empty, live always, and anime when a library category mentions it.
     */
    suspend fun resolveMediaAccess(): MediaAccess {
        val library = contentRepository.fetchLibrary()
        // A failed fetch and an empty library both give the default MediaAccess, and the catalogs
        // are not requested at all.
        if (library !is Result.Success || library.data.isEmpty()) {
            return MediaAccess()
        }

        // The two catalogs are fetched one after the other, not in parallel.
        val movies = contentRepository.fetchCatalogByType(ContentType.MOVIE)
        val series = contentRepository.fetchCatalogByType(ContentType.SERIES)

        // A failed catalog fetch counts the same as an empty one: no access.
        val hasMovies = movies is Result.Success && movies.data.isNotEmpty()
        val hasSeries = series is Result.Success && series.data.isNotEmpty()

        // Anime access is inferred from library categories whose slug or name mentions anime.
        val hasAnime = library.data.any { category ->
            val slug = category.slug.trim().lowercase(Locale.ROOT)
            // Values are trimmed and lowercased with the root locale before matching, so " Anime
            // Classics" becomes "anime classics" and matches.
            val name = category.name.trim().lowercase(Locale.ROOT)
            slug.contains("anime") || name.contains("anime")
        }

        // The values are passed by position: movies, series, the live flag fixed at true, then
        // anime.
        return MediaAccess(hasMovies, hasSeries, true, hasAnime)
    }
}

/** The name the DI component builds this repository under (binding 56). */
typealias ParityRepositoryImpl = ParityRepository
