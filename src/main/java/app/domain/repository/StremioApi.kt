/*
 * Declares the remote operations the app relies on: session handling, catalog and metadata reads,
 * library and addon changes, search, paging and playback progress. Every call suspends except
 * clearSession, which can therefore run outside a coroutine.
 */
package app.domain.repository

import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.SearchQuery

interface StremioApi {
    suspend fun saveSession(token: String)
    fun clearSession()
    suspend fun fetchCatalogByType(type: ContentType): CatalogDto
    /**
     * The result is nullable, so callers must handle a missing result, and extra may be passed as
     * null.
     */
    suspend fun fetchMetaDetails(type: String, id: String, extra: String?): MetaDetailsDto?
    suspend fun login(email: String, password: String): StremioAuthResponse
    /**
     * A null result means no token came back, and callers must check for it.
     */
    suspend fun refreshToken(): String?
    suspend fun logout()
    suspend fun fetchUser(): StremioUserDto
    suspend fun fetchSettings(): StremioSettingsDto
    suspend fun fetchLibrary(): List<StremioLibraryItemDto>
    suspend fun fetchAddons(): List<StremioAddonDto>
    suspend fun setAddonEnabled(id: String, enabled: Boolean)
    suspend fun setWatched(id: String, watched: Boolean)
    suspend fun setLiked(id: String, liked: Boolean)
    suspend fun addToLibrary(id: String, type: String)
    suspend fun removeFromLibrary(id: String)
    suspend fun fetchPageById(id: Int): PageDto
    suspend fun fetchHome(): HomeDto
    suspend fun fetchPage(slug: String, page: Int, limit: Int): MetaResponse
    suspend fun search(query: SearchQuery): SearchDto
    /**
     * Kotlin overrides inherit these defaults and cannot redeclare them. A call that passes only
     * query therefore asks for page 1 with 20 items, with isTrakt and id left null.
     */
    suspend fun fetchSearchPage(
        query: String,
        page: Int = 1,
        pageSize: Int = 20,
        isTrakt: Boolean? = null,
        id: String? = null
    ): MetaResponse
    suspend fun fetchSubtitles(id: String): List<SubtitleDto>
    suspend fun fetchTorrents(id: String): List<TorrentDto>
    suspend fun fetchLatest(page: Int): List<MetaDetailsDto>
    suspend fun fetchTrending(period: String, page: Int, size: Int): MetaResponse
    suspend fun fetchRecommendations(id: String, page: Int, limit: Int, refresh: Boolean): MetaResponse
    suspend fun fetchCatalog(slug: String): CatalogDto
    suspend fun fetchEpisodes(season: Int, showId: String): MetaResponse
    suspend fun fetchSeasons(showId: String): SeasonsResponse
    suspend fun updateProgress(id: String, positionMs: Long, durationMs: Long)
    /**
     * Unlike the other calls, this one takes its auth key as an argument, so the caller must
     * supply it.
     */
    suspend fun syncLibrary(items: List<StremioLibraryItemDto>, authKey: String)
}
