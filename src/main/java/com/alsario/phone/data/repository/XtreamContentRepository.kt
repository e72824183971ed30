/*
 * Serves the app's content API from an XUI panel: live channels, movies, series, categories,
 * episode streams and short EPG all come from the API returned by XtreamClient. The panel's
 * records become ContentItem and Category values whose ids carry a type prefix ("xui-live-",
 * "xui-vod-", "xui-series-"), and later calls route on that prefix. Every network call runs inside
 * runXui, which reads the session's XUI config, builds the URL builder and turns any exception
 * into Result.Error. A combined catalog held for one minute backs search, and clearCache or reset
 * drops it and the two maps. The calls whose work lives in the *Block.kt files of this package
 * hand their URL builder to those extensions. Catch-up and playback-session calls always fail,
 * and settings, filters, alternative streams and related titles return empty successes.
 */
package com.alsario.phone.data.repository

import android.content.Context
import com.alsario.phone.R
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.CatchupPlayback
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
import com.alsario.phone.domain.model.PaginationInfo
import com.alsario.phone.domain.model.PlaybackSessionInfo
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import com.alsario.phone.domain.model.SearchResult
import com.alsario.phone.domain.model.SeriesDetails
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import xui.requireSuccess
import app.data.playback.XuiResponses.requireXuiList
import app.domain.repository.ContentRepository
import timber.log.Timber
import app.xtream.XtreamClient
import app.xtream.XtreamEpisodeDto
import app.xtream.XtreamLiveStreamDto
import app.xtream.XtreamSeriesDto
import app.xtream.XtreamUrlBuilder
import app.xtream.XtreamVodStreamDto
import util.getLiveStreams
import util.getSeries
import util.getVodStreams

