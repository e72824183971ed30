/*
 * Serves ContentRepository from the app's own API (ApiService): categories and their pages,
 * search, details, series, streams, playback sessions, live channels, EPG and catch-up. Every call
 * turns the HTTP response into the app's Result: a successful response with a body is mapped with
 * the DTO converters of app.util, anything else (HTTP error, empty body, exception) becomes
 * Result.Error. The category list is kept in memory until clearCache, reset or refreshCategory.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.core.error.ApiStatusException
import app.domain.repository.ContentRepository
import app.playback.PlaybackHeartbeatRequest
import app.playback.PlaybackSession
import app.playback.StartPlaybackRequest
import app.util.DtoMapper
import app.util.toCatalogFilters
import app.util.toCategory
import app.util.toContentDetails
import app.util.toContentItem
import app.util.toContentPage
import app.util.toContentStream
import app.util.toEpisodeStream
import app.util.toSeriesDetails
import com.alsario.phone.data.remote.config.StreamUrlRewriterCache
import com.alsario.phone.data.remote.dto.ContentItemDto
import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.domain.model.AppSecurityPolicy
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
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.PlaybackSessionInfo
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.PlayerStrategy
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import com.alsario.phone.domain.model.SearchResult
import com.alsario.phone.domain.model.SeriesDetails
import com.alsario.phone.domain.model.SubtitleTrack
import com.google.gson.JsonElement
import data.remote.api.ApiService
import java.time.LocalDate
import java.time.ZoneId
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response
import timber.log.Timber

/**
 * [streamUrlRewriteRules] is the shared rewrite-rule cache; stream URLs are returned as the server
 * sends them, and the player applies the rules when it opens a URL.
 */
