/*
 * The content repository as the view models and the parity repository call it. It is the
 * ContentRepository (categories, content pages, search, details, series, streams, playback
 * sessions, live channels and EPG) plus the older names those callers still use for the same
 * operations; each older name is a default method that runs the ContentRepository operation it
 * stands for, so a ContentRepository implementation serves both vocabularies.
 */
package app.domain.repository

import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.Category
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
import com.alsario.phone.data.remote.dto.StreamPublicDto

interface StremioApi : ContentRepository {
    /** All content categories (getCategories). */
    suspend fun fetchLibrary(): Result<List<Category>> = getCategories()

    /** The categories of one content type (getCategoriesByType). */
    suspend fun fetchCatalogByType(type: ContentType): Result<List<Category>> = getCategoriesByType(type)

    /** Drops cached content, as after a logout or a profile switch (clearCache). */
    suspend fun logout() = clearCache()

    /** Drops cached content before a home refresh (clearCache). */
    suspend fun fetchHome() = clearCache()

    /** Drops all cached state without suspending, before a live TV refresh (reset). */
    fun clearSession() = reset()

    /** The featured items (getFeaturedContent). */
    suspend fun fetchUser(): Result<List<ContentItem>> = getFeaturedContent()

    /** The home rows (getHomeSections). */
    suspend fun refreshToken(): Result<List<ContentSection>> = getHomeSections()

    /** Up to [limit] recently added items (getRecentContent). */
    suspend fun fetchLatest(limit: Int): Result<List<ContentItem>> = getRecentContent(limit)

    /** Up to [limit] popular items (getPopularContent). */
    suspend fun fetchPageById(limit: Int): Result<List<ContentItem>> = getPopularContent(limit)

    /** Opens a playback session for one episode of a series (startEpisodePlaybackSession). */
    suspend fun fetchPageById(seriesId: String, season: Int, episode: Int): Result<PlaybackSessionInfo> =
        startEpisodePlaybackSession(seriesId, season, episode)

    /** The live channels (getLiveChannels). */
    suspend fun fetchAddons(): Result<List<Channel>> = getLiveChannels()

    /** The live-channel categories (getLiveChannelCategories). */
    suspend fun fetchChannelCategories(): Result<List<ChannelCategory>> = getLiveChannelCategories()

    /** One page of results for a structured search (searchContent). */
    suspend fun search(query: SearchQuery): Result<SearchResult> = searchContent(query)

    /**
     * One page of the category whose id is [query] (getContentByCategory). The category call has
     * no domestic filter, so [domesticOnly] does not narrow the page.
     */
    suspend fun search(query: String, page: Int, limit: Int, domesticOnly: Boolean?): Result<ContentPage> =
        getContentByCategory(query, page, limit)

    /**
     * One page of a category's content (getContentByCategory); the selected filter key [filters]
     * goes in that call's filter slot.
     */
    suspend fun getCategoryContent(
        categoryId: String,
        page: Int,
        pageSize: Int,
        filters: String? = null
    ): Result<ContentPage> = getContentByCategory(categoryId, page, pageSize, null, null, filters)

    /** One page of a category's content with no filter (getContentByCategory). */
    suspend fun searchWithDefaults(categoryId: String, page: Int, pageSize: Int): Result<ContentPage> =
        getContentByCategory(categoryId, page, pageSize)

    /** One page of results for a text search (searchByText), as a search result. */
    suspend fun fetchTrending(query: String, page: Int, pageSize: Int): Result<SearchResult> =
        searchByText(query, page, pageSize)

    /** One category by id (getCategoryById). */
    suspend fun removeFromLibrary(categoryId: String): Result<Category> = getCategoryById(categoryId)

    /** The filters offered for a category (getCategoryFilters). */
    suspend fun fetchSeasons(categoryId: String): Result<CatalogFilters> = getCategoryFilters(categoryId)

