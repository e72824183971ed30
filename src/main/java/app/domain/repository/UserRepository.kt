/*
 * Declares the user's own data on the backend: profile and devices, favourites, continue-watching
 * and watch history, plus clearing the locally cached session data. Every call suspends; results
 * come as Result values.
 */
package app.domain.repository

import com.alsario.phone.domain.model.FavoriteItem
import com.alsario.phone.domain.model.Result
import com.alsario.phone.domain.model.UserProfile
import com.alsario.phone.domain.model.WatchHistoryItem

interface UserRepository {
    /** Loads the user's profile together with their devices. */
    suspend fun getUserProfile(): Result<UserProfile>
    /** Loads all favourites. */
    suspend fun getFavorites(): Result<List<FavoriteItem>>
    /** Loads one page of favourites. */
    suspend fun getFavoritesPage(page: Int, pageSize: Int): Result<List<FavoriteItem>>
    /** Loads up to [limit] continue-watching items (ten when omitted). */
    suspend fun getContinueWatching(limit: Int = 10): Result<List<WatchHistoryItem>>
    /** Loads one page of watch history (the first page of twenty when omitted). */
    suspend fun getWatchHistory(page: Int = 1, pageSize: Int = 20): Result<List<WatchHistoryItem>>
    /** Adds an item to the favourites. */
    suspend fun addToFavorites(itemId: String, contentType: String): Result<FavoriteItem>
    /** Removes an item from the favourites. */
    suspend fun removeFromFavorites(itemId: String, contentType: String): Result<Unit>
    /** Whether the content is among the favourites. */
    suspend fun isFavorite(contentId: String): Result<Boolean>
    /** Removes the content from the watch history. */
    suspend fun removeFromWatchHistory(contentId: String): Result<Unit>
    /** Adds or removes a favourite; the data is the new favourite state. */
    suspend fun toggleFavorite(itemId: String, contentType: String): Result<Boolean>
    /** Records watch progress for the content. */
    suspend fun updateWatchHistory(
        contentId: String,
        progress: Float,
        position: Long,
        contentType: String?,
        parentId: String?
    ): Result<WatchHistoryItem>
    /** Clears the cached user data of the current session. */
    suspend fun clearSessionData()
}
