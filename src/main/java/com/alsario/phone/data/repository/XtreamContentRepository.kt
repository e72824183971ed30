/*
 * Serves the app's content API from an XUI panel: live channels, movies, series, categories,
 * episode streams and short EPG all come from the API returned by XtreamClient. The panel's
 * records become ContentItem and Category values whose ids carry a type prefix ("xui-live-",
 * "xui-vod-", "xui-series-"), and later calls route on that prefix. Every network call runs inside
 * runXui, which reads the session's XUI config, builds the URL builder and turns any exception
 * into Result.Error. A combined catalog held for one minute backs search, home, featured, details
 * and stream lookups, and fetchHome or clearSession resets it and the two maps. Catch-up and
 * playback-session calls always fail, and settings, filters, seasons and episodes return empty
 * successes.
 */
package com.alsario.phone.data.repository

import android.content.Context
import com.alsario.phone.R
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.Category
import com.alsario.phone.domain.model.ChannelCategory
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentPage
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.EPGData
import com.alsario.phone.domain.model.EPGProgram
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.PaginationInfo
import com.alsario.phone.domain.model.PlaybackSettings
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.SearchQuery
import com.alsario.phone.domain.model.Season
import com.alsario.phone.domain.model.SeriesDetails
import java.text.Normalizer
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import network.getOrThrow
import app.data.playback.XuiResponses.requireXuiList
import app.domain.repository.StremioApi
import timber.log.Timber
import app.xtream.XtreamClient
import app.xtream.XtreamLiveStreamDto
import app.xtream.XtreamSeriesDto
import app.xtream.XtreamUrlBuilder
import app.xtream.XtreamVodStreamDto

