/*
 * Returns the count most recently added movies, newest first, by reading the added field as a
 * number. Missing or non-numeric values count as 0 and sort last. The sort is stable, so ties keep
 * server order. A count above the list size returns everything, and a negative count makes take
 * throw.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.ContentItem
import util.getVodStreams
import app.xtream.XtreamUrlBuilder
import xui.requireXuiList

internal suspend fun XtreamContentRepository.getRecentContentBlock(
    count: Int,
    k: XtreamUrlBuilder
): List<ContentItem> =
    xtreamApi()
        .getVodStreams(k.playerApiUrl(), k.username, k.password)
        .requireXuiList()
        .distinctVodStreams()
        .sortedWith(compareByDescending { it.added?.toLongOrNull() ?: 0L })
        .take(count)
        .map { it.toVodContentItem(k) }
