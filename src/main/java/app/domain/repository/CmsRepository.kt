/*
 * Declares the content-management data of the backend: app texts, the home layout, news, the app
 * languages, the user's tier entitlements and themes, and a profile's theme choice. Every call
 * suspends and returns a Result.
 */
package app.domain.repository

import com.alsario.phone.domain.model.AppLanguageOption
import com.alsario.phone.domain.model.AppTextBundle
import com.alsario.phone.domain.model.AppTheme
import com.alsario.phone.domain.model.HomeLayout
import com.alsario.phone.domain.model.NewsArticle
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.TierEntitlements

interface CmsRepository {
    /** The app texts for a language; [forceRefresh] skips the cache. */
    suspend fun getAppTextBundle(language: String, forceRefresh: Boolean): Result<AppTextBundle>
    /** The home layout for a language; [forceRefresh] skips the cache. */
    suspend fun getHomeLayout(language: String?, forceRefresh: Boolean): Result<HomeLayout>
    /** What the user's tier allows. */
    suspend fun getMyEntitlements(): Result<TierEntitlements>
    /** The themes the user may choose. */
    suspend fun getMyThemes(): Result<List<AppTheme>>
    /** News articles, optionally by category and language. */
    suspend fun getNews(category: String?, language: String?): Result<List<NewsArticle>>
    /** The languages the app offers; [forceRefresh] skips the cache. */
    suspend fun getPublicAppLanguages(forceRefresh: Boolean): Result<List<AppLanguageOption>>
    /** Sets a profile's theme; the data is the theme key the server kept. */
    suspend fun setProfileTheme(profileId: Int, themeKey: String): Result<String>
}
