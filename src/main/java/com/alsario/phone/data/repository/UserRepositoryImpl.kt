/*
 * Acts as the app's user repository on top of a remote API, turning response DTOs into domain
 * models wrapped in Result values. It covers the user profile with devices and content source,
 * favorites, continue-watching and watch history. Every public call catches exceptions and returns
 * Result.Error instead of throwing. Favorites and page-one watch history are held in memory.
 * Favorite writes and history removals update those caches, so later isFavorite and toggleFavorite
 * calls can answer without a request. When an item's details are missing, it gets a details lookup
 * or a placeholder item built from a localized string.
 */
package com.alsario.phone.data.repository

import android.content.Context
import data.remote.api.ApiService
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.alsario.phone.R
import com.alsario.phone.data.local.datastore.ContentSourceManager
import com.alsario.phone.data.local.datastore.ProfileStateManager
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.data.remote.dto.AddFavoriteRequestDto
import com.alsario.phone.data.remote.dto.ApiResponseDto
import com.alsario.phone.data.remote.dto.ContentItemDto
import com.alsario.phone.data.remote.dto.ContinueWatchingItemDto
import com.alsario.phone.data.remote.dto.SaveWatchProgressRequestDto
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.DeviceInfo
import com.alsario.phone.domain.model.FavoriteItem
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserPreferences
import com.alsario.phone.domain.model.UserProfile
import com.alsario.phone.domain.model.VideoQuality
import com.alsario.phone.domain.model.WatchHistoryItem
import com.alsario.phone.domain.model.toContentItem
import app.data.playback.PlatformDetector
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.first
import app.util.DtoMapper
import app.util.parseContentSource
import app.util.resolveXuiConfig
import app.util.toContentDetails
import okhttp3.ResponseBody.Companion.toResponseBody
import app.domain.repository.UserRepository
import timber.log.Timber

/**
 * Holds two in-memory caches as mutable fields with no locking, so they are shared by every caller
 * of this one instance. The context is used only to read the placeholder title string resource.
 */
