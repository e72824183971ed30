/*
 * Builds up to three home rows (live, movies, series), each holding the first 20 distinct items of
 * that kind's full list in server order. The three requests run one after another, and an
 * exception from any of them aborts the whole call.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentSection
import util.getLiveStreams
import util.getSeries
import util.getVodStreams
import app.xtream.XtreamUrlBuilder
import xui.requireXuiList

internal suspend fun XtreamContentRepository.getHomeSectionsBlock(k: XtreamUrlBuilder): List<ContentSection> {
    val liveSection = ContentSection(
        title = context.getString(R.string.live_tv),
        categoryId = "xui-home-live",
        items = xtreamApi()
            .getLiveStreams(k.playerApiUrl(), k.username, k.password)
            .requireXuiList()
            .distinctLiveStreams()
            .take(20)
            .map { it.toLiveContentItem(k) }
    )

    val vodSection = ContentSection(
        title = context.getString(R.string.movies),
        categoryId = "xui-home-vod",
        items = xtreamApi()
            .getVodStreams(k.playerApiUrl(), k.username, k.password)
            .requireXuiList()
            .distinctVodStreams()
            .take(20)
            .map { it.toVodContentItem(k) }
    )

    val seriesSection = ContentSection(
        title = context.getString(R.string.series),
        categoryId = "xui-home-series",
        items = xtreamApi()
            .getSeries(k.playerApiUrl(), k.username, k.password)
            .requireXuiList()
            .distinctSeries()
            .take(20)
            .map { it.toSeriesContentItem() }
    )

    // Empty rows are dropped, but the fixed order is kept. For example, a server with no series
    // returns only the live and movie sections.
    return listOf(liveSection, vodSection, seriesSection).filter { it.items.isNotEmpty() }
}
