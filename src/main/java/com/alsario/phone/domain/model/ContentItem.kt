/*
 * Holds one catalog entry (film, series or live channel) with its stream routing headers and
 * subtitles, and derives episode status and a clamped watch-progress fraction from these fields.
 */
package com.alsario.phone.domain.model

data class ContentItem(
    val id: String,
    val title: String,
    val description: String?,
    val imageUrl: String?,
    val backdropUrl: String?,
    val duration: Long?,
    val year: Int?,
    val rating: Float?,
    val genres: List<String>,
    val type: ContentType,
    val originalType: String? = null,
    val streamUrl: String?,
    val createdAt: String = "",
    val updatedAt: String = "",
    // Live TV fields
    val isLive: Boolean = false,
    val drmKeys: String? = null,
    val origin: String? = null,
    val userAgent: String? = null,
    val referer: String? = null,
    val customHeaders: String? = null,
    val channelCategory: String? = null,
    // Routing fields
    val proxyUrl: String? = null,
    val dohUrl: String? = null,
    val subtitleUrl: String? = null,
    val subtitleTracks: List<SubtitleTrack> = emptyList(),
    val watchProgress: Long = 0,
    val totalDuration: Long = 0,
    val isPremiumLocked: Boolean = false,
    val isFree: Boolean = false,
    /** Circuit or venue of an event, shown as a badge on its card; no API field fills it yet. */
    val raceCircuit: String? = null,
) {
    /** Whether this content has episodes (seasons/episodes structure) */
    val hasEpisodes: Boolean
        get() {
            // Lowercasing lets the raw type match in any letter case, and a null originalType
            // leaves only the SERIES enum check.
            val type = originalType?.lowercase()
            return this.type == ContentType.SERIES || type == "series" || type == "anime" || type == "tv_series" || type == "tvshow" || type == "show"
        }
        
    /**
     * Example: watchProgress 1500 with totalDuration 1000 clamps to 1.0, and a total of zero or
     * less yields 0 instead of dividing.
     */
    val watchProgressFraction: Float
        get() = if (totalDuration > 0) (watchProgress.toFloat() / totalDuration).coerceIn(0f, 1f) else 0f
        
    /**
     * With a null originalType this is false, so only a raw type of "drama" in any case counts.
     */
    fun isDrama(): Boolean {
        return originalType.equals("drama", ignoreCase = true)
    }
}