class UserRepositoryImpl(
    private val context: Context,
    private val apiService: ApiService,
    private val userPreferencesManager: UserPreferencesManager,
    private val contentSourceManager: ContentSourceManager,
    private val profileStateManager: ProfileStateManager
) : UserRepository {
    /**
     * Null means favorites must be fetched again. It is filled by getFavorites with the merged
     * list of all pages and by getFavoritesPage for page 1 only. isFavorite reads it,
     * addToFavorites resets it to null, and removeFromFavorites filters out the removed entry.
     */
    internal var cachedFavorites: List<FavoriteItem>? = null
    /**
     * Written only when page 1 of watch history is loaded. Entries are filtered out by
     * removeFromWatchHistory, and the field is reset by updateWatchHistory and clearSessionData.
     */
    internal var cachedWatchHistory: List<WatchHistoryItem>? = null
    /**
     * Used only to deserialize grouped favorite entries that arrive as raw JSON objects into
     * ContentItemDto.
     */
    internal val gson = Gson()

    /**
     * Requires a successful profile response with a non-null userProfile, or it returns an error.
     * The devices request is allowed to fail: a failed or empty devices response just yields an
     * empty device list and a deviceCount of 0.
     */
    override suspend fun getUserProfile(): Result<UserProfile> {
        return try {
            val profileResponse = apiService.getUserProfile()
            if (!profileResponse.isSuccessful) {
                val errorMsg = profileResponse.errorBody()?.string() ?: "Failed to fetch user profile"
                Timber.e("Failed to fetch user profile: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            // The run block returns from the whole function, so a 2xx response with no profile
            // body is reported as an error rather than building a profile from defaults.
            val profileDto = profileResponse.body()?.getUserProfile() 
                ?: run {
                    Timber.e("Failed to fetch user profile: Empty response body")
                    return Result.Error(Exception("Failed to fetch user profile"))
                }

            // Fetch devices separately
            val devicesResponse = apiService.getUserDevices()
            // Each device id falls back from deviceId to id to "unknown". A missing type is
            // derived by PlatformDetector from the name, or from "Unknown device" when the name is
            // also missing. lastActive prefers lastUsed over registeredAt.
            val devices = if (devicesResponse.isSuccessful) {
                devicesResponse.body()?.devices?.map { dto ->
                    DeviceInfo(
                        id = dto.deviceId ?: dto.id ?: "unknown",
                        name = dto.deviceName ?: "Unknown device",
                        type = dto.deviceType ?: PlatformDetector.detectPlatform(dto.deviceName ?: "Unknown device"),
                        lastActive = dto.lastUsed ?: dto.registeredAt,
                        isCurrentDevice = dto.isCurrentDevice
                    )
                } ?: emptyList()
            } else {
                emptyList()
            }

            val contentSource = parseContentSource(profileDto.contentSource)
            val localPreferences = loadLocalPreferences()
            // The XUI config is always resolved from the DTO fields, but the profile keeps it only
            // when the parsed source is XUI. For any other source, xuiConfig is null.
            val resolvedXuiConfig = resolveXuiConfig(
                source = profileDto.xui,
                fallbackBaseUrl = profileDto.xuiBaseUrl,
                fallbackUsername = profileDto.xuiUsername,
                fallbackPassword = profileDto.xuiPassword,
                fallbackPlaylistUrl = profileDto.xuiUrl,
                fallbackOutput = profileDto.xuiOutput
            )
            
            // The id is converted from the DTO with toString. A null username or email becomes an
            // empty string. The subscription is left null here because the profile response carries
            // none.
            val profile = UserProfile(
                id = profileDto.id.toString(),
                username = profileDto.username ?: "",
                email = profileDto.email ?: "",
                role = profileDto.role,
                maxDevices = profileDto.maxDevices,
                expiresAt = profileDto.expiresAt,
                active = profileDto.active,
                createdAt = profileDto.createdAt,
                deviceCount = devices.size,
                preferences = localPreferences, // Always use local preferences
                subscription = null,
                devices = devices,
                contentSource = contentSource,
                xuiConfig = resolvedXuiConfig.takeIf { contentSource == ContentSource.XUI }
            )

            // Sync content source to manager
            contentSourceManager.save(profile.contentSource, profile.xuiConfig)

            Result.Success(profile)
        } catch (e: Exception) {
            Timber.e(e, "Fetch user profile error")
            Result.Error(e)
        }
    }

    /**
     * Reads the current value of each preference flow once with first(). The result is a snapshot
     * and does not follow later changes.
     */
    private suspend fun loadLocalPreferences(): UserPreferences {
        // The stored name is matched case-insensitively against VideoQuality. For example, "hd"
        // becomes HD if that constant exists, while an unknown or mistyped name falls back to AUTO
        // instead of throwing.
        val quality = userPreferencesManager.quality.first().let { qualityName ->
            runCatching { VideoQuality.valueOf(qualityName.uppercase()) }.getOrDefault(VideoQuality.AUTO)
        }
        
        return UserPreferences(
            language = userPreferencesManager.language.first(),
            autoplay = userPreferencesManager.autoplay.first(),
            quality = quality,
            subtitles = userPreferencesManager.subtitlesEnabled.first()
        )
    }

    /**
     * Walks pages of 100 through getFavoritesPage until a short page appears, with a cap of 50
     * pages (5000 items). For example, 250 favorites take pages 1, 2 and 3, and the 50-item third
     * page ends the loop. The merged list is de-duplicated and replaces the cache.
     */
    override suspend fun getFavorites(): Result<List<FavoriteItem>> {
        val allFavorites = mutableListOf<FavoriteItem>()
        var page = 1
        val limit = 100
        val maxPages = 50

        while (true) {
            when (val result = getFavoritesPage(page, limit)) {
                is Result.Success -> {
                    allFavorites.addAll(result.data)
                    // Thanks to short-circuiting, the page counter only advances when the page was
                    // full. The check then ends the loop after page 50 has been added.
                    if (result.data.size < limit || ++page > maxPages) {
                        return Result.Success(cacheDistinctFavorites(allFavorites))
                    }
                }
                is Result.Error -> {
                    // Only a failure on the first page is reported as an error. A later failure
                    // keeps the pages already collected and returns them as a success.
                    return if (page == 1) result else Result.Success(cacheDistinctFavorites(allFavorites))
                }
                is Result.Loading -> {
                    return Result.Success(cacheDistinctFavorites(allFavorites))
                }
            }
        }
    }

    /**
     * Duplicates are dropped by group and id, keeping the first occurrence in page order. The
     * result becomes the new cache as well as the return value.
     */
    private fun cacheDistinctFavorites(allFavorites: List<FavoriteItem>): List<FavoriteItem> {
        val result = allFavorites.distinctBy(::favoriteKey)
        cachedFavorites = result
        return result
    }

    /**
     * A single page may mix two response shapes: grouped movies/series/channels arrays and a flat
     * favorites list. Both are merged into one list. A 2xx response with no body counts as an
     * empty page.
     */
    override suspend fun getFavoritesPage(page: Int, pageSize: Int): Result<List<FavoriteItem>> {
        return try {
            val favoritesResponse = apiService.getFavorites(page, pageSize)
            if (!favoritesResponse.isSuccessful) {
                val errorMsg = favoritesResponse.errorBody()?.string() ?: "Failed to fetch favorites"
                Timber.e("Failed to fetch favorites: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            val favoritesResult = favoritesResponse.body() ?: return Result.Success(emptyList())

            val allFavorites = mutableListOf<FavoriteItem>()

            // The group names passed here become each item's original type, which favoriteKey and
            // removeFromFavorites later normalize back into the same three groups.
            favoritesResult.data?.let { grouped ->
                allFavorites.addAll(parseGroupedFavorites(grouped.movies, "movie"))
                allFavorites.addAll(parseGroupedFavorites(grouped.series, "series"))
                allFavorites.addAll(parseGroupedFavorites(grouped.channels, "channel"))
            }

            // Flat entries without an embedded content object are skipped rather than turned into
            // placeholders. A null addedAt becomes an empty string.
            favoritesResult.favorites?.let { listed ->
                allFavorites.addAll(listed.mapNotNull { dto ->
                    val contentDto = dto.content ?: return@mapNotNull null
                    FavoriteItem(
                        contentId = dto.contentId,
                        content = DtoMapper.toContentItemWithType(contentDto, null),
                        addedAt = dto.addedAt ?: ""
                    )
                })
            }

            // De-duplication here only covers one page; getFavorites de-duplicates again across
            // pages.
            val distinct = allFavorites.distinctBy(::favoriteKey)
            // Only a short page 1, which holds every favorite, seeds the cache, so a caller that
            // reads just the first page still gives isFavorite something to check against.
            if (page == 1 && allFavorites.size < pageSize) {
                cachedFavorites = distinct
            }
            Result.Success(distinct)
        } catch (e: Exception) {
            Timber.e(e, "Fetch favorites error")
            Result.Error(e)
        }
    }

    // Grouped entries are either full content objects or bare content ids that need a details lookup.
    private suspend fun parseGroupedFavorites(items: List<JsonElement>?, group: String): List<FavoriteItem> =
        coroutineScope {
            // Each element is handled in its own async child, so id-only entries trigger their
            // details requests concurrently. awaitAll keeps the input order. Null results from
            // resolveFavoriteById are dropped by filterNot-null filtering.
            items.orEmpty().map { element ->
                async {
                    // An object entry is used as is, with an empty addedAt. Any other element is
                    // read with asString as a content id.
                    if (element.isJsonObject) {
                        val contentDto = gson.fromJson(element, ContentItemDto::class.java)
                        FavoriteItem(
                            contentId = contentDto.id.toString(),
                            content = DtoMapper.toContentItemWithType(contentDto, group),
                            addedAt = ""
                        )
                    } else {
                        resolveFavoriteById(element.asString, group)
                    }
                }
            }.awaitAll().filterNotNull()
        }

    /**
     * Keeps only entries with positive position and duration, drops live TV, and sorts by
     * updatedAt string, newest first. It then de-duplicates and truncates to limit. Because the
     * sort comes before distinctBy, the most recent entry of each series is the one kept.
     */
    override suspend fun getContinueWatching(limit: Int): Result<List<WatchHistoryItem>> {
        return try {
            val response = apiService.getContinueWatching()
            if (!response.isSuccessful) {
                val errorMsg = response.errorBody()?.string() ?: "Failed to fetch continue watching"
                Timber.e("Failed to fetch continue watching: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            val body = response.body() ?: return Result.Success(emptyList())
            // Entries with a null updatedAt sort as an empty string and therefore end up last.
            val items = body.items
                .filter { it.positionSeconds > 0 && it.durationSeconds > 0 }
                .filterNot { parseContentType(it.contentType) == ContentType.LIVE_TV }
                .sortedByDescending { it.updatedAt ?: "" }
                .distinctBy(::continueWatchingKey)
                .take(limit)
                .map { dto ->
                    val duration = dto.durationSeconds
                    val position = dto.positionSeconds
                    // Progress is position over duration, clamped to 0..1. For example, 600 s of
                    // 2400 s gives 0.25.
                    val progress = if (duration > 0) {
                        (position.toFloat() / duration.toFloat()).coerceIn(0f, 1f)
                    } else {
                        (dto.progressPercent / 100f).coerceIn(0f, 1f)
                    }

                    // The poster falls back to the backdrop URL. The domain duration is converted
                    // from seconds to milliseconds, for example 2400 becomes 2400000.
                    WatchHistoryItem(
                        contentId = dto.contentId.toString(),
                        content = ContentItem(
                            dto.contentId.toString(),
                            dto.title,
                            null,
                            DtoMapper.toAbsoluteUrl(dto.posterUrl) ?: DtoMapper.toAbsoluteUrl(dto.backdropUrl),
                            DtoMapper.toAbsoluteUrl(dto.backdropUrl),
                            duration,
                            null,
                            null,
                            emptyList(),
                            parseContentType(dto.contentType),
                            dto.contentType,
                            null
                        ),
                        watchedAt = dto.updatedAt ?: "",
                        progress = progress,
                        duration = duration * 1000L,
                        episodeId = dto.episodeId?.toString()
                    )
                }
            Result.Success(items)
        } catch (e: Exception) {
            Timber.e(e, "Fetch continue watching error")
            Result.Error(e)
        }
    }

    /**
     * Builds history items from the page, then replaces each item's content with fetched details
     * where available. Only page 1 is stored in the watch-history cache.
     */
    override suspend fun getWatchHistory(page: Int, pageSize: Int): Result<List<WatchHistoryItem>> {
        return try {
            val response = apiService.getWatchHistory(page, pageSize)
            val responseBody = response.body()

            if (!response.isSuccessful) {
                val errorMsg = response.errorBody()?.string() ?: "Failed to fetch watch history"
                Timber.e("Failed to fetch watch history: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            val watchHistoryResponseDto = responseBody ?: return Result.Success(emptyList())

            // The id falls back from contentId to the embedded content's id to "0". Without
            // embedded content, the title falls back through contentTitle, episodeTitle and
            // seriesTitle to "Unknown". startTimestamp is preferred over watchedAt.
            val watchHistoryList = watchHistoryResponseDto.history.map { dto ->
                val resolvedId = dto.contentId ?: dto.content?.id?.toString() ?: "0"
                val watchHistoryItem = WatchHistoryItem(
                    contentId = resolvedId,
                    content = dto.content?.let { contentDto ->
                        DtoMapper.toContentItemWithType(contentDto, null)
                    } ?: ContentItem(
                        resolvedId,
                        dto.contentTitle ?: dto.episodeTitle ?: dto.seriesTitle ?: "Unknown",
                        null,
                        DtoMapper.toAbsoluteUrl(dto.posterUrl) ?: DtoMapper.toAbsoluteUrl(dto.backdropUrl),
                        DtoMapper.toAbsoluteUrl(dto.backdropUrl),
                        null,
                        null,
                        null,
                        emptyList(),
                        parseContentType(dto.contentType),
                        dto.contentType,
                        null
                    ),
                    watchedAt = dto.startTimestamp ?: dto.watchedAt ?: "", // Use specific timestamp
                    progress = dto.progress,
                    duration = dto.duration
                )
                watchHistoryItem
            }

            // A failure while enriching does not fail the call: the unenriched list built above is
            // returned instead.
            val enrichedHistoryList = try {
                enrichWatchHistoryWithContentDetails(watchHistoryList)
            } catch (enrichError: Throwable) {
                Timber.w(enrichError, "Failed to enrich watch history with content details")
                watchHistoryList
            }

            if (page == 1) {
                cachedWatchHistory = enrichedHistoryList
            }
            Result.Success(enrichedHistoryList)
        } catch (e: Exception) {
            Timber.e(e, "Fetch watch history error")
            Result.Error(e)
        }
    }

    /**
     * Issues one details request per item in parallel, so a 20-item page sends 20 requests. An
     * item whose lookup yields null keeps its original content, and awaitAll preserves the list
     * order.
     */
    private suspend fun enrichWatchHistoryWithContentDetails(items: List<WatchHistoryItem>): List<WatchHistoryItem> =
        coroutineScope {
            items.map { item ->
                async {
                    val details = resolveContentItemById(item.contentId) ?: return@async item
                    item.copy(content = details)
                }
            }.awaitAll()
        }

    override suspend fun addToFavorites(itemId: String, contentType: String): Result<FavoriteItem> {
        return try {
            val response = addFavoriteTryingTypes(itemId, candidateTypes(contentType))
            val responseBody = response.body()

            if (!response.isSuccessful) {
                val errorMsg = response.errorBody()?.string() ?: "Failed to add to favorites"
                Timber.e("Failed to add to favorites: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            if (responseBody == null || !responseBody.success) {
                val errorMsg = responseBody?.message ?: "Failed to add to favorites"
                Timber.e("Failed to add to favorites: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            // The cache is dropped rather than updated because no full content item for the new
            // favorite is known here. The next isFavorite call therefore refetches all pages.
            cachedFavorites = null
            val favoriteItem = FavoriteItem(
                contentId = itemId,
                content = ContentItem(
                    itemId,
                    itemId,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    emptyList(),
                    parseContentType(contentType),
                    contentType,
                    null
                ),
                addedAt = ""
            )
            Result.Success(favoriteItem)
        } catch (e: Exception) {
            Timber.e(e, "Add to favorites error")
            Result.Error(e)
        }
    }

    /**
     * A removal counts only if the status is 2xx, the body says success and its data is not
     * boolean false. A reply of success with data false is reported as "Favorite was not removed".
     */
    override suspend fun removeFromFavorites(itemId: String, contentType: String): Result<Unit> {
        return try {
            val response = removeFavoriteTryingTypes(itemId, candidateTypes(contentType))
            val responseBody = response.body()
            val removed = responseBody.toBooleanData()

            if (!response.isSuccessful) {
                val errorMsg = response.errorBody()?.string() ?: "Failed to remove from favorites"
                Timber.e("Failed to remove from favorites: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            if (responseBody == null || !responseBody.success || !removed) {
                val errorMsg = when {
                    responseBody == null || !responseBody.success -> responseBody?.message ?: "Failed to remove from favorites"
                    else -> "Favorite was not removed"
                }
                Timber.e("Failed to remove from favorites: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            // Only the cached entry in the same normalized group is removed. For example, removing
            // ("42", "tv_series") drops the cached "series:42" entry but keeps a "movie:42" entry.
            val normalizedGroup = normalizeFavoriteGroup(contentType)
            cachedFavorites = cachedFavorites?.filterNot { item ->
                item.contentId == itemId && normalizeFavoriteGroup(item.content.originalType) == normalizedGroup
            }
            Result.Success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Remove from favorites error")
            Result.Error(e)
        }
    }

    /**
     * Answers from the cache when it is present. Otherwise it loads every page through
     * getFavorites, which also refills the cache. The match is by contentId alone, across all
     * groups.
     */
    override suspend fun isFavorite(contentId: String): Result<Boolean> {
        return try {
            val favorites = cachedFavorites ?: when (val result = getFavorites()) {
                is Result.Success -> result.data
                is Result.Error -> return result
                is Result.Loading -> return Result.Error(Exception("Loading"))
            }
            Result.Success(favorites?.any { it.contentId == contentId } == true)
        } catch (e: Exception) {
            Timber.e(e, "Check favorite error")
            Result.Error(e)
        }
    }

    /**
     * An error needs a non-2xx status, a missing body or success=false. The message prefers the
     * raw error body, then the body's message, then a fixed text.
     */
    override suspend fun removeFromWatchHistory(contentId: String): Result<Unit> {
        return try {
            val response = apiService.removeHistoryItem(contentId)
            val responseBody = response.body()

            if (!response.isSuccessful || responseBody == null || !responseBody.success) {
                val errorMsg = response.errorBody()?.string() ?: responseBody?.message ?: "Failed to remove from watch history"
                Timber.e("Remove from watch history failed: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            // The cached history is filtered only after the server confirms removal. If nothing is
            // cached, the field stays null.
            cachedWatchHistory = cachedWatchHistory?.filterNot { it.contentId == contentId }
            Result.Success(Unit)
        } catch (e: Exception) {
            Timber.e(e, "Remove from watch history error")
            Result.Error(e)
        }
    }

    /**
     * Returns the new state: false after a removal and true after an add. The current state comes
     * from isFavorite, so an empty cache costs a full favorites fetch before the write.
     */
    override suspend fun toggleFavorite(itemId: String, contentType: String): Result<Boolean> {
        return try {
            val isFav = when (val result = isFavorite(itemId)) {
                is Result.Success -> result.data
                is Result.Error -> return result
                is Result.Loading -> return Result.Error(Exception("Loading"))
            }
            if (isFav) {
                when (val result = removeFromFavorites(itemId, contentType)) {
                    is Result.Success -> Result.Success(false)
                    is Result.Error -> result
                    is Result.Loading -> Result.Error(Exception("Loading"))
                }
            } else {
                when (val result = addToFavorites(itemId, contentType)) {
                    is Result.Success -> Result.Success(true)
                    is Result.Error -> result
                    is Result.Loading -> Result.Error(Exception("Loading"))
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Toggle favorite error")
            Result.Error(e)
        }
    }

    /**
     * The content id must parse as a Long, or the call fails before any request. For example,
     * "abc" returns an IllegalArgumentException result.
     */
    override suspend fun updateWatchHistory(
        contentId: String,
        progress: Float,
        position: Long,
        contentType: String?,
        parentId: String?
    ): Result<WatchHistoryItem> {
        return try {
            val videoId = contentId.toLongOrNull()
                ?: return Result.Error(IllegalArgumentException("Invalid content ID: $contentId"))
            val safeProgress = progress.coerceIn(0f, 1f)
            val safePositionMs = position.coerceAtLeast(0L)
            // Progress is clamped to 0..1 and position to at least 0, then both values are
            // converted from milliseconds to seconds. For example, position 120000 with progress
            // 0.25 sends positionSeconds 30 and durationSeconds 120.
            val request = SaveWatchProgressRequestDto(
                contentId = videoId,
                contentType = contentType,
                episodeId = parentId?.toLongOrNull(),
                positionSeconds = (safePositionMs * safeProgress / 1000f).toLong(),
                durationSeconds = safePositionMs / 1000L
            )
            val response = apiService.saveWatchProgress(request)

            if (!response.isSuccessful) {
                val errorMsg = response.errorBody()?.string() ?: "Failed to update watch history"
                Timber.e("Failed to update watch history: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            val body = response.body()
            if (body == null || !body.success) {
                val errorMsg = body?.message ?: "Failed to update watch history"
                Timber.e("Failed to update watch history: $errorMsg")
                return Result.Error(Exception(errorMsg))
            }

            cachedWatchHistory = null
            // After a confirmed save, page 1 of history (up to 100 entries) is reloaded so the
            // caller gets the server's version of the item. An error from this reload is passed on
            // as the result.
            val localItem = when (val history = getWatchHistory(1, 100)) {
                is Result.Success -> history.data.firstOrNull { it.contentId == contentId }
                is Result.Error -> return history
                is Result.Loading -> null
            }
            if (localItem != null) return Result.Success(localItem)

            // If the item is not among those 100 entries, a placeholder is returned. Its watchedAt
            // is the current epoch milliseconds as a string, and its duration is the clamped
            // position value.
            Result.Success(
                WatchHistoryItem(
                    contentId = contentId,
                    content = createPlaceholderItem(contentId, contentType ?: "movie"),
                    watchedAt = System.currentTimeMillis().toString(),
                    progress = safeProgress,
                    duration = safePositionMs
                )
            )
        } catch (e: Exception) {
            Timber.e(e, "Update watch history error")
            Result.Error(e)
        }
    }

    /**
     * Only resets the local caches and the stored profile state. No request is sent to the server.
     */
    override suspend fun clearSessionData() {
        cachedFavorites = null
        cachedWatchHistory = null
        profileStateManager.clear()
    }

    /**
     * Returns null only for 403, 404 and 410, and parseGroupedFavorites drops those entries. Any
     * other failed status, or an exception, yields a placeholder so the favorite still appears.
     */
    internal suspend fun resolveFavoriteById(favoriteId: String, contentType: String): FavoriteItem? {
        return try {
            val detailResponse = apiService.getContentDetails(favoriteId)
            if (detailResponse.isSuccessful && detailResponse.body() != null) {
                FavoriteItem(
                    contentId = favoriteId,
                    content = detailResponse.body()!!.toContentDetails().toContentItem(),
                    addedAt = ""
                )
            } else if (detailResponse.code() in ignoredStatusCodes) {
                null
            } else {
                FavoriteItem(
                    contentId = favoriteId,
                    content = createPlaceholderItem(favoriteId, contentType),
                    addedAt = ""
                )
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to resolve favorite contentId=%s", favoriteId)
            FavoriteItem(
                contentId = favoriteId,
                content = createPlaceholderItem(favoriteId, contentType),
                addedAt = ""
            )
        }
    }

    /**
     * Null or unrecognized type strings fall back to MOVIE. Matching ignores case using the root
     * locale.
     */
    private fun parseContentType(type: String?): ContentType {
        return when (type?.lowercase(java.util.Locale.ROOT)) {
            "movies", "movie" -> ContentType.MOVIE
            "series", "tvshow", "show", "anime", "drama", "tv_series" -> ContentType.SERIES
            "episode" -> ContentType.EPISODE
            "livetv", "tv_channel", "live_tv", "channel", "channels", "tv_channels" -> ContentType.LIVE_TV
            else -> ContentType.MOVIE
        }
    }

    /**
     * Series-like entries collapse by trimmed, lower-cased title, so two episodes of "Show A "
     * share the key "series::show a". Everything else keys by content id.
     */
    private fun continueWatchingKey(item: ContinueWatchingItemDto): String {
        val type = item.contentType.lowercase(java.util.Locale.ROOT)
        val normalizedTitle = item.title.trim().lowercase(java.util.Locale.ROOT)
        return when (type) {
            "episode", "series", "show", "anime", "drama", "tv_series" ->
                "series::$normalizedTitle"
            else -> "content::${item.contentId}"
        }
    }

    /**
     * Combines the normalized group and the id. For example, an item of original type "tv_series"
     * with id 42 gives "series:42".
     */
    internal fun favoriteKey(item: FavoriteItem): String {
        return "${normalizeFavoriteGroup(item.content.originalType)}:${item.contentId}"
    }

    /**
     * Folds any type string into one of three groups. Null and unlisted values become "movie".
     */
    private fun normalizeFavoriteGroup(type: String?): String {
        return when (type?.lowercase(java.util.Locale.ROOT)) {
            "episode", "series", "show", "anime", "drama", "tv_series" -> "series"
            "live", "tv", "channel", "live_tv" -> "channel"
            else -> "movie"
        }
    }

    /**
     * Lists the caller's type first, so a favourite is saved under the requested type, and every
     * other known type after it for a server that files the title differently. For example,
     * "movie" gives [movie, series, channel], "tv" gives [channel, movie, series], and "episode"
     * gives [episode, movie, series, channel].
     */
    private fun candidateTypes(type: String): List<String> {
        val normalized = when (type.lowercase(java.util.Locale.ROOT)) {
            "tv", "live_tv" -> "channel"
            else -> type.lowercase(java.util.Locale.ROOT)
        }
        return listOf(normalized) + listOf("movie", "series", "channel").filter { it != normalized }
    }

    /**
     * Returns false only when data is an explicit JSON boolean false. A null response, missing
     * data or non-boolean data such as an object all count as true.
     */
    private fun ApiResponseDto?.toBooleanData(): Boolean {
        val data = this?.data ?: return true
        return if (data.isJsonPrimitive && data.asJsonPrimitive.isBoolean) {
            data.asBoolean
        } else {
            true
        }
    }

    /**
     * Returns the first response that is 2xx with success=true. It also stops at once on any
     * status outside 400, 404 and 422, including a 2xx response whose success flag is false.
     * Otherwise the response for the last type tried is returned.
     */
    private suspend fun addFavoriteTryingTypes(itemId: String, types: List<String>): retrofit2.Response<ApiResponseDto> {
        var lastResponse: retrofit2.Response<ApiResponseDto>? = null
        for (type in types) {
            val response = apiService.addFavorite(AddFavoriteRequestDto(contentType = type, contentId = itemId))
            lastResponse = response
            if (response.isSuccessful && response.body()?.success == true) return response
            if (response.code() !in listOf(400, 404, 422)) return response
        }
        // The synthetic 400 response only applies when the type list is empty.
        return lastResponse ?: retrofit2.Response.error(
            400,
            "Failed to add to favorites".toResponseBody(null)
        )
    }

    /**
     * Follows the same status rules as addFavoriteTryingTypes. A successful reply whose data is
     * boolean false moves on to the next candidate type instead of returning.
     */
    private suspend fun removeFavoriteTryingTypes(itemId: String, types: List<String>): retrofit2.Response<ApiResponseDto> {
        var lastResponse: retrofit2.Response<ApiResponseDto>? = null
        for (type in types) {
            val response = apiService.removeFavorite(contentType = type, contentId = itemId)
            lastResponse = response
            val removed = response.body().toBooleanData()
            if (response.isSuccessful && response.body()?.success == true && removed) return response
            if (response.isSuccessful && response.body()?.success == true && !removed) continue
            if (response.code() !in listOf(400, 404, 422)) return response
        }
        return lastResponse ?: retrofit2.Response.error(
            400,
            "Failed to remove from favorites".toResponseBody(null)
        )
    }

    /**
     * Uses a narrower type mapping than parseContentType: for example, "tvshow" becomes MOVIE
     * here. The raw contentType string is kept as the original type, so favoriteKey still groups
     * the placeholder correctly.
     */
    private fun createPlaceholderItem(contentId: String, contentType: String): ContentItem {
        val type = when (contentType.lowercase(java.util.Locale.ROOT)) {
            "movies", "movie" -> ContentType.MOVIE
            "series" -> ContentType.SERIES
            "tv", "live_tv", "channel" -> ContentType.LIVE_TV
            else -> ContentType.MOVIE
        }
        // The title comes from a formatted string resource with the id inserted.
        return ContentItem(
            contentId,
            context.getString(R.string.content_fallback_numbered, contentId),
            null,
            null,
            null,
            null,
            null,
            null,
            emptyList(),
            type,
            contentType,
            null
        )
    }

    /**
     * Any failed status, empty body or exception yields null, which lets callers keep their
     * existing content.
     */
    internal suspend fun resolveContentItemById(contentId: String): ContentItem? {
        return try {
            val response = apiService.getContentDetails(contentId)
            if (!response.isSuccessful || response.body() == null) return null
            // Blank image and backdrop URLs are turned into null, so an empty string is never
            // carried forward as a usable URL.
            response.body()!!.toContentDetails().toContentItem()?.let { item ->
                item.copy(
                    imageUrl = item.imageUrl?.takeIf(String::isNotBlank),
                    backdropUrl = item.backdropUrl?.takeIf(String::isNotBlank)
                )
            }
        } catch (e: Exception) {
            Timber.w(e, "Failed to resolve content details for history contentId=%s", contentId)
            null
        }
    }

    companion object {
        /**
         * These statuses are treated as the favorite's content no longer being available, so the
         * entry is dropped instead of shown as a placeholder.
         */
        private val ignoredStatusCodes = setOf(403, 404, 410)
    }
}