    /** The stream of an episode by series, season and episode number (getEpisodeStream). */
    suspend fun fetchSeasons(seriesId: String, season: Int, episode: Int, refresh: Boolean): Result<EpisodeStream> =
        getEpisodeStream(seriesId, season, episode, refresh)

    /** Reloads one category's cached content (refreshCategory). */
    suspend fun fetchSubtitles(categoryId: String) = refreshCategory(categoryId)

    /** The details of a content item (getContentDetails). */
    suspend fun fetchTorrents(contentId: String): Result<ContentDetails> = getContentDetails(contentId)

    /** Up to [limit] items related to a content item (getRelatedContent). */
    suspend fun fetchEpisodes(limit: Int, contentId: String): Result<List<ContentItem>> =
        getRelatedContent(contentId, limit)

    /** A series with its seasons and episodes (getSeriesDetails). */
    suspend fun fetchCatalog(seriesId: String): Result<SeriesDetails> = getSeriesDetails(seriesId)

    /** All streams of a content item; [refresh] skips the cache (getContentStreams). */
    suspend fun setAddonEnabled(contentId: String, refresh: Boolean): Result<List<StreamPublicDto>> =
        getContentStreams(contentId, refresh)

    /** The stream of a content item; [refresh] skips the cache (getContentStream). */
    suspend fun setWatched(contentId: String, refresh: Boolean): Result<ContentStream> =
        getContentStream(contentId, refresh)

    /** The stream of an episode by its id; [tmdbTv] skips the cache (getEpisodeStreamById). */
    suspend fun setLiked(episodeId: String, tmdbTv: Boolean): Result<EpisodeStream> =
        getEpisodeStreamById(episodeId, tmdbTv)

    /** The stream of an episode by its id; [refresh] skips the cache (getEpisodeStreamById). */
    suspend fun getEpisodeStream(episodeId: String, refresh: Boolean): Result<EpisodeStream> =
        getEpisodeStreamById(episodeId, refresh)

    /**
     * The stream of an episode by its id (getEpisodeStreamById); without [allowCachedOnTimeout]
     * the cache is skipped.
     */
    suspend fun fetchEpisodeById(episodeId: String, allowCachedOnTimeout: Boolean): Result<EpisodeStream> =
        getEpisodeStreamById(episodeId, !allowCachedOnTimeout)

    /**
     * The stream of a content item (getContentStream); without [allowCachedOnTimeout] the cache is
     * skipped.
     */
    suspend fun fetchMetaDetails(id: String, allowCachedOnTimeout: Boolean): Result<ContentStream> =
        getContentStream(id, !allowCachedOnTimeout)

    /** Reports the position and duration of a running playback session (playbackHeartbeat). */
    suspend fun updateProgress(sessionId: String, positionSecs: Long, durationSecs: Long): Result<Unit> =
        playbackHeartbeat(sessionId, positionSecs, durationSecs)

    /**
     * Opens a server playback session for a content item or, when [contentId] is null, for the
     * episode [episodeId]; the session request takes either id.
     */
    suspend fun addToLibrary(contentId: String?, episodeId: String?): Result<PlaybackSessionInfo> =
        startPlaybackSession(contentId, episodeId)

    /** Ends a server playback session (endPlaybackSession). */
    suspend fun saveSession(sessionId: String): Result<Unit> = endPlaybackSession(sessionId)

    /** The EPG of several channels for one date (getMultiChannelEPG). */
    suspend fun syncLibrary(channelIds: List<String>, date: String): Result<List<EPGData>> =
        getMultiChannelEPG(channelIds, date)

    /** The EPG of one channel for one date (getChannelEPG). */
    suspend fun login(channelId: String, date: String): Result<EPGData> = getChannelEPG(channelId, date)

    /** The server's playback settings (getPlaybackSettings). */
    suspend fun fetchSettings(): Result<PlaybackSettings> = getPlaybackSettings()
}
