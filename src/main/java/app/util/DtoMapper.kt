/*
 * Converts backend DTOs for catalog items, filter options, seasons, episodes and subtitle tracks
 * into domain models. Each content conversion first classifies the item with inferContentType,
 * then passes image paths through toAbsoluteUrl so server-relative paths become full URLs under
 * ApiConfig.BASE_URL. Season mapping calls episode mapping for every nested episode. The object
 * holds no state, so its functions can be called in any order, and missing ids or dates fall back
 * to 0 or empty strings instead of failing.
 */
package app.util

import com.alsario.phone.data.remote.dto.CategoryContentItemDto
import com.alsario.phone.data.remote.dto.CategoryFilterOptionDto
import com.alsario.phone.data.remote.dto.ContentItemDto
import com.alsario.phone.data.remote.dto.EpisodeDto
import com.alsario.phone.data.remote.dto.SeasonDto
import com.alsario.phone.data.remote.dto.SubtitleTrackDto
import com.alsario.phone.domain.model.CatalogFilterOption
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Season
import com.alsario.phone.domain.model.SubtitleTrack
import config.ApiConfig

/** Maps backend DTOs to domain models, normalising poster URLs as it goes. */
object DtoMapper {

    /**
     * Infers the type from the delivery format first, then from the content type
     * (or, when that is missing, the category type). Defaults to MOVIE.
     */
    fun inferContentType(
        family: String?,
        contentType: String?,
        deliveryFormat: String?
    ): ContentType = when (deliveryFormat?.trim()?.lowercase()) {
        "movie"  -> ContentType.MOVIE
        "series" -> ContentType.SERIES
        "live"   -> ContentType.LIVE_TV
        else -> when ((contentType ?: family)?.trim()?.lowercase()?.replace('-', '_')) {
            "episode"                                                     -> ContentType.EPISODE
            "movie", "movies", "film", "vod", "kids", "children"          -> ContentType.MOVIE
            "series", "tv_series", "tvshow", "show", "shows", "drama", "anime" -> ContentType.SERIES
            "live", "tv", "channel", "channels", "live_tv", "live tv"     -> ContentType.LIVE_TV
            else -> ContentType.MOVIE
        }
    }

    /**
     * Resolve a possibly-relative image URL against the configured base URL.
     * Tolerates null / blank input.
     */
    fun toAbsoluteUrl(path: String?): String? {
        // Null, empty or whitespace-only paths yield null, which lets callers chain a fallback
        // with ?: as toSubtitleTrack does.
        if (path.isNullOrBlank()) return null
        // Only lowercase http and https prefixes pass through unchanged; any other path is joined,
        // e.g. "/img/p.jpg" or "img/p.jpg" both become BASE_URL + "/img/p.jpg", since removePrefix
        // drops a single leading slash.
        if (path.startsWith("http://") || path.startsWith("https://")) return path
        // Strip the leading slash and join with the base URL.
        return ApiConfig.BASE_URL + "/" + path.removePrefix("/")
    }

    /** [toAbsoluteUrl] on the receiver, for the converters run inside this object's scope. */
    @JvmName("receiverToAbsoluteUrl")
    fun String?.toAbsoluteUrl(): String? = toAbsoluteUrl(this)

    /** [toFilterOption] on the receiver. */
    @JvmName("receiverToFilterOption")
    fun CategoryFilterOptionDto.toFilterOption(): CatalogFilterOption? = toFilterOption(this)

    /** [toContentItem] on the receiver. */
    @JvmName("receiverToContentItem")
    fun CategoryContentItemDto.toContentItem(): ContentItem = toContentItem(this)

    /** [toContentItemWithType] on the receiver, with no category type to fall back on. */
    @JvmName("receiverToContentItemWithType")
    fun ContentItemDto.toContentItem(): ContentItem = toContentItemWithType(this, null)

    /** [toSeason] on the receiver. */
    @JvmName("receiverToSeason")
    fun SeasonDto.toSeason(): Season = toSeason(this)

    /** [toEpisode] on the receiver. */
    @JvmName("receiverToEpisode")
    fun EpisodeDto.toEpisode(): Episode = toEpisode(this)

    /** [toSubtitleTrack] on the receiver. */
    @JvmName("receiverToSubtitleTrack")
    fun SubtitleTrackDto.toSubtitleTrack(): SubtitleTrack = toSubtitleTrack(this)

    /**
     * An option without a usable key returns null so it can be skipped; a blank or missing name
     * falls back to the key as label, e.g. key "hd" with name "" gives label "hd", and a missing
     * count becomes 0.
     */
    fun toFilterOption(dto: CategoryFilterOptionDto): CatalogFilterOption? {
        val key = dto.key?.takeUnless(String::isBlank) ?: return null
        return CatalogFilterOption(
            key   = key,
            name  = dto.name?.takeUnless(String::isBlank) ?: key,
            count = dto.count ?: 0
        )
    }