class XtreamContentRepository(
    private val context: Context,
    private val apiFactory: XtreamClient,
    private val contentSourceManager: ContentSourceManager,
) : StremioApi {

    /**
     * Keyed by prefixed category id. getCategories fills it, and getCategoryById reads it.
     */
    private val categoryCache = ConcurrentHashMap<String, Category>()
    /**
     * Filled only by getContentDetails and never expired by time, so an entry stays until
     * fetchHome or clearSession clears the map.
     */
    private val contentCache = ConcurrentHashMap<String, ContentItem>()
    /**
     * Set together with cachedCatalogTime at the end of loadSearchCatalog, and reset to null and 0
     * by fetchHome and clearSession.
     */
    private var cachedCatalog: List<ContentItem>? = null
    private var cachedCatalogTime: Long = 0L

    // Full catalog (series, movies, live) used for search; cached for one minute.
    private suspend fun loadSearchCatalog(client: XtreamUrlBuilder): List<ContentItem> {
        // Read once into a local so the null check and the returned list refer to the same list.
        val cached = cachedCatalog
        // Age is in milliseconds. A catalog stored at t=1000 is reused by a call at t=60999 and
        // reloaded at t=61000.
        if (cached != null && System.currentTimeMillis() - cachedCatalogTime < 60_000) return cached

        // Live channels are fetched first but are appended last in the combined list.
        val live = requireXuiList(
            getXtreamApi().getLiveStreams(
                client.playerApiUrl,
                client.username,
                client.password,
            ),
        ).distinctLiveStreams().map { it.toLiveContentItem(client) }
        val moviesAndLive = requireXuiList(
            getXtreamApi().getVodStreams(
                client.playerApiUrl,
                client.username,
                client.password,
            ),
        ).distinctVodStreams().map { it.toVodContentItem(client) } + live
        // The final order is series, then movies, then live channels. Search results,
        // getPopularContent and getRecentContent all follow this order.
        val catalog = requireXuiList(
            getXtreamApi().getSeries(
                client.playerApiUrl,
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
    private fun getXtreamApi() = apiFactory.getApi()

    /**
     * Uses the same streamId for both the prefixed id and the stream URL. The added value fills
     * two consecutive fields, and a missing name falls back to a localized label.
     */
    private fun XtreamLiveStreamDto.toLiveContentItem(client: XtreamUrlBuilder): ContentItem =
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
            categoryId = categoryId,
        )

    /**
     * The cover is preferred over streamIcon. Year and rating are parsed leniently, so text that
     * does not parse becomes null instead of failing the mapping.
     */
    private fun XtreamVodStreamDto.toVodContentItem(client: XtreamUrlBuilder): ContentItem =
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
    private fun XtreamSeriesDto.toSeriesContentItem(): ContentItem =
        ContentItem(
            "xui-series-${seriesId.orEmpty()}",
            name ?: context.getString(R.string.series),
            plot,
            cover,
            null,
            null,
            releaseDate?.take(4)?.toIntOrNull(),
            rating?.toFloatOrNull(),
            splitGenres(genre),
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
    private fun slugify(value: String?): String =
        Normalizer.normalize(value.orEmpty(), Normalizer.Form.NFD)
            .replace(Regex("\\p{Mn}+"), "")
            .lowercase()
            .replace(Regex("[^a-z0-9]+"), "-")
            .trim('-')

    /**
     * Any of the three separators splits, and empty pieces are dropped: "Drama / Action,|Comedy"
     * gives [Drama, Action, Comedy].
     */
    private fun splitGenres(value: String?): List<String> =
        value.orEmpty().split(",", "/", "|").map { it.trim() }.filter { it.isNotEmpty() }

    /**
     * Keeps the first record for each key because HashSet.add returns false for a key already
     * seen, and filter then drops that record.
     */
    private fun List<XtreamLiveStreamDto>.distinctLiveStreams(): List<XtreamLiveStreamDto> {
        val seen = HashSet<String>()
        return filter { stream ->
            val key = stream.streamId ?: "${slugify(stream.name)}:${stream.categoryId}"
            seen.add(key)
        }
    }

    private fun List<XtreamVodStreamDto>.distinctVodStreams(): List<XtreamVodStreamDto> {
        val seen = HashSet<String>()
        return filter { movie ->
            val key = movie.streamId ?: "${slugify(movie.name)}:${movie.year}:${movie.categoryId}"
            seen.add(key)
        }
    }

    private fun List<XtreamSeriesDto>.distinctSeries(): List<XtreamSeriesDto> {
        val seen = HashSet<String>()
        return filter { series ->
            val key = series.seriesId ?: "${slugify(series.name)}:${series.categoryId}"
            seen.add(key)
        }
    }

    /**
     * Pages are 1-based. Page and size below 1 are clamped to 1.
     */
    private fun List<ContentItem>.paginate(page: Int, pageSize: Int): ContentPage {
        val safePage = page.coerceAtLeast(1)
        val safePageSize = pageSize.coerceAtLeast(1)
        // For 25 items, page 3 and size 10: drop 20 and take 5.
        val items = drop((safePage - 1) * safePageSize).take(safePageSize)
        // Ceiling division: (25 - 1) / 10 + 1 = 3. An empty list still reports one page.
        val totalPages = if (isEmpty()) 1 else ((size - 1) / safePageSize) + 1
        return ContentPage(
            items = items,
            pagination = PaginationInfo(
                page = safePage,
                totalPages = totalPages,
                totalItems = size,
                hasNext = safePage * safePageSize < size,
                hasPrevious = safePage > 1,
            ),
        )
    }

    // Accepts epoch seconds first, then either epoch seconds or a date-time text as fallback.
    private fun parseInstant(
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
    override suspend fun fetchHome() {
        categoryCache.clear()
        contentCache.clear()
        cachedCatalog = null
        cachedCatalogTime = 0L
    }

    override fun clearSession() {
        categoryCache.clear()
        contentCache.clear()
        cachedCatalog = null
        cachedCatalogTime = 0L
    }

    // Playback sessions and catch-up are not supported by XUI sources.

    override suspend fun getCatchUpStream(
        channelId: String,
        start: String,
        end: String,
    ): Result<String> = Result.Error(UnsupportedOperationException("Catch-up is not available"))

    override suspend fun stopPlaybackSession(sessionId: String): Result<Unit> =
        Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    override suspend fun updateWatchProgress(
        torrentId: String,
        time: Long,
        duration: Long,
    ): Result<Unit> = Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    override suspend fun startPlaybackSession(
        contentId: String,
        seasonNumber: Int,
        episodeNumber: Int,
    ): Result<Unit> = Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    override suspend fun savePlaybackSession(
        streamUrl: String,
        sessionData: String,
    ): Result<Unit> = Result.Error(UnsupportedOperationException("playback sessions are not available for this source"))

    /**
     * Returns default settings and filters, since the panel provides none.
     */
    override suspend fun fetchSettings(): Result<PlaybackSettings> = Result.Success(PlaybackSettings())

    override suspend fun getCatalogFilters(type: String): Result<CatalogFilters> = Result.Success(CatalogFilters())

    /**
     * Seasons and episodes are served through getSeriesDetails instead, so these lists are always
     * empty.
     */
    override suspend fun fetchSeasons(id: String, refresh: Boolean): Result<List<ContentItem>> =
        Result.Success(emptyList())

    override suspend fun fetchEpisodes(id: Int, season: String): Result<List<ContentItem>> =
        Result.Success(emptyList())

    override suspend fun search(query: SearchQuery): Result<ContentPage> =
        searchByText(query.query, query.page, query.limit)

    override suspend fun searchByText(query: String, page: Int, pageSize: Int): Result<ContentPage> =
        withContext(Dispatchers.IO) {
            runXui { client ->
                val catalog = loadSearchCatalog(client)
                // A blank query returns the whole catalog, paginated.
                val filtered = if (query.isNotBlank()) {
                    // Plain case-insensitive substring match on the title with no accent folding,
                    // so "noir" matches "Café Noir" but "cafe" does not.
                    catalog.filter { item -> item.title.contains(query.trim(), ignoreCase = true) }
                } else {
                    catalog
                }
                filtered.paginate(page, pageSize)
            }
        }

    override suspend fun getCategories(): Result<List<Category>> =
        runXui { client ->
            val api = getXtreamApi()
            // Category ids get the type prefix so that panel ids that repeat across live, VOD and
            // series stay distinct, and so getContentByCategory can pick the matching endpoint.
            val live = requireXuiList(api.getLiveCategories(client.playerApiUrl, client.username, client.password))
                .map { category ->
                    Category(
                        id = "xui-live-${category.categoryId}",
                        name = category.categoryName.orEmpty(),
                    )
                }
            val vod = requireXuiList(api.getVodCategories(client.playerApiUrl, client.username, client.password))
                .map { category ->
                    Category(
                        id = "xui-vod-${category.categoryId}",
                        name = category.categoryName.orEmpty(),
                    )
                }
            val seriesCategories = requireXuiList(api.getSeriesCategories(client.playerApiUrl, client.username, client.password))
                .map { category ->
                    Category(
                        id = "xui-series-${category.categoryId}",
                        name = category.categoryName.orEmpty(),
                    )
                }

            (live + vod + seriesCategories).also { categories ->
                categoryCache.clear()
                // The cache is replaced only after all three category lists have loaded.
                categories.forEach { categoryCache[it.id] = it }
            }
        }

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
        includeWatched: Boolean?,
        genre: String?,
    ): Result<ContentPage> =
        runXui { client ->
            val api = getXtreamApi()
            // The prefix is removed to get the panel's category id. An id without a known prefix
            // gives an empty page instead of an error.
            val items = when {
                categoryId.startsWith("xui-live-") -> requireXuiList(
                    api.getLiveStreams(client.playerApiUrl, client.username, client.password, categoryId.removePrefix("xui-live-")),
                ).distinctLiveStreams().map { it.toLiveContentItem(client) }
                categoryId.startsWith("xui-vod-") -> requireXuiList(
                    api.getVodStreams(client.playerApiUrl, client.username, client.password, categoryId.removePrefix("xui-vod-")),
                ).distinctVodStreams().map { it.toVodContentItem(client) }
                categoryId.startsWith("xui-series-") -> requireXuiList(
                    api.getSeries(client.playerApiUrl, client.username, client.password, categoryId.removePrefix("xui-series-")),
                ).distinctSeries().map { it.toSeriesContentItem() }
                else -> emptyList()
            }
            // The whole category is downloaded on every call and then paged in memory.
            items.paginate(page, pageSize)
        }

    /**
     * Page and page size come from the defaults declared on the interface method.
     */
    override suspend fun getCategoryContent(categoryId: String): Result<ContentPage> =
        getContentByCategory(categoryId)

    /**
     * Reads from the panel on each call and does not use the cached catalog.
     */
    override suspend fun getLiveChannels(): Result<List<ContentItem>> =
        runXui { client ->
            requireXuiList(
                getXtreamApi().getLiveStreams(client.playerApiUrl, client.username, client.password),
            ).distinctLiveStreams().map { it.toLiveContentItem(client) }
        }

    override suspend fun getFeaturedContent(): Result<List<ContentItem>> =
        runXui { client -> loadSearchCatalog(client) }

    override suspend fun getPopularContent(limit: Int): Result<List<ContentItem>> =
        when (val result = getFeaturedContent()) {
            is Result.Success -> try {
                // Uses the first items in catalog order, i.e. series first. A negative limit makes
                // take throw, and the catch returns that as an error.
                Result.Success(result.data.take(limit))
            } catch (e: Exception) {
                Result.Error(e)
            }
            is Result.Error -> result
            Result.Loading -> Result.Loading
        }

    override suspend fun getRecentContent(limit: Int): Result<List<ContentItem>> =
        runXui { client -> loadSearchCatalog(client).take(limit) }

    override suspend fun getHomeSections(): Result<Map<ContentType, List<ContentItem>>> =
        runXui { client -> loadSearchCatalog(client).groupBy { it.type } }

    /**
     * On a miss the item is looked up in the catalog and remembered. An unknown id throws, and
     * runXui returns that as Result.Error.
     */
    override suspend fun getContentDetails(id: String): Result<ContentItem> =
        runXui { client ->
            contentCache[id]
                ?: (
                    loadSearchCatalog(client).firstOrNull { it.id == id }
                        ?: throw NoSuchElementException("XUI content not found: $id")
                    ).also { contentCache[id] = it }
        }

    override suspend fun getContentStream(contentId: String, preferDirect: Boolean): Result<String> =
        runXui { client ->
            val item = loadSearchCatalog(client).firstOrNull { it.id == contentId }
                ?: throw NoSuchElementException("XUI content not found: $contentId")
            // Series items carry no stream URL, so asking for a series id ends here with an error.
            item.streamUrl ?: throw IllegalStateException("No stream available for $contentId")
        }

    override suspend fun getSeriesDetails(id: String): Result<SeriesDetails> =
        runXui { client ->
            val seriesId = id.removePrefix("xui-series-")
            // A missing response body throws here, and runXui reports it as an error.
            val details = checkNotNull(
                getXtreamApi().getSeriesInfo(
                    client.playerApiUrl,
                    client.username,
                    client.password,
                    seriesId,
                ).body(),
            )
            // Season keys that are not numbers become season 0, and seasons are sorted by number.
            // Episodes keep the order of the response, and unreadable episode ids or numbers
            // become 0.
            SeriesDetails(
                contentId = id,
                name = details.info?.name ?: context.getString(R.string.series),
                poster = details.info?.cover,
                seasons = details.episodes
                    .orEmpty()
                    .map { (seasonNumber, episodes) ->
                        Season(
                            seasonNumber = seasonNumber.toIntOrNull() ?: 0,
                            episodes = episodes.map { episodeDto ->
                                Episode(
                                    id = episodeDto.id?.toLongOrNull() ?: 0L,
                                    title = episodeDto.title.orEmpty(),
                                    episodeNumber = episodeDto.episodeNum?.toIntOrNull() ?: 0,
                                )
                            },
                        )
                    }
                    .sortedBy { it.seasonNumber },
            )
        }

    override suspend fun getEpisodeStreamById(episodeId: String, preferDirect: Boolean): Result<String> =
        runXui { client ->
            client.seriesEpisodeStreamUrl(episodeId.substringAfterLast('-'))
        }

    override suspend fun getEpisodeStream(
        seriesId: String,
        seasonNumber: Int,
        episodeNumber: Int,
        preferDirect: Boolean,
    ): Result<String> {
        // Resolves season and episode numbers through the series details to get the panel's
        // episode id.
        val details = getSeriesDetails(seriesId).getOrThrow()
        val episode = details.seasons
            .firstOrNull { it.seasonNumber == seasonNumber }
            ?.episodes
            ?.firstOrNull { it.episodeNumber == episodeNumber }
        return if (episode != null) {
            // The numeric episode id goes back through getEpisodeStreamById, whose last-'-' split
            // leaves a plain number unchanged.
            getEpisodeStreamById(episode.id.toString(), preferDirect)
        } else {
            Result.Error(Exception("Episode not found"))
        }
    }

    override suspend fun getChannelEPG(channelId: String, date: String?): Result<EPGData> =
        runXui { client ->
            val streamId = channelId.removePrefix("xui-live-")
            val listings = requireXuiList(
                getXtreamApi().getShortEpg(client.playerApiUrl, client.username, client.password, streamId),
            )
            EPGData(
                channelId = channelId,
                programs = listings.map { listing ->
                    EPGProgram(
                        title = listing.title.orEmpty(),
                        startTime = parseInstant(listing.startTimestamp, listing.start),
                        endTime = parseInstant(listing.stopTimestamp, listing.end),
                    )
                },
            )
        }

    // Channels whose guide fails to load are left out of the result.
    override suspend fun getMultiChannelEPG(channelIds: List<String>, date: String?): Result<List<EPGData>> {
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
            val config = contentSourceManager.getSession().first().xuiConfig
                ?: throw IllegalStateException("This account has no XUI configuration")
            // Fails with IllegalStateException when isUsable is false; the catch below turns that
            // into Result.Error.
            check(config.isUsable) { "Incomplete XUI configuration" }
            val baseUrl = config.baseUrl
            // A plain HTTP base URL only logs a warning and the call still goes ahead.
            if (baseUrl != null && baseUrl.startsWith("http://")) {
                Timber.w("XtreamApiFactory: XUI base URL uses plain HTTP \u2014 credentials transmitted in cleartext")
            }
            Result.Success(block(XtreamUrlBuilder(config)))
        } catch (e: Exception) {
            // Every exception, including those thrown inside block, is logged and returned as
            // Result.Error, so callers get a Result and never a thrown exception from runXui.
            Timber.e(e, "XUI content operation failed")
            Result.Error(e)
        }
}
