/*
 * Turns the CMS API responses into domain models and wraps each outcome in Result, so HTTP errors,
 * empty bodies and thrown exceptions never reach callers as exceptions. Text bundles, the home
 * layout and the language list use a read-check-fetch-write pattern: a cache read under that
 * cache's mutex, then a network call with no lock held, then a write under the same mutex. Because
 * the lock is released during the fetch, two concurrent misses can both hit the network, and the
 * later write replaces the earlier one. Entitlements, themes, news and the theme update always go
 * to the network.
 */
package com.alsario.phone.data.repository

import data.remote.api.ApiService
import com.alsario.phone.data.remote.dto.SetProfileThemeRequestDto
import com.alsario.phone.domain.model.AppLanguageOption
import com.alsario.phone.domain.model.AppTextBundle
import com.alsario.phone.domain.model.AppTheme
import com.alsario.phone.domain.model.HomeLayout
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.TierEntitlements
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.util.HomeDtoMapper
import app.domain.repository.CmsRepository
import timber.log.Timber
import java.util.Locale

/**
 * CmsRepositoryImpl — implements CmsRepository with three separate in-memory caches:
 *
 * 1. textBundleCache  — per-language AppTextBundle (keyed by lowercase language code)
 *                       TTL: 5 minutes; allows instant switching between cached languages.
 * 2. cachedLayout     — HomeLayout for the current language, TTL: 5 minutes.
 * 3. cachedLanguages  — public language list, TTL: 5 minutes.
 *
 * Invalidation:
 *   - All caches expire after CACHE_TTL_MS (5 min).
 *   - forceRefresh = true bypasses the valid-entry check and re-fetches.
 *   - A language change with no cache entry triggers a fresh network call.
 *
 * Synchronization: a separate Mutex guards each cache type.
 */
