/*
 * Routes a prefixed category id to the matching Xtream stream-list request, drops duplicate
 * entries, maps them to content items and pages the result with paginate. The whole category is
 * downloaded on every call, and paging happens on the in-memory list.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.ContentPage
import util.getLiveStreams
import util.getSeries
import util.getVodStreams
import app.xtream.XtreamUrlBuilder
import xui.requireXuiList

internal suspend fun XtreamContentRepository.getContentByCategoryBlock(
    categoryId: String,
    page: Int,
    pageSize: Int,
    k: XtreamUrlBuilder
): ContentPage {
    // The prefix is stripped before the request, for example "xui-vod-12" sends category_id "12".
    // Any unrecognised prefix gives an empty page instead of an error.
    return when {
        categoryId.startsWith("xui-live-") -> paginate(
            xtreamApi().getLiveStreams(k.playerApiUrl(), k.username, k.password, category_id = categoryId.removePrefix("xui-live-"))
                .requireXuiList()
                .distinctLiveStreams()
                .map { it.toLiveContentItem(k) },
            page,
            pageSize
        )

        categoryId.startsWith("xui-vod-") -> paginate(
            xtreamApi().getVodStreams(k.playerApiUrl(), k.username, k.password, category_id = categoryId.removePrefix("xui-vod-"))
                .requireXuiList()
                .distinctVodStreams()
                .map { it.toVodContentItem(k) },
            page,
            pageSize
        )

        categoryId.startsWith("xui-series-") -> paginate(
            xtreamApi().getSeries(k.playerApiUrl(), k.username, k.password, category_id = categoryId.removePrefix("xui-series-"))
                .requireXuiList()
                .distinctSeries()
                .map { it.toSeriesContentItem() },
            page,
            pageSize
        )

        else -> paginate(emptyList(), page, pageSize)
    }
}
