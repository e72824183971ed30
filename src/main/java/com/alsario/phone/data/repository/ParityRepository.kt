/*
 * Exposes the backend's channel-list, news, entitlement, section, issue-report, search and
 * kids-catalog endpoints as suspend functions that return Result instead of throwing. Each public
 * method builds any request DTO from its arguments, passes a lambda calling apiService to call or
 * callUnit, and returns what that helper produces. Only the two helpers handle exceptions:
 * ordinary failures are logged under the operation's label and become Result.failure, while
 * coroutine cancellation keeps propagating. The class holds no state besides apiService, so its
 * methods need no particular call order.
 */
package com.alsario.phone.data.repository

import android.util.Log
import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.AddChannelToListRequestDto
import com.alsario.phone.data.remote.dto.ChannelListNameRequestDto
import com.alsario.phone.data.remote.dto.CreateIssueReportRequestDto
import com.alsario.phone.data.remote.dto.ReorderChannelListsRequestDto
import com.alsario.phone.data.remote.dto.ReorderListChannelsRequestDto
import com.alsario.phone.data.remote.dto.IssueReportDto
import com.alsario.phone.data.remote.dto.SearchFiltersDto
import com.alsario.phone.data.remote.dto.SectionResponseDto
import com.alsario.phone.data.remote.dto.TierEntitlementsDto
import com.alsario.phone.data.remote.dto.UserChannelListDetailDto
import com.alsario.phone.data.remote.dto.UserChannelListDto
import kotlin.coroutines.cancellation.CancellationException

class ParityRepository(private val apiService: ApiService) {
    /**
     * The label string each method passes is used only in the warning log, so a logged failure
     * names its operation.
     */
    suspend fun getChannelLists(): Result<List<UserChannelListDto>> = call("getChannelLists") { apiService.getChannelLists() }
    suspend fun createChannelList(name: String): Result<UserChannelListDto> = call("createChannelList") {
        apiService.createChannelList(ChannelListNameRequestDto(name))
    }
    suspend fun getChannelList(listId: Long): Result<UserChannelListDetailDto> = call("getChannelList") {
        apiService.getChannelListDetail(listId)
    }
    suspend fun renameChannelList(listId: Long, name: String): Result<UserChannelListDto> = call("renameChannelList") {
        apiService.renameChannelList(listId, ChannelListNameRequestDto(name))
    }
    /**
     * Goes through callUnit because no response value is returned, and success is reported as
     * Result.success(Unit).
     */
    suspend fun deleteChannelList(listId: Long): Result<Unit> = callUnit("deleteChannelList") { apiService.deleteChannelList(listId) }
    suspend fun addChannelToList(listId: Long, channelId: Long): Result<iptv.stremio.app.shared.data.ChannelListActionMessageDto> = call("addChannelToList") {
        apiService.addChannelToList(listId, AddChannelToListRequestDto(channelId))
    }
    suspend fun removeChannelFromList(listId: Long, channelId: Long): Result<iptv.stremio.app.shared.data.ChannelListActionMessageDto> = call("removeChannelFromList") {
        apiService.removeChannelItem(listId, channelId)
    }
    suspend fun reorderChannelLists(listIds: List<Long>): Result<List<UserChannelListDto>> = call("reorderChannelLists") {
        apiService.reorderChannelLists(ReorderChannelListsRequestDto(listIds))
    }
    suspend fun reorderListChannels(listId: Long, channelIds: List<Long>): Result<UserChannelListDetailDto> = call("reorderListChannels") {
        apiService.reorderListChannels(listId, ReorderListChannelsRequestDto(channelIds))
    }
    /**
     * map changes only a success, so a response with unread 3 gives Result.success(3), and a
     * failure passes through with the same exception.
     */
    suspend fun refreshNewsUnreadCount(): Result<Int> {
        val result = call("refreshNewsUnreadCount") { apiService.getNewsUnreadCount() }
        return result.map { it.unread }
    }
    suspend fun refreshEntitlements(): Result<TierEntitlementsDto> = call("refreshEntitlements") { apiService.getEntitlements() }
    suspend fun getSection(sectionKey: String): Result<SectionResponseDto> = call("getSection") {
        apiService.getSection(sectionKey)
    }
    suspend fun getIssueCategories(
        reportableType: String,
    ): Result<List<iptv.stremio.app.shared.data.IssueCategoryDto>> = call("getIssueCategories") {
        apiService.getIssueReportCategories()
    }
    suspend fun createIssueReport(request: CreateIssueReportRequestDto): Result<IssueReportDto> = call("createIssueReport") {
        apiService.reportIssue(request)
    }
    suspend fun markNewsRead(newsId: Long): Result<Unit> {
        val result = callUnit("markNewsRead") { apiService.markNewsRead(newsId) }
        return result
    }
    /**
     * Always throws UnsupportedOperationException and never returns, so callers get no Result to
     * inspect and must not call it expecting a failure value.
     */
    suspend fun resolveMediaAccess(): Nothing = throw UnsupportedOperationException("Phone media access uses explicit URIs via Coil or ExoPlayer in the UI layer.")

    suspend fun getSearchFilters(): Result<SearchFiltersDto> = call("getSearchFilters") { apiService.getSearchFilters() }

    suspend fun searchAll(query: String, type: String?, year: Int?, genre: String?): Result<iptv.stremio.app.shared.data.StremioMetasDto> = call("searchAll") {
        // The page size is fixed at 40 whatever the caller needs, and null type, year or genre are
        // forwarded as they are.
        apiService.searchAll(query, type, year, genre, 40)
    }

    suspend fun getKidsGroups(): Result<iptv.stremio.app.shared.data.StremioCatalogsDto> = call("getKidsGroups") {
        apiService.getKidsGroups()
    }

    /**
     * skip and limit go to the API unchanged, so skip 20 with limit 20 asks for the second page of
     * 20 items.
     */
    suspend fun getKidsGroup(groupId: String, skip: Int, limit: Int): Result<iptv.stremio.app.shared.data.StremioCatalogDto> = call("getKidsGroup") {
        apiService.getKidsGroup(groupId, skip, limit)
    }

    // Runs an API request and wraps its outcome; cancellation is passed through.
    private suspend fun <T> call(name: String, block: suspend () -> T): Result<T> =
        try {
            Result.success(block())
        } catch (e: CancellationException) {
            // CancellationException is itself an Exception, so without this clause the generic
            // catch below would swallow cancellation and turn it into an ordinary failure.
            throw e
        } catch (e: Exception) {
            // The exception is logged along with the message, so its stack trace appears in the
            // log.
            Log.w("ParityRepository", "$name failed", e)
            Result.failure(e)
        }

    // Same as call, for requests that return no body.
    private suspend fun callUnit(name: String, block: suspend () -> Unit): Result<Unit> =
        try {
            // block returns Unit, so success is built here rather than wrapping block's result.
            block()
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.w("ParityRepository", "$name failed", e)
            Result.failure(e)
        }
}
