/*
 * Fetches one series' info and episodes with get_series_info. Every episode DTO is cached in
 * contentCache under its id, which the episode stream block later reads. The result is a
 * SeriesDetails whose seasons are sorted by number.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.Episode
import com.alsario.phone.domain.model.Season
import com.alsario.phone.domain.model.SeriesContent
import com.alsario.phone.domain.model.SeriesDetails
import app.xtream.XtreamUrlBuilder
import xui.requireXuiBody

internal suspend fun XtreamContentRepository.getSeriesDetailsBlock(
    rawSeriesId: String,
    k: XtreamUrlBuilder
): SeriesDetails {
    // Both prefixed and bare ids are accepted, because removePrefix leaves a bare id unchanged.
    val seriesId = rawSeriesId.removePrefix("xui-series-")
    val xuiData = xtreamApi()
        .getSeriesInfo(k.playerApiUrl(), k.username, k.password, series_id = seriesId, action = "get_series_info")
        .requireXuiBody()
    val episodesBySeason = xuiData.episodes.orEmpty()
    // Episodes without an id are not cached. Reloading any series overwrites entries that have the
    // same episode id.
    episodesBySeason.values.flatten().forEach { dto ->
        dto.id?.let { contentCache[it] = dto }
    }
    // Season ids combine the series id with the season number
    val seasons = episodesBySeason.map { (seasonKey, episodes) ->
        val seasonNumber = seasonKey.toIntOrNull() ?: 0
        // Worked example: series 42, season key "3" gives id 42 * 100000 + 3 = 4200003. The
        // episodes' seasonId uses the same formula so they match their season. A non-numeric
        // series id or season key counts as 0.
        Season(
            id = ((seriesId.toLongOrNull() ?: 0L) * 100_000L) + seasonNumber,
            seriesId = seriesId.toLongOrNull() ?: 0L,
            seasonNumber = seasonNumber,
            totalEpisodes = episodes.size,
            episodes = episodes.map { ep ->
                val epNum = ep.episodeNum ?: 0
                // A non-numeric episode id becomes 0. A missing title falls back to a localized
                // label formatted with the episode number.
                Episode(
                    id = ep.id?.toLongOrNull() ?: 0L,
                    seasonId = ((seriesId.toLongOrNull() ?: 0L) * 100_000L) + seasonNumber,
                    episodeNumber = epNum,
                    title = ep.title ?: context.getString(R.string.series_episode_label, epNum),
                    description = ep.info?.plot,
                    thumbnailUrl = ep.info?.movieImage,
                    createdAt = ""
                )
            },
            createdAt = ""
        )
    }.sortedWith(compareBy { it.seasonNumber })
    // A non-numeric series id gives 0 for both id and seriesId. createdAt reuses the series'
    // lastModified value.
    return SeriesDetails(
        id = seriesId.toIntOrNull() ?: 0,
        content = SeriesContent(
            id = seriesId.toIntOrNull() ?: 0,
            categoryId = xuiData.info?.categoryId?.toIntOrNull() ?: 0,
            title = xuiData.info?.name ?: context.getString(R.string.series),
            description = xuiData.info?.plot,
            imageUrl = xuiData.info?.cover,
            tmdbId = null,
            year = xuiData.info?.releaseDate?.take(4)?.toIntOrNull(),
            createdAt = xuiData.info?.lastModified.orEmpty()
        ),
        totalSeasons = seasons.size,
        seasons = seasons,
        backdropUrl = null,
        createdAt = xuiData.info?.lastModified.orEmpty()
    )
}