class ContentRepositoryImpl(
    private val apiService: ApiService,
    private val streamUrlRewriteRules: StreamUrlRewriterCache,
) : ContentRepository {

    /** All content categories as last loaded by getCategories; null until then. */
    @Volatile
    private var categoryCache: List<Category>? = null

    /**
     * Runs one API call. A successful response with a body is mapped; an HTTP error becomes an
     * ApiStatusException with the status and the error body (which PlaybackNoticeMapper reads for
     * blocks such as PURCHASE_REQUIRED), and an empty body or an exception (also one thrown by
     * [map]) becomes Result.Error.
     */
    private suspend fun <T, R> request(
        what: String,
        call: suspend () -> Response<T>,
        map: (T & Any) -> R,
    ): Result<R> =
        try {
            val response = call()
            val body = response.body()
            if (response.isSuccessful && body != null) {
                Result.Success(map(body))
            } else if (!response.isSuccessful) {
                Result.Error(ApiStatusException(response.code(), response.errorBody()?.string()))
            } else {
                Result.Error(Exception("$what failed with HTTP ${response.code()}"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "%s failed", what)
            Result.Error(e)
        }

    /** Like [request] for calls whose body carries nothing: any 2xx status is success. */
    private suspend fun requestUnit(what: String, call: suspend () -> Response<*>): Result<Unit> =
        try {
            val response = call()
            if (response.isSuccessful) {
                Result.Success(Unit)
            } else {
                Result.Error(ApiStatusException(response.code(), response.errorBody()?.string() ?: "$what failed with HTTP ${response.code()}"))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Timber.e(e, "%s failed", what)
            Result.Error(e)
        }

    /** The refresh query value: 1 asks the server to bypass its stream cache, null omits it. */
    private fun refreshFlag(refresh: Boolean): Int? = if (refresh) 1 else null

    override suspend fun getCatchupPlayback(channelId: String, start: String, end: String): Result<CatchupPlayback> =
        request("Catch-up", { apiService.getChannelCatchup(channelId.toLong(), start, end) }) { dto ->
            CatchupPlayback(
                url = dto.url,
                start = dto.start,
                end = dto.end,
                durationSeconds = dto.durationSeconds,
                userAgent = dto.userAgent,
                referer = dto.referer,
                origin = dto.origin,
            )
        }

    /**
     * The API filters by text, category and year; a requested content type is applied to the
     * returned page.
     */
    override suspend fun searchContent(query: SearchQuery): Result<SearchResult> =
        request(
            "Search",
            { apiService.searchContent(query.query.takeIf { it.isNotBlank() }, query.category, query.year, query.page, query.limit) },
        ) { dto ->
            val page = dto.toContentPage()
            val items = query.type?.let { type -> page.content.filter { it.type == type } } ?: page.content
            SearchResult(items, page.pagination, null)
        }

    /**
     * Asks for the whole local day of [date] (yyyy-MM-dd) in one request; channels the server
     * leaves out are missing from the result.
     */
    override suspend fun getMultiChannelEPG(channelIds: List<String>, date: String): Result<List<EPGData>> {
        if (channelIds.isEmpty()) return Result.Success(emptyList())
        return request(
            "EPG",
            {
                val day = LocalDate.parse(date)
                val zone = ZoneId.systemDefault()
                apiService.getEpg(
                    channelIds.joinToString(","),
                    day.atStartOfDay(zone).toInstant().toString(),
                    day.plusDays(1).atStartOfDay(zone).toInstant().toString(),
                )
            },
        ) { dto ->
            dto.channels.orEmpty().map { channel ->
                EPGData(
                    channelId = channel.channelId,
                    programs = channel.programs.orEmpty().map { program ->
                        EPGProgram(
                            id = program.id,
                            title = program.title,
                            description = program.description,
                            startTime = program.startTime,
                            endTime = program.endTime,
                            category = program.category,
                            isLive = program.isLive,
                            progress = program.progress,
                        )
                    },
                    date = date,
                )
            }
        }
    }

    override suspend fun clearCache() {
        categoryCache = null
    }

    override suspend fun getContentStream(contentId: String, refresh: Boolean): Result<ContentStream> =
        request("Content stream", { apiService.getContentStream(contentId, refreshFlag(refresh)) }) { it.toContentStream() }

    override suspend fun endPlaybackSession(sessionId: String): Result<Unit> =
        requestUnit("End playback session") { apiService.stopPlaybackSession(sessionId) }

    /** The server names its channel categories only, so each name is also its id. */
    override suspend fun getLiveChannelCategories(): Result<List<ChannelCategory>> =
        request("Channel categories", { apiService.getTvCategories() }) { names ->
            names.map { name -> ChannelCategory(name, name, emptyList()) }
        }

    /** [position] and [duration] are in seconds. */
    override suspend fun playbackHeartbeat(sessionId: String, position: Long, duration: Long): Result<Unit> =
        requestUnit("Playback heartbeat") {
            apiService.sendPlaybackHeartbeat(sessionId, PlaybackHeartbeatRequest(positionSeconds = position, durationSeconds = duration))
        }

    override suspend fun getEpisodeStreamById(episodeId: String, refresh: Boolean): Result<EpisodeStream> =
        request("Episode stream", { apiService.getEpisodeStream(episodeId, refreshFlag(refresh)) }) { it.toEpisodeStream() }

    /** Looks the id up in the category list, loading it first when it is not cached. */
    override suspend fun getCategoryById(categoryId: String): Result<Category> {
        val categories = categoryCache ?: when (val result = getCategories()) {
            is Result.Success -> result.data
            is Result.Error -> return result
            Result.Loading -> return Result.Loading
        }
        return categories.firstOrNull { it.id == categoryId }?.let { Result.Success(it) }
            ?: Result.Error(NoSuchElementException("Category not found: $categoryId"))
    }

    override suspend fun getCategories(): Result<List<Category>> =
        request("Categories", { apiService.getContentCategories() }) { list ->
            list.map { it.toCategory() }.also { categoryCache = it }
        }

    /** The series of a content item, with its seasons and their episodes. */
    override suspend fun getSeriesDetails(seriesId: String): Result<SeriesDetails> =
        request("Series details", { apiService.getSeriesByContent(seriesId) }) { it.toSeriesDetails() }

    override fun reset() {
        categoryCache = null
    }

    /** Categories whose server type names [type], e.g. "movies" for MOVIE or "live_tv" for LIVE_TV. */
    override suspend fun getCategoriesByType(type: ContentType): Result<List<Category>> =
        request("Categories", { apiService.getContentCategories() }) { list ->
            list.filter { DtoMapper.inferContentType(it.categoryType, null, null) == type }.map { it.toCategory() }
        }

    override suspend fun getChannelEPG(channelId: String, date: String): Result<EPGData> =
        when (val result = getMultiChannelEPG(listOf(channelId), date)) {
            is Result.Success -> Result.Success(
                result.data.firstOrNull { it.channelId == channelId } ?: EPGData(channelId, emptyList(), date),
            )
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }

    /**
     * Opens the session of one episode, found by season and episode number in the series
     * details.
     */
    override suspend fun startEpisodePlaybackSession(seriesId: String, season: Int, episode: Int): Result<PlaybackSessionInfo> =
        when (val found = findEpisode(seriesId, season, episode)) {
            is Result.Success -> startPlaybackSession(seriesId, found.data.id.toString())
            is Result.Error -> found
            Result.Loading -> Result.Loading
        }

    /**
     * The server needs a sort and a filter; [sortBy] falls back to [DEFAULT_SORT] and [filter] to
     * [DEFAULT_FILTER]. Adult content
     * is decided per category (Category.isAdult), so [isAdult] adds no query parameter.
     */
    override suspend fun getContentByCategory(
        categoryId: String,
        page: Int,
        pageSize: Int,
        isAdult: Boolean?,
        sortBy: String?,
        filter: String?,
    ): Result<ContentPage> =
        request(
            "Category content",
            { apiService.getCategoryContent(categoryId.toInt(), page, pageSize, sortBy ?: DEFAULT_SORT, filter ?: DEFAULT_FILTER, null) },
        ) { it.toContentPage() }

    /** Ids that are not numbers are sent as absent, so the server answers for the other one. */
    override suspend fun startPlaybackSession(contentId: String?, episodeId: String?): Result<PlaybackSessionInfo> =
        request(
            "Start playback session",
            { apiService.startPlaybackSession(StartPlaybackRequest(contentId = contentId?.toLongOrNull(), episodeId = episodeId?.toLongOrNull())) },
        ) { it.toPlaybackSessionInfo() }

    override suspend fun getPopularContent(limit: Int): Result<List<ContentItem>> = movies(limit, SORT_POPULAR)

    override suspend fun getFeaturedContent(): Result<List<ContentItem>> = movies(FEATURED_LIMIT, SORT_FEATURED)

    /** Nothing is cached per category; the category list is dropped so the next read reloads it. */
    override suspend fun refreshCategory(categoryId: String) {
        categoryCache = null
    }

    override suspend fun getRecentContent(limit: Int): Result<List<ContentItem>> = movies(limit, DEFAULT_SORT)

    /** The player strategies and security policy from the server's UI config. */
    override suspend fun getPlaybackSettings(): Result<PlaybackSettings> =
        request("Playback settings", { apiService.getUiConfig() }) { config ->
            PlaybackSettings(
                liveTvPlayerStrategy = playerStrategy(config.liveTvPlayerStrategy),
                vodPlayerStrategy = playerStrategy(config.vodPlayerStrategy),
                securityPolicy = AppSecurityPolicy(
                    blockRoot = config.appSecurityBlockRoot,
                    blockHooking = config.appSecurityBlockHooking,
                    blockTamper = config.appSecurityBlockTamper,
                    blockDebugger = config.appSecurityBlockDebugger,
                    blockUnofficialInstallation = config.appSecurityBlockUnofficialInstallation,
                ),
            )
        }

    /** Every channel, read page by page until the server returns a short page. */
    override suspend fun getLiveChannels(): Result<List<Channel>> {
        val channels = ArrayList<Channel>()
        var page = 1
        while (true) {
            when (val result = request("Live channels", { apiService.getTvChannels(null, page, CHANNEL_PAGE_SIZE) }) { it }) {
                is Result.Success -> {
                    channels += result.data.map { it.toChannel() }
                    if (result.data.size < CHANNEL_PAGE_SIZE) return Result.Success(channels)
                }
                is Result.Error -> return result
                Result.Loading -> return Result.Loading
            }
            page++
        }
    }

    override suspend fun searchByText(query: String, page: Int, pageSize: Int): Result<SearchResult> =
        searchContent(SearchQuery(query = query, page = page, limit = pageSize))

    /** Every stream link of a content item, as the player picks among them by id. */
    override suspend fun getContentStreams(contentId: String, refresh: Boolean): Result<List<StreamPublicDto>> =
        request("Content streams", { apiService.getContentStreams(contentId, refreshFlag(refresh)) }) { it }

    override suspend fun getContentDetails(contentId: String): Result<ContentDetails> =
        request("Content details", { apiService.getContentDetails(contentId) }) { it.toContentDetails() }

    /**
     * One row per content category holding its first page, in the server's category order;
     * categories that fail to load or are empty are left out.
     */
    override suspend fun getHomeSections(): Result<List<ContentSection>> =
        when (val result = getCategories()) {
            is Result.Success -> Result.Success(
                result.data.take(HOME_SECTION_COUNT).mapNotNull { category ->
                    (getContentByCategory(category.id, 1, HOME_SECTION_SIZE) as? Result.Success)
                        ?.data?.content
                        ?.takeIf { it.isNotEmpty() }
                        ?.let { items -> ContentSection(title = category.name, categoryId = category.id, items = items) }
                },
            )
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }

    override suspend fun getCategoryFilters(categoryId: String): Result<CatalogFilters> =
        request("Category filters", { apiService.getCategoryFilters(categoryId.toInt()) }) { it.toCatalogFilters() }

    /** The server lists related titles in the details; up to [limit] of them. */
    override suspend fun getRelatedContent(contentId: String, limit: Int): Result<List<ContentItem>> =
        getContentDetails(contentId).mapSuccess { it.relatedContent.orEmpty().take(limit) }

    override suspend fun getEpisodeStream(seriesId: String, season: Int, episode: Int, refresh: Boolean): Result<EpisodeStream> =
        when (val found = findEpisode(seriesId, season, episode)) {
            is Result.Success -> getEpisodeStreamById(found.data.id.toString(), refresh)
            is Result.Error -> found
            Result.Loading -> Result.Loading
        }

    /** The episode with the given season and episode number, from the series details. */
    private suspend fun findEpisode(seriesId: String, season: Int, episode: Int): Result<Episode> =
        when (val result = getSeriesDetails(seriesId)) {
            is Result.Success -> result.data.seasons
                .firstOrNull { it.seasonNumber == season }
                ?.episodes
                ?.firstOrNull { it.episodeNumber == episode }
                ?.let { Result.Success(it) }
                ?: Result.Error(NoSuchElementException("Episode S${season}E$episode not found in series $seriesId"))
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }

    /** The first page of the movie list in the given order. */
    private suspend fun movies(limit: Int, sort: String): Result<List<ContentItem>> =
        request("Movies", { apiService.getMovies(1, limit, sort) }) { list -> list.map { it.toContentItem() } }

    /** The strategy named in the UI config ("media3", "media3_with_mpv_fallback", "mpv"). */
    private fun playerStrategy(value: String): PlayerStrategy =
        PlayerStrategy.values().firstOrNull { it.name.equals(value.trim(), ignoreCase = true) }
            ?: PlayerStrategy.MEDIA3_WITH_MPV_FALLBACK

    private fun ContentItemDto.toChannel(): Channel =
        Channel(
            id = id.toString(),
            name = title,
            logoUrl = DtoMapper.toAbsoluteUrl(posterUrl ?: imageUrl),
            streamUrl = streamUrl.orEmpty(),
            category = channelCategory ?: genre.orEmpty(),
            isActive = active,
            epgData = null,
            catchupDays = catchupDays ?: 0,
            isOffline = isOffline == true,
            isRadio = isRadio == true,
            offlineMessage = offlineMessage,
            offlineUntil = offlineUntil,
            isPremiumLocked = premiumLocked,
            description = description,
        )

    /**
     * The primary source gives the URL and its playback details; its fallback URLs come first
     * among the alternates, then the other stream links.
     */
    private fun PlaybackSession.toPlaybackSessionInfo(): PlaybackSessionInfo {
        val source = primary
        return PlaybackSessionInfo(
            sessionId = sessionId.orEmpty(),
            kind = kind.orEmpty(),
            contentId = contentId.toString(),
            episodeId = episodeId?.toString(),
            seasonNumber = seasonNumber,
            episodeNumber = episodeNumber,
            title = title.orEmpty(),
            seriesTitle = seriesTitle,
            imageUrl = DtoMapper.toAbsoluteUrl(imageUrl),
            streamUrl = source?.streamUrl.orEmpty(),
            alternateStreamUrls = source?.fallbackUrls.orEmpty() + alternates.orEmpty().mapNotNull { it.streamUrl },
            subtitleTracks = subtitles.orEmpty().mapNotNull { track ->
                track.url?.let { url ->
                    val language = track.language.orEmpty()
                    SubtitleTrack(
                        id = track.id.toString(),
                        language = language,
                        label = track.label ?: language,
                        url = DtoMapper.toAbsoluteUrl(url) ?: url,
                    )
                }
            },
            drmType = source?.drmType,
            drmKeys = source?.drmKeys,
            drmKeysExo = source?.drmKeysExo,
            licenseServerUrl = source?.licenseServerUrl,
            drmHeaders = source?.drmHeaders.toStringMap(),
            origin = source?.origin,
            userAgent = source?.userAgent,
            referer = source?.referer,
            customHeaders = source?.customHeaders,
            proxyUrl = source?.proxyUrl,
            dohUrl = source?.dohUrl,
            requiresAuth = source?.requiresAuth == true,
            isInternalStream = source?.isInternalStream == true,
            resumePositionSeconds = resumePositionSeconds,
            durationSeconds = durationSeconds,
            heartbeatIntervalSeconds = heartbeatIntervalSeconds,
            isEmbed = source?.embed == true,
            maxVideoHeight = source?.maxVideoHeight,
        )
    }

    /** A JSON object of header names to values as a map; anything else gives null. */
    private fun JsonElement?.toStringMap(): Map<String, String>? =
        this?.takeIf { it.isJsonObject }?.asJsonObject?.entrySet()
            ?.filter { it.value.isJsonPrimitive }
            ?.associate { it.key to it.value.asString }

    private companion object {
        /** Sort orders of the movies and category endpoints. */
        const val DEFAULT_SORT = "latest"
        const val SORT_POPULAR = "popular"
        const val SORT_FEATURED = "featured"
        /** The category filter that keeps every item. */
        const val DEFAULT_FILTER = "all"
        const val FEATURED_LIMIT = 20
        const val CHANNEL_PAGE_SIZE = 500
        const val HOME_SECTION_COUNT = 10
        const val HOME_SECTION_SIZE = 20
    }
}
