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
import com.alsario.phone.domain.model.ChannelList
import com.alsario.phone.domain.model.ChannelListDetail
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.IssueCategory
import com.alsario.phone.domain.model.IssueReport
import com.alsario.phone.domain.model.KidsChildGroup
import com.alsario.phone.domain.model.KidsGroup
import com.alsario.phone.domain.model.MediaAccess
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchAllResult
import com.alsario.phone.domain.model.SearchFilters
import com.alsario.phone.domain.model.Section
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
     * becomes an Error. Cancellation is rethrown so the calling coroutine still stops; any other
     * throwable Exception is logged and returned as an Error. The label string each method passes
     * is used in the warning log and in the fallback error message, so a failure names its
     * operation.
     */
    private suspend fun <T> call(label: String, block: suspend () -> Response<T>): Result<T> =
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
    suspend fun getChannelLists(): Result<List<ChannelList>> = call("channel lists") { apiService.getChannelLists() }.mapSuccess { it.map { dto -> dto.toDomain() } }

    suspend fun getChannelList(listId: Long): Result<ChannelListDetail> = call("list detail") { apiService.getChannelListDetail(listId) }.mapSuccess { it.toDomain() }

    suspend fun createChannelList(name: String): Result<ChannelList> = call("create list") { apiService.createChannelList(ChannelListNameRequestDto(name)) }.mapSuccess { it.toDomain() }

    suspend fun renameChannelList(listId: Long, name: String): Result<ChannelList> = call("rename list") { apiService.renameChannelList(listId, ChannelListNameRequestDto(name)) }.mapSuccess { it.toDomain() }

    suspend fun deleteChannelList(listId: Long): Result<Unit> = callUnit("delete list") { apiService.deleteChannelList(listId) }

    /**
     * The server receives the ids in the order of the list, in the reorder request body.
     */
    suspend fun reorderChannelLists(ids: List<Long>): Result<List<ChannelList>> = call("reorder lists") { apiService.reorderChannelLists(ReorderChannelListsRequestDto(ids)) }.mapSuccess { it.map { dto -> dto.toDomain() } }

    suspend fun addChannelToList(listId: Long, channelId: Long): Result<ChannelListDetail> = call("add channel") { apiService.addChannelToList(listId, AddChannelToListRequestDto(channelId)) }.mapSuccess { it.toDomain() }

    suspend fun removeChannelFromList(listId: Long, channelId: Long): Result<ChannelListDetail> = call("remove channel") { apiService.removeChannelItem(listId, channelId) }.mapSuccess { it.toDomain() }

    suspend fun reorderListChannels(listId: Long, ids: List<Long>): Result<ChannelListDetail> = call("reorder channels") { apiService.reorderListChannels(listId, ReorderListChannelsRequestDto(ids)) }.mapSuccess { it.toDomain() }

    suspend fun getKidsGroups(): Result<List<KidsChildGroup>> = call("kids") { apiService.getKidsGroups() }.mapSuccess { it.map { dto -> dto.toDomain() } }

    /**
     * The group id is part of the label, so failures for different groups log and report
     * separately. page and perPage go to the API unchanged, as its page and limit.
     */
    suspend fun getKidsGroup(groupId: String, page: Int, perPage: Int): Result<KidsGroup> = call("kids $groupId") { apiService.getKidsGroup(groupId, page, perPage) }.mapSuccess { it.toDomain() }

    suspend fun getSearchFilters(): Result<SearchFilters> = call("search filters") { apiService.getSearchFilters() }.mapSuccess { it.toDomain() }

    suspend fun searchAll(query: String, genre: String?, year: Int?, language: String?): Result<SearchAllResult> = call("search") {
        // The page size is fixed at 40 whatever the caller needs, and null genre, year or language
        // are forwarded as they are.
        apiService.searchAll(query, genre, year, language, 40)
    }.mapSuccess { it.toDomain() }

    /**
     * lang is not sent with the request; it is only used to pick the text during DTO conversion.
     */
    suspend fun getIssueCategories(lang: String): Result<List<IssueCategory>> = call("issue categories") { apiService.getIssueReportCategories() }.mapSuccess { categories -> categories.map { it.toDomain(lang) } }

    /**
     * The requested key is passed into the conversion along with the payload.
     */
    suspend fun getSection(sectionKey: String): Result<Section> = call("section $sectionKey") { apiService.getSection(sectionKey) }.mapSuccess { it.toDomain(sectionKey) }

    suspend fun createIssueReport(report: CreateIssueReportRequestDto): Result<IssueReport> = call("issue report") { apiService.reportIssue(report) }.mapSuccess { it.toDomain() }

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
