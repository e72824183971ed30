/*
 * Converts remote API DTOs for categories, filters, content details, paged listings, streams,
 * episodes and series into domain models. Each function is a stateless extension that copies
 * fields across while normalizing them. Ids become strings, and most null lists become empty.
 * Image and subtitle URLs pass through toAbsoluteUrl inside DtoMapper's scope, and nested items
 * reuse the converters called there. Offers go through toContentOffers, and the embedded flag
 * comes from PlaybackNoticeMapper.isEmbedded.
 */
package app.util

import app.player.PlaybackNoticeMapper
import com.alsario.phone.data.remote.dto.CategoryContentItemDto
import com.alsario.phone.data.remote.dto.CategoryDto
import com.alsario.phone.data.remote.dto.CategoryFiltersDto
import com.alsario.phone.data.remote.dto.ContentDetailsDto
import com.alsario.phone.data.remote.dto.ContentItemDto
import com.alsario.phone.data.remote.dto.ContentResponseDto
import com.alsario.phone.data.remote.dto.ContentStreamDto
import com.alsario.phone.data.remote.dto.EpisodeStreamDto
import com.alsario.phone.data.remote.dto.SeriesDetailsDto
import com.alsario.phone.domain.model.CastMember
import com.alsario.phone.domain.model.CatalogFilters
import com.alsario.phone.domain.model.Category
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentPage
import com.alsario.phone.domain.model.ContentStream
import com.alsario.phone.domain.model.EpisodeStream
import com.alsario.phone.domain.model.PaginationInfo
import com.alsario.phone.domain.model.SeriesContent
import com.alsario.phone.domain.model.SeriesDetails

/**
 * A null collections or genres list gives an empty list, and any option whose conversion returns
 * null is dropped rather than kept as a placeholder.
 */
internal fun CategoryFiltersDto.toCatalogFilters(): CatalogFilters =
    CatalogFilters(
        collections =
            (collections ?: emptyList()).mapNotNull { DtoMapper.run { it.toFilterOption() } },
        genres = (genres ?: emptyList()).mapNotNull { DtoMapper.run { it.toFilterOption() } },
    )

/**
 * Slug example: slug "  " is blank after trimming, so systemKey " Movies" gives "movies". If both
 * are null, categoryType "Live TV" gives "live-tv", and that type is not trimmed. With all three
 * null the slug is "".
 */
internal fun CategoryDto.toCategory(): Category =
    Category(
        id = id.toString(),
        name = name,
        // Prefer `slug`, then `system_key`, then the category type with spaces as dashes; all lowercased.
        slug =
            slug?.trim()
                ?.lowercase()
                ?.takeIf { it.isNotBlank() }
                ?: systemKey?.trim()?.lowercase()?.takeIf { it.isNotBlank() }
                ?: categoryType?.lowercase()?.replace(" ", "-")
                ?: "",
        description = null,
        imageUrl = null,
        contentCount = 0,
        isAdult = isAdult,
    )

/**
 * Both posterUrl and imageUrl are built from the DTO's poster URL. The content type is inferred
 * from type and deliveryFormat, while originalType keeps the server string. A null updatedAt
 * becomes "", and a blank rentalExpiresAt becomes null.
 */
internal fun ContentDetailsDto.toContentDetails(): ContentDetails =
    ContentDetails(
        id = id.toString(),
        title = title,
        description = description,
        posterUrl =
            DtoMapper.run {
                posterUrl.toAbsoluteUrl()
            },
        imageUrl =
            DtoMapper.run {
                posterUrl.toAbsoluteUrl()
            },
        backdropUrl =
            DtoMapper.run {
                backdropUrl.toAbsoluteUrl()
            },
        duration = duration,
        year = year,
        rating = rating,
        genres = genres ?: emptyList(),
        type = DtoMapper.run { inferContentType(family = null, contentType = type, deliveryFormat = deliveryFormat) },
        originalType = type,
        streamUrl = streamUrl,
        cast =
            cast?.map {
                // Cast images are made absolute like the poster. Unlike genres and subtitles, a
                // null cast, episodes, seasons or relatedContent list stays null instead of
                // becoming empty.
                CastMember(
                    name = it.name,
                    character = it.character,
                    imageUrl =
                        DtoMapper.run {
                            it.imageUrl.toAbsoluteUrl()
                        },
                )
            },
        director = director,
        trailer = trailer,
        episodes =
            episodes?.map {
                DtoMapper.run { it.toEpisode() }
            },
        seasons = seasons?.map { DtoMapper.run { it.toSeason() } },
        relatedContent =
            relatedContent?.map {
                DtoMapper.run { it.toContentItem() }
            },
        createdAt = createdAt,
        updatedAt = updatedAt ?: "",
        origin = origin,
        userAgent = userAgent,
        referer = referer,
        customHeaders = customHeaders,
        subtitleUrl =
            DtoMapper.run {
                subtitleUrl.toAbsoluteUrl()
            },
        subtitleTracks = subtitles?.map { DtoMapper.run { it.toSubtitleTrack() } } ?: emptyList(),
        isPremiumLocked = premiumLocked,
        isFree = isFree,
        offers = toContentOffers(offers),
        ppvOnly = ppvOnly,
        purchased = purchased,
        rentalExpiresAt = rentalExpiresAt?.takeIf { it.isNotBlank() },
    )

/**
 * Exposes the CategoryContentItemDto conversion available inside DtoMapper's scope as a
 * package-level extension, so callers need not enter that scope themselves.
 */
internal fun CategoryContentItemDto.toContentItem(): ContentItem = DtoMapper.run { toContentItem() }

