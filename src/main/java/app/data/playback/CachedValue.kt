/*
 * Holds a nullable list stamped with its creation time, expiring once more than 10 seconds have
 * passed.
 */
package app.data.playback

private const val CACHE_DURATION_MS = 10_000L

data class CachedValue<T>(
    val data: List<T>?,
    val timestamp: Long = System.currentTimeMillis(),
) {
    fun isExpired(): Boolean = System.currentTimeMillis() - timestamp > CACHE_DURATION_MS
}