class XtreamContentRepository(
    internal val context: Context,
    private val apiFactory: XtreamClient,
    private val contentSourceManager: ContentSourceManager,
) : ContentRepository {

    /**
     * Keyed by prefixed category id. getCategories fills it, and getCategoryById reads it.
     */
    internal val categoryCache = ConcurrentHashMap<String, Category>()
    /**
     * Episode records keyed by episode id. Filled only by getSeriesDetails and never expired by
     * time, so an entry stays until clearCache or reset clears the map.
     */
    internal val contentCache = ConcurrentHashMap<String, XtreamEpisodeDto>()
    /**
     * Set together with cachedCatalogTime at the end of loadSearchCatalog, and reset to null and 0
     * by clearCache and reset.
     */
    private var cachedCatalog: List<ContentItem>? = null
    private var cachedCatalogTime: Long = 0L

    // Full catalog (series, movies, live) used for search; cached for one minute.
    internal suspend fun loadSearchCatalog(client: XtreamUrlBuilder): List<ContentItem> {
        // Read once into a local so the null check and the returned list refer to the same list.
        val cached = cachedCatalog
        // Age is in milliseconds. A catalog stored at t=1000 is reused by a call at t=60999 and
        // reloaded at t=61000.
        if (cached != null && System.currentTimeMillis() - cachedCatalogTime < 60_000) return cached

        // Live channels are fetched first but are appended last in the combined list.
        val live = requireXuiList(
            xtreamApi().getLiveStreams(
                client.playerApiUrl(),
                client.username,
                client.password,
            ),
        ).distinctLiveStreams().map { it.toLiveContentItem(client) }
        val moviesAndLive = requireXuiList(
            xtreamApi().getVodStreams(
                client.playerApiUrl(),
                client.username,
                client.password,
            ),
        ).distinctVodStreams().map { it.toVodContentItem(client) } + live
        // The final order is series, then movies, then live channels. Search results follow this
        // order.
        val catalog = requireXuiList(
            xtreamApi().getSeries(
                client.playerApiUrl(),
                client.username,
                client.password,
            ),
        ).distinctSeries().map { it.toSeriesContentItem() } + moviesAndLive

        // The time is stamped only after all three requests have returned. If any call throws, the
        // old cache and timestamp stay as they were.
        return catalog.also {
            cachedCatalog = it
            cachedCatalogTime = System.currentTimeMillis()
        }
    }

    /**
     * The API object is requested again from the factory on every use rather than stored.
     */
    internal fun xtreamApi() = apiFactory.getApi()

    /**
     * Uses the same streamId for both the prefixed id and the stream URL. The added value fills
     * two consecutive fields, and a missing name falls back to a localized label.
     */
    internal fun XtreamLiveStreamDto.toLiveContentItem(client: XtreamUrlBuilder): ContentItem =
        ContentItem(
            "xui-live-${streamId.orEmpty()}",
            name ?: context.getString(R.string.live_tv),
            null,
            streamIcon,
            null,
            null,
            null,
            null,
            emptyList(),
            ContentType.LIVE_TV,
            "xui_live",
            client.liveStreamUrl(streamId.orEmpty()),
            added.orEmpty(),
            added.orEmpty(),
            true,
            channelCategory = categoryId,
        )

    /**
     * The cover is preferred over streamIcon. Year and rating are parsed leniently, so text that
     * does not parse becomes null instead of failing the mapping.
     */
    internal fun XtreamVodStreamDto.toVodContentItem(client: XtreamUrlBuilder): ContentItem =
        ContentItem(
            "xui-vod-${streamId.orEmpty()}",
            name ?: context.getString(R.string.content_fallback_movie),
            null,
            cover ?: streamIcon,
            null,
            null,
            year?.toIntOrNull(),
            rating?.toFloatOrNull(),
            emptyList(),
            ContentType.MOVIE,
            "xui_vod",
            client.movieStreamUrl(streamId.orEmpty(), containerExtension),
            added.orEmpty(),
            added.orEmpty(),
        )

    /**
     * Takes the year from the first four characters of releaseDate, so a date text beginning
     * "2019-" yields 2019. The stream URL is null because series play per episode through
     * getEpisodeStream.
     */
    internal fun XtreamSeriesDto.toSeriesContentItem(): ContentItem =
        ContentItem(
            "xui-series-${seriesId.orEmpty()}",
            name ?: context.getString(R.string.series),
            plot,
            cover,
            null,
            null,
            releaseDate?.take(4)?.toIntOrNull(),
            rating?.toFloatOrNull(),
            genre.splitGenres(),
            ContentType.SERIES,
            "xui_series",
            null,
            lastModified.orEmpty(),
            lastModified.orEmpty(),
        )

    /**
     * NFD splits accented letters into base letter plus mark, and the marks are then removed. For
     * example, "Café Noir!" becomes "cafe noir!", then "cafe-noir-", and finally "cafe-noir". A
     * null input gives an empty string.
     */
    internal fun slugify(value: String?): String =
        Normalizer.normalize(value.orEmpty(), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .lowercase()
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')

    /**
     * Any of the three separators splits, and empty pieces are dropped: "Drama / Action,|Comedy"
     * gives [Drama, Action, Comedy].
     */
    internal fun String?.splitGenres(): List<String> =
        orEmpty().split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Keeps the first record for each key because HashSet.add returns false for a key already
     * seen, and filter then drops that record.
     */
    internal fun List<XtreamLiveStreamDto>.distinctLiveStreams(): List<XtreamLiveStreamDto> {
        val seen = HashSet<String>()
        return filter { stream ->
            val key = stream.streamId ?: "${slugify(stream.name)}:${stream.categoryId}"
            seen.add(key)
        }
    }

    internal fun List<XtreamVodStreamDto>.distinctVodStreams(): List<XtreamVodStreamDto> {
        val seen = HashSet<String>()
        return filter { movie ->
            val key = movie.streamId ?: "${slugify(movie.name)}:${movie.year}:${movie.categoryId}"
            seen.add(key)
        }
    }

    internal fun List<XtreamSeriesDto>.distinctSeries(): List<XtreamSeriesDto> {
        val seen = HashSet<String>()
        return filter { series ->
            val key = series.seriesId ?: "${slugify(series.name)}:${series.categoryId}"
            seen.add(key)
        }
    }

    /**
     * Pages are 1-based. Page and size below 1 are clamped to 1.
     */
    internal fun paginate(list: List<ContentItem>, page: Int, pageSize: Int): ContentPage {
        val safePage = page.coerceAtLeast(1)
        val safePageSize = pageSize.coerceAtLeast(1)
        // For 25 items, page 3 and size 10: drop 20 and take 5.
        val items = list.drop((safePage - 1) * safePageSize).take(safePageSize)
        // Ceiling division: (25 - 1) / 10 + 1 = 3. An empty list still reports one page.
        val totalPages = if (list.isEmpty()) 1 else ((list.size - 1) / safePageSize) + 1
        return ContentPage(
            content = items,
            pagination = PaginationInfo(
                currentPage = safePage,
                totalPages = totalPages,
                totalItems = list.size,
                hasNext = safePage * safePageSize < list.size,
                hasPrevious = safePage > 1,
            ),
        )
    }

    // Accepts epoch seconds first, then either epoch seconds or a date-time text as fallback.
    internal fun parseEpgInstant(
        epochSeconds: String?,
        fallbackTime: String?,
    ): Instant? {
        // A numeric timestamp wins over the text field when both are present.
        epochSeconds?.trim()?.toLongOrNull()?.let { return Instant.ofEpochSecond(it) }
        val normalized = fallbackTime?.trim().orEmpty()
        if (normalized.isEmpty()) return null
        // The fallback field may itself hold plain epoch seconds.
        normalized.toLongOrNull()?.let { return Instant.ofEpochSecond(it) }
        return try {
            // Treats text with a space between date and time as an ISO local date-time, read in
            // UTC.
            LocalDateTime.parse(normalized.replace(' ', 'T')).toInstant(ZoneOffset.UTC)
        } catch (e: Exception) {
            try {
                // Second attempt for ISO instants that carry a zone or offset.
                Instant.parse(normalized)
            } catch (e: Exception) {
                // Unreadable times become null, so one bad entry does not fail the whole guide.
                null
            }
        }
    }

    /**
     * Only drops cached state. Nothing is fetched here; the next data call reloads from the panel.
     */
    override suspend fun clearCache() {
        categoryCache.clear()
        contentCache.clear()
        cachedCatalog = null
        cachedCatalogTime = 0L
    }

    override fun reset() {
        categoryCache.clear()
        contentCache.clear()
        cachedCatalog = null
        cachedCatalogTime = 0L
    }

    // Playback sessions and catch-up are not supported by XUI sources.

    override suspend fun getCatchupPlayback(
        channelId: String,
        start: String,
        end: String,
    ): Result<CatchupPlayback> = Result.Error(UnsupportedOperationException("Catch-up is not available"))

    override suspend fun endPlaybackSession(sessionId: String): Result<Unit> =
        Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    override suspend fun playbackHeartbeat(
        sessionId: String,
        position: Long,
        duration: Long,
    ): Result<Unit> = Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    override suspend fun startEpisodePlaybackSession(
        seriesId: String,
        season: Int,
        episode: Int,
    ): Result<PlaybackSessionInfo> = Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    override suspend fun startPlaybackSession(
        contentId: String?,
        episodeId: String?,
    ): Result<PlaybackSessionInfo> = Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    /**
     * Returns default settings and filters, since the panel provides none.
     */
    override suspend fun getPlaybackSettings(): Result<PlaybackSettings> = Result.Success(PlaybackSettings())

    override suspend fun getCategoryFilters(categoryId: String): Result<CatalogFilters> = Result.Success(CatalogFilters())

    /**
     * The panel offers one stream per title and no related titles, so these lists are always
     * empty.
     */
    override suspend fun getContentStreams(contentId: String, refresh: Boolean): Result<List<StreamPublicDto>> =
        Result.Success(emptyList())

    override suspend fun getRelatedContent(contentId: String, limit: Int): Result<List<ContentItem>> =
        Result.Success(emptyList())

    override suspend fun searchContent(query: SearchQuery): Result<SearchResult> =
        searchByText(query.query, query.page, query.limit)

    /**
     * Public text-search entry: runXui supplies the URL builder, and the catalog search does the work.
     */
    override suspend fun searchByText(query: String, page: Int, pageSize: Int): Result<SearchResult> =
        withContext(Dispatchers.IO) {
            runXui { k -> searchByTextCatalog(query, page, pageSize, k) }
        }

    override suspend fun getCategories(): Result<List<Category>> =
        runXui { k -> getCategoriesBlock(k) }

    override suspend fun getCategoryById(categoryId: String): Result<Category> {
        // Fills the cache lazily. The result of getCategories is ignored, so if it fails the
        // lookup below reports the category as not found.
        if (categoryCache.isEmpty()) {
            getCategories()
        }
        val category = categoryCache[categoryId]
        return if (category != null) {
            Result.Success(category)
        } else {
            Result.Error(Exception("XUI category not found: $categoryId"))
        }
    }

    override suspend fun getCategoriesByType(type: ContentType): Result<List<Category>> {
        val prefix = when (type) {
            ContentType.LIVE_TV -> "xui-live-"
            ContentType.MOVIE -> "xui-vod-"
            ContentType.SERIES -> "xui-series-"
            // getCategories never produces this prefix, so EPISODE always yields an empty list.
            ContentType.EPISODE -> "xui-episode-"
        }
        // Always fetches categories from the panel again instead of reading categoryCache.
        return when (val result = getCategories()) {
            is Result.Success -> try {
                Result.Success(result.data.filter { category -> category.id.startsWith(prefix) })
            } catch (e: Exception) {
                Result.Error(e)
            }
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }
    }

    override suspend fun getLiveChannelCategories(): Result<List<ChannelCategory>> =
        when (val result = getCategoriesByType(ContentType.LIVE_TV)) {
            is Result.Success -> try {
                // Channel lists are left empty. Channels are fetched separately with
                // getLiveChannels or getContentByCategory.
                Result.Success(result.data.map { category -> ChannelCategory(category.id, category.name, emptyList()) })
            } catch (e: Exception) {
                Result.Error(e)
            }
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }

    override suspend fun getContentByCategory(
        categoryId: String,
        page: Int,
        pageSize: Int,
        isAdult: Boolean?,
        sortBy: String?,
        filter: String?,
    ): Result<ContentPage> =
        runXui { k -> getContentByCategoryBlock(categoryId, page, pageSize, k) }

    /**
     * Reads from the panel on each call and does not use the cached catalog.
     */
    override suspend fun getLiveChannels(): Result<List<Channel>> =
        runXui { k -> getLiveChannelsBlock(k) }

    /**
     * Category contents are read from the panel on every call, so only the combined catalog is
     * dropped here; the next search reloads it.
     */
    override suspend fun refreshCategory(categoryId: String) {
        cachedCatalog = null
        cachedCatalogTime = 0L
    }

    override suspend fun getFeaturedContent(): Result<List<ContentItem>> =
        runXui { k -> getFeaturedContentBlock(k) }

    override suspend fun getPopularContent(limit: Int): Result<List<ContentItem>> =
        when (val result = getFeaturedContent()) {
            is Result.Success -> try {
                // Uses the first featured movies in panel order. A negative limit makes take throw,
                // and the catch returns that as an error.
                Result.Success(result.data.take(limit))
            } catch (e: Exception) {
                Result.Error(e)
            }
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }

    override suspend fun getRecentContent(limit: Int): Result<List<ContentItem>> =
        runXui { k -> getRecentContentBlock(limit, k) }

    override suspend fun getHomeSections(): Result<List<ContentSection>> =
        runXui { k -> getHomeSectionsBlock(k) }

    override suspend fun getContentDetails(contentId: String): Result<ContentDetails> =
        runXui { k -> getContentDetailsBlock(contentId, k) }

    override suspend fun getContentStream(contentId: String, refresh: Boolean): Result<ContentStream> =
        runXui { k -> getContentStreamBlock(contentId, k) }

    override suspend fun getSeriesDetails(seriesId: String): Result<SeriesDetails> =
        runXui { k -> getSeriesDetailsBlock(seriesId, k) }

    override suspend fun getEpisodeStreamById(episodeId: String, refresh: Boolean): Result<EpisodeStream> =
        runXui { k -> getEpisodeStreamByIdBlock(episodeId, k) }

    override suspend fun getEpisodeStream(
        seriesId: String,
        season: Int,
        episode: Int,
        refresh: Boolean,
    ): Result<EpisodeStream> {
        // Resolves season and episode numbers through the series details to get the panel's
        // episode id.
        val details = try {
            getSeriesDetails(seriesId).requireSuccess()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return Result.Error(e)
        }
        val found = details.seasons
            .firstOrNull { it.seasonNumber == season }
            ?.episodes
            ?.firstOrNull { it.episodeNumber == episode }
        return if (found != null) {
            // The numeric episode id goes back through getEpisodeStreamById, whose prefix removal
            // leaves a plain number unchanged.
            getEpisodeStreamById(found.id.toString(), refresh)
        } else {
            Result.Error(Exception("Episode not found"))
        }
    }

    override suspend fun getChannelEPG(channelId: String, date: String): Result<EPGData> =
        runXui { k -> getChannelEpg(channelId, date, k) }

    // Channels whose guide fails to load are left out of the result.
    override suspend fun getMultiChannelEPG(channelIds: List<String>, date: String): Result<List<EPGData>> {
        // Channels are requested one after another, one request per channel, and the result keeps
        // the input order.
        val epgData = ArrayList<EPGData>()
        for (channelId in channelIds) {
            val result = getChannelEPG(channelId, date)
            // Errors and Loading both count as no data and are skipped.
            val data = if (result is Result.Success) result.data else null
            if (data != null) {
                epgData.add(data)
            }
        }
        // Always a success, even when every channel failed; an empty list is the only sign.
        return Result.Success(epgData)
    }

    /**
     * Only the first value emitted by the session flow is used, so each call reads the current
     * config once.
     */
    private suspend fun <T> runXui(block: suspend (XtreamUrlBuilder) -> T): Result<T> =
        try {
            val config = contentSourceManager.session().first().xuiConfig
                ?: throw IllegalStateException("This account has no XUI configuration")
            // Fails with IllegalStateException when isUsable is false; the catch below turns that
            // into Result.Error.
            check(config.isUsable()) { "Incomplete XUI configuration" }
            val baseUrl = config.baseUrl
            // A plain HTTP base URL only logs a warning and the call still goes ahead.
            if (baseUrl != null && baseUrl.startsWith("http://")) {
                Timber.w("XtreamApiFactory: XUI base URL uses plain HTTP \u2014 credentials transmitted in cleartext")
            }
            Result.Success(block(XtreamUrlBuilder(config)))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Every other exception, including those thrown inside block, is logged and returned
            // as Result.Error, so callers get a Result and only a cancellation is thrown from runXui.
            Timber.e(e, "XUI content operation failed")
            Result.Error(e)
        }
}
