/*
 * Resolves a playable ContentStream for a live or movie id. Live streams need no request. Movies
 * fetch vod info only to read the container extension used in the URL. Series and any other ids
 * throw IllegalArgumentException.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentStream
import app.xtream.XtreamUrlBuilder
import xui.requireXuiBody

internal suspend fun XtreamContentRepository.getContentStreamBlock(
    contentId: String,
    k: XtreamUrlBuilder
): ContentStream {
    return when {
        contentId.startsWith("xui-live-") -> {
            val streamId = contentId.removePrefix("xui-live-")
            // The id is rebuilt from the stripped stream id, so it equals the input. categoryId
            // stays blank and the title is the generic live-TV string.
            ContentStream(
                id = "xui-live-$streamId",
                categoryId = "",
                title = context.getString(R.string.live_tv),
                null,
                null,
                streamUrl = k.liveStreamUrl(streamId),
                null,
                null,
                null,
                "",
                "",
                null,
                null
            )
        }

        contentId.startsWith("xui-vod-") -> {
            val vodId = contentId.removePrefix("xui-vod-")
            // The only value used from this response is containerExtension. The title stays the
            // generic movie fallback and is not taken from the server.
            val xuiData = xtreamApi()
                .getVodInfo(k.playerApiUrl(), k.username, k.password, vod_id = vodId, action = "get_vod_info")
                .requireXuiBody()
            val movie = xuiData.movieData
            // When movie data is absent, movieStreamUrl receives a null extension.
            ContentStream(
                id = "xui-vod-$vodId",
                categoryId = "",
                title = context.getString(R.string.content_fallback_movie),
                null,
                null,
                streamUrl = k.movieStreamUrl(vodId, movie?.containerExtension),
                null,
                null,
                null,
                "",
                "",
                null,
                null
            )
        }

        else -> throw IllegalArgumentException("XUI stream is not available for $contentId")
    }
}
