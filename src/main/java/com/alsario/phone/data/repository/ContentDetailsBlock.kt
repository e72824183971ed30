/*
 * Builds ContentDetails for a prefixed content id by choosing one of three paths on the prefix.
 * Movies make one vod-info request and merge its info and movie sections with fallbacks. Series
 * call getSeriesDetails and reshape its result. Live ids make no request and only build a stream
 * URL. Any other prefix throws IllegalArgumentException.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentDetails
import com.alsario.phone.domain.model.ContentType
import app.xtream.XtreamUrlBuilder
import xui.requireSuccess
import xui.requireXuiBody

internal suspend fun XtreamContentRepository.getContentDetailsBlock(
    contentId: String,
    k: XtreamUrlBuilder
): ContentDetails {
    return when {
        contentId.startsWith("xui-vod-") -> {
            val vodId = contentId.removePrefix("xui-vod-")
            val xuiData = xtreamApi()
                .getVodInfo(k.playerApiUrl(), k.username, k.password, vod_id = vodId, action = "get_vod_info")
                .requireXuiBody()
            // Either section may be null. Every field below falls back from info to movie and then
            // to null or a localized default.
            val movie = xuiData.movieData
            val info = xuiData.info
            // Poster and image share one chain: info.movieImage, then info.coverBig, then
            // movie.cover, then movie.streamIcon. releaseYear takes the first four characters of
            // the release date, so "2019-05-03" gives 2019; if those are not numeric it tries
            // movie.year. The stream URL receives the container extension, which may be null.
            // createdAt and updatedAt both reuse movie.added.
            ContentDetails(
                id = "xui-vod-$vodId",
                title = info?.name ?: movie?.name ?: context.getString(R.string.content_fallback_movie),
                description = info?.plot,
                posterUrl = info?.movieImage ?: info?.coverBig ?: movie?.cover ?: movie?.streamIcon,
                imageUrl = info?.movieImage ?: info?.coverBig ?: movie?.cover ?: movie?.streamIcon,
                backdropUrl = null,
                duration = info?.durationSecs,
                year = info?.releaseDate?.take(4)?.toIntOrNull() ?: movie?.year?.toIntOrNull(),
                rating = info?.rating?.toFloatOrNull() ?: movie?.rating?.toFloatOrNull(),
                genres = info?.genre.splitGenres(),
                type = ContentType.MOVIE,
                originalType = "xui_vod",
                streamUrl = k.movieStreamUrl(vodId, movie?.containerExtension),
                cast = null,
                director = info?.director,
                trailer = null,
                episodes = null,
                seasons = null,
                relatedContent = null,
                createdAt = movie?.added.orEmpty(),
                updatedAt = movie?.added.orEmpty()
            )
        }

        contentId.startsWith("xui-series-") -> {
            // The full prefixed id is passed on, and the returned id is rebuilt from details.id
            // rather than reusing contentId. episodes flattens every season's episodes into one
            // list in the order the seasons come back.
            val details = getSeriesDetails(contentId).requireSuccess()
            ContentDetails(
                id = "xui-series-${details.id}",
                title = details.content.title,
                description = details.content.description,
                posterUrl = details.content.imageUrl,
                imageUrl = details.content.imageUrl,
                backdropUrl = details.backdropUrl,
                duration = null,
                year = details.content.year,
                rating = null,
                genres = emptyList(),
                type = ContentType.SERIES,
                originalType = "xui_series",
                streamUrl = null,
                cast = null,
                director = null,
                trailer = null,
                episodes = details.seasons.flatMap { it.episodes },
                seasons = details.seasons,
                relatedContent = null,
                createdAt = details.createdAt,
                updatedAt = details.createdAt
            )
        }

        contentId.startsWith("xui-live-") -> {
            val streamId = contentId.removePrefix("xui-live-")
            // No request is made for live ids, so the title is the generic live-TV string rather
            // than the channel name, and both timestamps are empty.
            ContentDetails(
                id = contentId,
                title = context.getString(R.string.live_tv),
                description = null,
                posterUrl = null,
                imageUrl = null,
                backdropUrl = null,
                duration = null,
                year = null,
                rating = null,
                genres = emptyList(),
                type = ContentType.LIVE_TV,
                originalType = "xui_live",
                streamUrl = k.liveStreamUrl(streamId),
                cast = null,
                director = null,
                trailer = null,
                episodes = null,
                seasons = null,
                relatedContent = null,
                createdAt = "",
                updatedAt = ""
            )
        }

        else -> throw IllegalArgumentException("Unsupported XUI content id: $contentId")
    }
}
