/*
 * Builds an episode stream without any network request. It strips the "xui-episode-" prefix and
 * looks up the episode metadata that the series details block stored in contentCache, so the
 * series must be loaded first to get real details.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.EpisodeStream
import app.xtream.XtreamUrlBuilder

internal suspend fun XtreamContentRepository.getEpisodeStreamByIdBlock(
    episodeId: String,
    k: XtreamUrlBuilder
): EpisodeStream {
    val episodeStreamId = episodeId.removePrefix("xui-episode-")
    // On a cache miss the title is the generic episode string, the number is 0, and the extension
    // comes from extractExtension(null). The URL always has the form
    // baseUrl/series/username/password/<id>.<extension>.
    val episode = contentCache[episodeStreamId]
    return EpisodeStream(
        id = episodeStreamId,
        "",
        "",
        title = episode?.title ?: context.getString(R.string.episode),
        description = episode?.info?.plot,
        episodeNumber = episode?.episodeNum ?: 0,
        0,
        imageUrl = episode?.info?.movieImage,
        streamUrl = "${k.baseUrl}/series/${k.username}/${k.password}/$episodeStreamId.${XtreamUrlBuilder.extractExtension(episode?.containerExtension)}",
        duration = episode?.info?.durationSecs,
        airDate = episode?.info?.releaseDate,
        ""
    )
}
