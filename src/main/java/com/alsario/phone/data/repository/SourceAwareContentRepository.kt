/*
 * Routes every ContentRepository call to one of two backing repositories, chosen anew on each call
 * from the source in ContentSourceManager's current session. Each delegating method first awaits
 * activeRepository(), then forwards its arguments unchanged and returns the backend's result as
 * is. A change of source therefore takes effect on the next call without rebuilding this object.
 * reset is the only member that skips the choice and acts on both backends. As a StremioApi it also
 * answers the view models' older names, each of which runs one of these calls.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.SearchQuery
import kotlinx.coroutines.flow.first
import app.domain.repository.ContentRepository
import app.domain.repository.StremioApi

/**
 * Keeps no cache or state of its own: the three constructor dependencies are its only fields, and
 * the chosen backend is never stored between calls.
 */
class SourceAwareContentRepository(
    private val internalRepository: ContentRepositoryImpl,
    private val xtreamRepository: XtreamContentRepository,
    private val contentSourceManager: ContentSourceManager
) : StremioApi {
    /**
     * Because the source is read again on every call, a sequence such as startPlaybackSession
     * followed by playbackHeartbeat can reach different backends if the source changes between the
     * two calls.
     */
    override suspend fun getCatchupPlayback(channelId: String, start: String, end: String) =
        activeRepository().getCatchupPlayback(channelId, start, end)

    override suspend fun searchContent(query: SearchQuery) =
        activeRepository().searchContent(query)

    override suspend fun getMultiChannelEPG(channelIds: List<String>, date: String) =
        activeRepository().getMultiChannelEPG(channelIds, date)

    /**
     * Clears only the backend that is active at call time; the other backend's cache is left
     * untouched, unlike reset.
     */
    override suspend fun clearCache() {
        activeRepository().clearCache()
    }

    override suspend fun getContentStream(contentId: String, refresh: Boolean) =
        activeRepository().getContentStream(contentId, refresh)

    // Picks the repository that serves the currently selected content source.
    suspend fun activeRepository(): ContentRepository =
        if (contentSourceManager.session().first().source == ContentSource.XUI) {
            // Only ContentSource.XUI selects the Xtream repository.
            xtreamRepository
        } else {
            // Every other source value falls through to the internal repository.
            internalRepository
        }

    override suspend fun endPlaybackSession(sessionId: String) =
        activeRepository().endPlaybackSession(sessionId)

    override suspend fun getLiveChannelCategories() =
        activeRepository().getLiveChannelCategories()

    override suspend fun playbackHeartbeat(sessionId: String, position: Long, duration: Long) =
        activeRepository().playbackHeartbeat(sessionId, position, duration)

    override suspend fun getEpisodeStreamById(episodeId: String, refresh: Boolean) =
        activeRepository().getEpisodeStreamById(episodeId, refresh)

    override suspend fun getCategoryById(categoryId: String) =
        activeRepository().getCategoryById(categoryId)

    override suspend fun getCategories() =
        activeRepository().getCategories()

    override suspend fun getSeriesDetails(seriesId: String) =
        activeRepository().getSeriesDetails(seriesId)

    /**
     * Not suspending and not routed through activeRepository, so both backends are reset whichever
     * source is currently selected.
     */
    override fun reset() {
        internalRepository.reset()
        xtreamRepository.reset()
    }

    override suspend fun getCategoriesByType(type: ContentType) =
        activeRepository().getCategoriesByType(type)

    override suspend fun getChannelEPG(channelId: String, date: String) =
        activeRepository().getChannelEPG(channelId, date)

    override suspend fun startEpisodePlaybackSession(seriesId: String, season: Int, episode: Int) =
        activeRepository().startEpisodePlaybackSession(seriesId, season, episode)

    /**
     * Page, pageSize and the nullable isAdult and sortBy filters are passed through as given, with
     * no defaults or range checks applied here.
     */
    override suspend fun getContentByCategory(
        categoryId: String,
        page: Int,
        pageSize: Int,
        isAdult: Boolean?,
        sortBy: String?,
        filter: String?
    ) = activeRepository().getContentByCategory(categoryId, page, pageSize, isAdult, sortBy, filter)

    override suspend fun startPlaybackSession(contentId: String?, episodeId: String?) =
        activeRepository().startPlaybackSession(contentId, episodeId)

    override suspend fun getPopularContent(limit: Int) =
        activeRepository().getPopularContent(limit)

    override suspend fun getFeaturedContent() =
        activeRepository().getFeaturedContent()

    override suspend fun refreshCategory(categoryId: String) =
        activeRepository().refreshCategory(categoryId)

    override suspend fun getRecentContent(limit: Int) =
        activeRepository().getRecentContent(limit)

    override suspend fun getPlaybackSettings() =
        activeRepository().getPlaybackSettings()

    override suspend fun getLiveChannels() =
        activeRepository().getLiveChannels()

    /**
     * Text search runs only against the active backend; results from the other backend are never
     * merged in.
     */
    override suspend fun searchByText(query: String, page: Int, pageSize: Int) =
        activeRepository().searchByText(query, page, pageSize)

    override suspend fun getContentStreams(contentId: String, refresh: Boolean) =
        activeRepository().getContentStreams(contentId, refresh)

    override suspend fun getContentDetails(contentId: String) =
        activeRepository().getContentDetails(contentId)

    override suspend fun getHomeSections() =
        activeRepository().getHomeSections()

    override suspend fun getCategoryFilters(categoryId: String) =
        activeRepository().getCategoryFilters(categoryId)

    override suspend fun getRelatedContent(contentId: String, limit: Int) =
        activeRepository().getRelatedContent(contentId, limit)

    override suspend fun getEpisodeStream(seriesId: String, season: Int, episode: Int, refresh: Boolean) =
        activeRepository().getEpisodeStream(seriesId, season, episode, refresh)
}