class CmsRepositoryImpl(
    private val apiService: ApiService
) : CmsRepository {

    companion object {
        /**
         * Equals 300,000 ms. An entry stored at t = 1,000,000 is still served at 1,299,999, but
         * not at 1,300,000, because every freshness check uses a strict less-than.
         */
        private const val CACHE_TTL_MS = 5 * 60 * 1000L  // 5 minutes
    }

    // ── Separate mutexes, one per cache type ───────────────────────────────────
    private val textBundlesMutex = Mutex()
    /**
     * Guards cachedLayout, cachedLayoutTime and cachedLayoutKey as one unit, so a reader never
     * sees a layout paired with another fetch's time or key.
     */
    private val homeLayoutMutex = Mutex()
    private val languagesMutex = Mutex()

    // ── App text cache: keyed by lowercase normalized language code ────────────
    // Entries are never evicted — TTL handles staleness.
    private val textBundleCache = LinkedHashMap<String, Pair<Long, AppTextBundle>>()

    // ── Home layout cache ──────────────────────────────────────────────────────
    private var cachedLayout: HomeLayout? = null
    /**
     * Its starting value of zero is never checked on its own, because a hit also requires
     * cachedLayout to be non-null.
     */
    private var cachedLayoutTime = 0L
    /**
     * A null key is a real key: it marks a layout fetched with no language, and it matches a later
     * request whose language is null or blank.
     */
    private var cachedLayoutKey: String? = null

    // ── Public languages cache ─────────────────────────────────────────────────
    private var cachedLanguages: List<AppLanguageOption>? = null
    /**
     * Read only together with cachedLanguages, and only under languagesMutex.
     */
    private var cachedLanguagesTime = 0L

    // ── App texts ──────────────────────────────────────────────────────────────

    /**
     * Returns a bundle of UI text strings for the given language code.
     *
     * Cache strategy: per-language LinkedHashMap keyed by normalised (lowercase)
     * language code. Separate cache entries mean switching between languages
     * serves each one from cache while it is < TTL old.
     *
     * Steps:
     * 1. Normalise language code (empty/blank → "en").
     * 2. If !forceRefresh and a cached entry for this language exists and is
     *    < CACHE_TTL_MS old, return it immediately.
     * 3. Otherwise call the API, store the new entry, and return it.
     */
    override suspend fun getAppTextBundle(language: String, forceRefresh: Boolean): Result<AppTextBundle> {
        // Example: " EN-us " becomes "en-us", and "   " becomes "en". The normalised key is both
        // the cache key and the value sent to the API.
        val key = language.trim().lowercase(Locale.ROOT).ifBlank { "en" }

        textBundlesMutex.withLock {
            val cached = textBundleCache[key]
            if (!forceRefresh && cached != null && System.currentTimeMillis() - cached.first < CACHE_TTL_MS) {
                // withLock is inline, so this return leaves the whole function, and the lock is
                // still released on the way out.
                return Result.Success(cached.second)
            }
        }

        return try {
            // No lock is held here, so other languages can be read from the cache or stored while
            // this request is in flight.
            val response = apiService.getAppTexts(key)
            if (response.isSuccessful) {
                // The elvis return leaves the function without caching anything, so the next call
                // retries the network.
                val dto = response.body() ?: return Result.Error(Exception("Empty app texts response"))
                // The bundle keeps the language the server reports, which may differ from the key
                // it is stored under.
                val bundle = AppTextBundle(language = dto.language, texts = dto.texts)
                // Cache this language's texts for TTL milliseconds
                textBundlesMutex.withLock {
                    textBundleCache[key] = System.currentTimeMillis() to bundle
                }
                Result.Success(bundle)
            } else {
                // Non-2xx responses are not cached, and the last good entry for this key stays in
                // place.
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to load app texts"))
            }
        } catch (e: Exception) {
            // Catches any exception from the call or the body conversion and returns it as an
            // error, with nothing cached.
            Timber.e(e, "Failed to load app texts")
            Result.Error(e)
        }
    }

    // ── Home layout ───────────────────────────────────────────────────────────

    /**
     * Returns the CMS-driven home layout for the given language.
     *
     * Cache strategy: stores the last fetched layout together with the language
     * key used to fetch it. A cache hit requires both TTL validity AND a matching
     * language key, so a language switch always triggers a fresh fetch.
     *
     * Steps:
     * 1. Normalise language to null when blank.
     * 2. If !forceRefresh, cache entry exists, language matches, and TTL valid →
     *    return cached layout without a network call.
     * 3. Otherwise call the API, update cache + key, return layout.
     */
    override suspend fun getHomeLayout(language: String?, forceRefresh: Boolean): Result<HomeLayout> {
        // Null or blank becomes null, but the value is not trimmed or lowercased, so "EN" and "en"
        // are separate cache keys here.
        val lang = language?.takeUnless { it.isBlank() }

        homeLayoutMutex.withLock {
            val now = System.currentTimeMillis()
            // All four conditions must hold. For example, a layout cached for "de" misses when
            // "fr" is requested, even if it is still within the TTL.
            if (!forceRefresh && cachedLayout != null && cachedLayoutKey == lang
                && now - cachedLayoutTime < CACHE_TTL_MS) {
                // The non-null check and this read happen under the same lock, so no write can
                // slip in between them.
                return Result.Success(cachedLayout!!)
            }
        }

        return try {
            val response = apiService.getHome(lang)
            if (response.isSuccessful) {
                val dto = response.body() ?: return Result.Error(Exception("Empty home layout response"))
                // Mapping runs outside the lock, so a mapper exception reaches the catch below and
                // leaves the cached layout unchanged.
                val layout = HomeDtoMapper.toHomeLayout(dto)
                homeLayoutMutex.withLock {
                    cachedLayout = layout
                    cachedLayoutTime = System.currentTimeMillis()
                    // Stored together with the layout and the time, so later requests are matched
                    // against the language this layout was actually fetched for.
                    cachedLayoutKey = lang
                }
                Result.Success(layout)
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to load home layout"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load home layout")
            Result.Error(e)
        }
    }

    // ── Entitlements ──────────────────────────────────────────────────────────

    /**
     * Returns the current user's subscription tier entitlements. Not cached.
     */
    override suspend fun getMyEntitlements(): Result<TierEntitlements> {
        return try {
            // Fetched on every call, so each result reflects the server's current response.
            val response = apiService.getEntitlements()
            if (response.isSuccessful) {
                val dto = response.body() ?: return Result.Error(Exception("Empty entitlements response"))
                // Copies the DTO fields one to one into the domain model.
                Result.Success(
                    TierEntitlements(
                        tier = dto.tier,
                        maxProfiles = dto.maxProfiles,
                        offlineDownloadsEnabled = dto.offlineDownloadsEnabled,
                        personalChannelListsEnabled = dto.personalChannelListsEnabled
                    )
                )
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to load entitlements"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load entitlements")
            Result.Error(e)
        }
    }

    // ── Themes ────────────────────────────────────────────────────────────────

    /** Returns the current user's CMS themes. Not cached. */
    override suspend fun getMyThemes(): Result<List<AppTheme>> {
        return try {
            val response = apiService.getThemes()
            if (response.isSuccessful) {
                // A null body becomes an empty list and counts as success, unlike the endpoints
                // above, which turn a null body into an error.
                val list = response.body().orEmpty().map { dto ->
                    AppTheme(
                        id = dto.id,
                        key = dto.key,
                        label = dto.label,
                        minTier = dto.minTier,
                        enabled = dto.enabled,
                        sortOrder = dto.sortOrder
                    )
                }
                Result.Success(list)
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to load themes"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load themes")
            Result.Error(e)
        }
    }

    // ── News ──────────────────────────────────────────────────────────────────

    /**
     * Returns a list of news articles for the given category and language.
     * A blank/null category is passed to the API as null.
     */
    override suspend fun getNews(category: String?, language: String?): Result<List<NewsArticle>> {
        return try {
            // Blank and null categories are both sent as null, while the language is passed
            // through exactly as given.
            val categoryParam = category?.takeIf { !it.isBlank() }
            // Nothing is cached, so every call makes a request.
            val response = apiService.getNews(category = categoryParam, lang = language)
            if (response.isSuccessful) {
                val list = response.body().orEmpty().map { HomeDtoMapper.toNewsArticle(it) }
                Result.Success(list)
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to load news"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load news")
            Result.Error(e)
        }
    }

    // ── Public app languages ───────────────────────────────────────────────────

    /**
     * Returns the list of public app languages.
     *
     * Cache strategy: a single list cached with 5-minute TTL. forceRefresh bypasses.
     */
    override suspend fun getPublicAppLanguages(forceRefresh: Boolean): Result<List<AppLanguageOption>> {
        languagesMutex.withLock {
            val now = System.currentTimeMillis()
            // A cached empty list is still a hit, because only null counts as "not loaded".
            if (!forceRefresh && cachedLanguages != null && now - cachedLanguagesTime < CACHE_TTL_MS) {
                return Result.Success(cachedLanguages!!)
            }
        }

        return try {
            val response = apiService.getPublicAppLanguages()
            if (response.isSuccessful) {
                // A null body yields an empty list, which is then cached and served for up to five
                // minutes.
                val list = response.body().orEmpty().map { dto ->
                    AppLanguageOption(code = dto.code, label = dto.label, sortOrder = dto.sortOrder)
                }
                languagesMutex.withLock {
                    // Overwritten only after a successful response, so a failed refresh leaves the
                    // previous list in place.
                    cachedLanguages = list
                    cachedLanguagesTime = System.currentTimeMillis()
                }
                Result.Success(list)
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to load languages"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to load app languages")
            Result.Error(e)
        }
    }

    /**
     * Returns the theme key from the server's response rather than the one passed in, and neither
     * the themes nor the layout cache is touched.
     */
    override suspend fun setProfileTheme(profileId: Int, themeKey: String): Result<String> {
        return try {
            val response = apiService.setProfileTheme(
                profileId = profileId,
                request = SetProfileThemeRequestDto(themeKey = themeKey)
            )
            if (response.isSuccessful) {
                // An empty successful body counts as an error, so callers get a success only when
                // the server confirms a key.
                val body = response.body() ?: return Result.Error(Exception("Empty set theme response"))
                Result.Success(body.themeKey)
            } else {
                Result.Error(Exception(response.errorBody()?.string() ?: "Failed to set theme"))
            }
        } catch (e: Exception) {
            Timber.e(e, "Failed to set profile theme")
            Result.Error(e)
        }
    }
}
