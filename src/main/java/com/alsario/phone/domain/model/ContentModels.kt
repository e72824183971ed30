package com.alsario.phone.domain.model

/** Maps [ContentDetails] to a [ContentItem]. */
fun ContentDetails.toContentItem(): ContentItem = ContentItem(
    id = id,
    title = title,
    description = description,
    imageUrl = posterUrl ?: imageUrl ?: "",
    backdropUrl = backdropUrl,
    duration = duration,
    year = year,
    rating = rating,
    genres = genres,
    type = type,
    originalType = originalType,
    streamUrl = streamUrl,
    createdAt = createdAt,
    updatedAt = updatedAt,
    // Live TV fields mapping
    isLive = type == ContentType.LIVE_TV,
    origin = origin,
    userAgent = userAgent,
    referer = referer,
    customHeaders = customHeaders,
    subtitleUrl = subtitleUrl,
    subtitleTracks = subtitleTracks,
)