    fun toContentItem(dto: CategoryContentItemDto): ContentItem {
        // Example: deliveryFormat " Live " trims to "live" and gives LIVE_TV whatever contentType
        // says; with no deliveryFormat, contentType "TV-Series" normalises to "tv_series" and
        // gives SERIES; unrecognised values give MOVIE.
        val type = inferContentType(dto.category?.categoryType, dto.contentType, dto.deliveryFormat)
        // posterUrl is preferred over imageUrl, and a rating of 0 or below becomes null so it
        // reads as unrated. Here the live flag follows the inferred type alone.
        return ContentItem(
            id            = dto.id.toString(),
            title         = dto.title,
            description   = dto.description,
            imageUrl      = toAbsoluteUrl(dto.posterUrl ?: dto.imageUrl),
            backdropUrl   = toAbsoluteUrl(dto.backdropUrl),
            year          = dto.year,
            rating        = dto.rating?.takeIf { it > 0f },
            duration      = null,
            genres        = emptyList(),
            type          = type,
            originalType  = dto.contentType,
            streamUrl     = dto.streamUrl,
            createdAt     = dto.createdAt,
            isLive        = type == ContentType.LIVE_TV,
            isPremiumLocked = dto.premiumLocked,
            isFree          = dto.isFree
        )
    }

    fun toContentItemWithType(dto: ContentItemDto, categoryType: String?): ContentItem {
        // The category type comes from the caller and is used only when the DTO has no
        // contentType.
        val type = inferContentType(categoryType, dto.contentType, dto.deliveryFormat)
        // isLive is also true when the DTO's isLive flag is set, so an item inferred as
        // SERIES can still be marked live. Playback fields such as DRM keys, headers, proxy and
        // DoH URL are copied as given, and channelCategory falls back to genre.
        return ContentItem(
            id            = dto.id.toString(),
            title         = dto.title,
            description   = dto.description,
            imageUrl      = toAbsoluteUrl(dto.posterUrl ?: dto.imageUrl),
            backdropUrl   = toAbsoluteUrl(dto.backdropUrl),
            year          = dto.year,
            rating        = dto.rating?.takeIf { it > 0f },
            duration      = null,
            genres        = emptyList(),
            type          = type,
            originalType  = dto.contentType,
            streamUrl     = dto.streamUrl,
            createdAt     = dto.createdAt,
            isLive        = type == ContentType.LIVE_TV || dto.isLive == true,
            drmKeys       = dto.drmKeys,
            origin        = dto.origin,
            userAgent     = dto.userAgent,
            referer       = dto.referer,
            customHeaders = dto.customHeaders,
            channelCategory = dto.channelCategory ?: dto.genre,
            proxyUrl        = dto.proxyUrl,
            dohUrl          = dto.dohUrl,
            isPremiumLocked = dto.premiumLocked,
            isFree          = dto.isFree
        )
    }

    /**
     * totalEpisodes prefers the server's count; when it is null the embedded list size is used,
     * e.g. null with 8 episodes gives 8.
     */
    fun toSeason(dto: SeasonDto): Season = Season(
        id            = dto.id?.toLong() ?: 0L,
        seriesId      = dto.seriesId?.toLong() ?: 0L,
        seasonNumber  = dto.seasonNumber,
        totalEpisodes = dto.episodeCount?.toInt() ?: dto.episodes.size,
        episodes      = dto.episodes.map(::toEpisode),
        createdAt     = dto.createdAt ?: ""
    )

    /**
     * The thumbnail comes from imageUrl made absolute; a missing seasonId becomes 0L and a missing
     * createdAt an empty string.
     */
    fun toEpisode(dto: EpisodeDto): Episode = Episode(
        id            = dto.id,
        seasonId      = dto.seasonId?.toLong() ?: 0L,
        episodeNumber = dto.episodeNumber,
        title         = dto.title,
        description   = dto.description,
        thumbnailUrl  = toAbsoluteUrl(dto.imageUrl),
        createdAt     = dto.createdAt ?: ""
    )

    /**
     * The label falls back to the language. When toAbsoluteUrl returns null because the url is
     * null or blank, the raw url is kept.
     */
    fun toSubtitleTrack(dto: SubtitleTrackDto): SubtitleTrack = SubtitleTrack(
        id       = dto.id.toString(),
        language = dto.language,
        label    = dto.label ?: dto.language,
        url      = toAbsoluteUrl(dto.url) ?: dto.url
    )
}