/**
 * The local total is a page count, while this.total is the item count. Pages are found by rounding
 * up: 45 items with limit 20 give (45 + 19) / 20 = 3, and 40 items give 2. Zero items give 0
 * pages, and a limit of 0 or less gives 1.
 */
internal fun ContentResponseDto.toContentPage(): ContentPage {
    val total = if (limit > 0) ((this.total + limit - 1) / limit) else 1
    // hasMore is taken from the server, but hasPrevious is derived here, so page 1 never reports a
    // previous page.
    return ContentPage(
        content = (content ?: emptyList()).map { DtoMapper.run { it.toContentItem() } },
        pagination =
            PaginationInfo(
                currentPage = page,
                totalPages = total,
                totalItems = this.total,
                hasNext = hasMore,
                hasPrevious = page > 1,
            ),
    )
}

/**
 * categoryId is forced to "live_tv" when any sign of a channel appears. That means contentType
 * "live_tv" or "tv" in any case, a non-null channelNumber, or a non-blank channelCategory. For
 * example, an item with channelNumber 5 counts as live TV whatever its numeric categoryId. The
 * poster falls back to imageUrl, channelCategory falls back to genre, and a null isRadio counts as
 * false.
 */
internal fun ContentStreamDto.toContentStream(): ContentStream =
    ContentStream(
        id = id.toString(),
        categoryId =
            if (
                contentType.equals("live_tv", ignoreCase = true) ||
                contentType.equals("tv", ignoreCase = true) ||
                channelNumber != null ||
                !channelCategory.isNullOrBlank()
            ) {
                "live_tv"
            } else {
                // Only non-channel items keep their numeric category id, as a string.
                categoryId.toString()
            },
        title = title,
        description = description,
        imageUrl =
            DtoMapper.run {
                (posterUrl ?: imageUrl).toAbsoluteUrl()
            },
        streamUrl = streamUrl,
        tmdbId = tmdbId?.toString(),
        year = year,
        channelNumber = channelNumber,
        channelCategory = channelCategory ?: genre,
        createdAt = createdAt,
        drmKeys = drmKeys,
        drmKeysExo = drmKeysExo,
        drmType = drmType,
        licenseServerUrl = licenseServerUrl,
        drmHeaders = drmHeaders,
        origin = origin,
        userAgent = userAgent,
        referer = referer,
        customHeaders = customHeaders,
        proxyUrl = proxyUrl,
        dohUrl = dohUrl,
        subtitleUrl =
            DtoMapper.run {
                subtitleUrl.toAbsoluteUrl()
            },
        subtitleTracks = subtitles?.map { DtoMapper.run { it.toSubtitleTrack() } } ?: emptyList(),
        requiresAuth = requiresAuth,
        isInternalStream = isInternalStream,
        isRadio = isRadio == true,
        isEmbed = PlaybackNoticeMapper.isEmbedded(format, embed),
        maxVideoHeight = maxVideoHeight,
    )

/**
 * A missing seriesContentId becomes "0" and a missing seasonNumber becomes 0, so later code can
 * rely on non-null values. episodeNumber is passed through unchanged.
 */
internal fun EpisodeStreamDto.toEpisodeStream(): EpisodeStream =
    EpisodeStream(
        id = id.toString(),
        seriesId = seriesContentId?.toString() ?: "0",
        seasonId = seasonId.toString(),
        title = title,
        description = description,
        episodeNumber = episodeNumber,
        seasonNumber = seasonNumber ?: 0,
        imageUrl =
            DtoMapper.run {
                imageUrl.toAbsoluteUrl()
            },
        streamUrl = streamUrl,
        duration = null,
        airDate = null,
        createdAt = createdAt,
        subtitleUrl =
            DtoMapper.run {
                subtitleUrl.toAbsoluteUrl()
            },
        subtitleTracks = subtitles?.map { DtoMapper.run { it.toSubtitleTrack() } } ?: emptyList(),
        proxyUrl = proxyUrl,
        dohUrl = dohUrl,
        drmKeys = drmKeys,
        drmKeysExo = drmKeysExo,
        drmType = drmType,
        licenseServerUrl = licenseServerUrl,
        drmHeaders = drmHeaders,
        isEmbed = PlaybackNoticeMapper.isEmbedded(format, embed),
        maxVideoHeight = maxVideoHeight,
    )

/**
 * Without nested content, a placeholder SeriesContent is built from the series' own id and
 * createdAt, with categoryId 0 and an empty title. A null seasons list becomes empty.
 */
internal fun SeriesDetailsDto.toSeriesDetails(): SeriesDetails =
    SeriesDetails(
        id = id,
        content =
            content?.let {
                // The nested content keeps its own id and categoryId, which are separate from the
                // outer series id.
                SeriesContent(
                    id = it.id,
                    categoryId = it.categoryId,
                    title = it.title,
                    description = it.description,
                    imageUrl =
                        DtoMapper.run {
                            it.imageUrl.toAbsoluteUrl()
                        },
                    tmdbId = it.tmdbId,
                    year = it.year,
                    createdAt = it.createdAt,
                )
            } ?: SeriesContent(
                id = id, categoryId = 0, title = "", description = null, imageUrl = null, tmdbId = null, year = null,
                createdAt = createdAt,
            ),
        totalSeasons = totalSeasons,
        seasons = seasons?.map { DtoMapper.run { it.toSeason() } } ?: emptyList(),
        backdropUrl =
            DtoMapper.run {
                backdropUrl.toAbsoluteUrl()
            },
        createdAt = createdAt,
    )

/**
 * Same delegation as the CategoryContentItemDto overload, for plain ContentItemDto.
 */
internal fun ContentItemDto.toContentItem(): ContentItem = DtoMapper.run { toContentItem() }
