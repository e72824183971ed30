/*
 * Declares the content operations that SourceAwareContentRepository routes to the app's own API or
 * to an Xtream-style panel: categories and their content, search, details, series, streams,
 * playback sessions, live channels, EPG and catch-up, plus cache clearing. Every call suspends
 * except reset.
 */
package app.domain.repository

import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.Category
import com.alsario.phone.domain.model.CatchupPlayback
import com.alsario.phone.domain.model.Channel
import com.alsario.phone.domain.model.ChannelCategory
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentPage
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.PlaybackSessionInfo
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import com.alsario.phone.domain.model.SearchResult
import com.alsario.phone.domain.model.SeriesDetails

interface ContentRepository {
    /** The catch-up stream of a channel between [start] and [end]. */
    suspend fun getCatchupPlayback(channelId: String, start: String, end: String): Result<CatchupPlayback>
    /** One page of results for a structured search. */
    suspend fun searchContent(query: SearchQuery): Result<SearchResult>
    /** The EPG of several channels for one date. */
    suspend fun getMultiChannelEPG(channelIds: List<String>, date: String): Result<List<EPGData>>
    /** Drops cached content. */
    suspend fun clearCache()
    /** The stream of a content item; [refresh] skips the cache. */
    suspend fun getContentStream(contentId: String, refresh: Boolean): Result<ContentStream>
    /** Ends a server playback session. */
    suspend fun endPlaybackSession(sessionId: String): Result<Unit>
    /** The live-channel categories. */
    suspend fun getLiveChannelCategories(): Result<List<ChannelCategory>>
    /** Reports the position and duration of a running playback session. */
    suspend fun playbackHeartbeat(sessionId: String, position: Long, duration: Long): Result<Unit>
    /** The stream of an episode by its id; [refresh] skips the cache. */
    suspend fun getEpisodeStreamById(episodeId: String, refresh: Boolean): Result<EpisodeStream>
    /** One category by id. */
    suspend fun getCategoryById(categoryId: String): Result<Category>
    /** All content categories. */
    suspend fun getCategories(): Result<List<Category>>
    /** A series with its seasons and episodes. */
    suspend fun getSeriesDetails(seriesId: String): Result<SeriesDetails>
    /** Drops all cached state, without suspending. */
    fun reset()
    /** The categories of one content type. */
    suspend fun getCategoriesByType(type: ContentType): Result<List<Category>>
    /** The EPG of one channel for one date. */
    suspend fun getChannelEPG(channelId: String, date: String): Result<EPGData>
    /** Opens a server playback session for one episode of a series. */
    suspend fun startEpisodePlaybackSession(seriesId: String, season: Int, episode: Int): Result<PlaybackSessionInfo>
    /** One page of a category's content, optionally filtered by adult flag and filter key, and sorted. */
    suspend fun getContentByCategory(
        categoryId: String,
        page: Int,
        pageSize: Int,
        isAdult: Boolean? = null,
        sortBy: String? = null,
        filter: String? = null
    ): Result<ContentPage>
    /** Opens a server playback session for a content item or, with [episodeId], one episode. */
    suspend fun startPlaybackSession(contentId: String?, episodeId: String?): Result<PlaybackSessionInfo>
    /** Up to [limit] popular items. */
    suspend fun getPopularContent(limit: Int): Result<List<ContentItem>>
    /** The featured items. */
    suspend fun getFeaturedContent(): Result<List<ContentItem>>
    /** Reloads one category's cached content. */
    suspend fun refreshCategory(categoryId: String)
    /** Up to [limit] recently added items. */
    suspend fun getRecentContent(limit: Int): Result<List<ContentItem>>
    /** The server's playback settings. */
    suspend fun getPlaybackSettings(): Result<PlaybackSettings>
    /** The live channels. */
    suspend fun getLiveChannels(): Result<List<Channel>>
    /** One page of results for a text search. */
    suspend fun searchByText(query: String, page: Int, pageSize: Int): Result<SearchResult>
    /** All stream links of a content item; [refresh] skips the cache. */
    suspend fun getContentStreams(contentId: String, refresh: Boolean): Result<List<StreamPublicDto>>
    /** The details of a content item. */
    suspend fun getContentDetails(contentId: String): Result<ContentDetails>
    /** The home rows, each a titled section of items. */
    suspend fun getHomeSections(): Result<List<ContentSection>>
    /** The filters offered for a category. */
    suspend fun getCategoryFilters(categoryId: String): Result<CatalogFilters>
    /** Up to [limit] items related to a content item. */
    suspend fun getRelatedContent(contentId: String, limit: Int): Result<List<ContentItem>>
    /** The stream of an episode by series, season and episode number; [refresh] skips the cache. */
    suspend fun getEpisodeStream(seriesId: String, season: Int, episode: Int, refresh: Boolean): Result<EpisodeStream>
}
