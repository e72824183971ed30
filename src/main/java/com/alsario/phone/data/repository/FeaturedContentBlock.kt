/*
 * Returns the first 20 distinct movies from the full VOD list in the order the server sent them.
 * No ranking or shuffling is applied.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.domain.model.ContentItem
import util.getVodStreams
import app.xtream.XtreamUrlBuilder
import xui.requireXuiList

internal suspend fun XtreamContentRepository.getFeaturedContentBlock(k: XtreamUrlBuilder): List<ContentItem> =
    xtreamApi()
        .getVodStreams(k.playerApiUrl(), k.username, k.password)
        .requireXuiList()
        .distinctVodStreams()
        .take(20)
        .map { it.toVodContentItem(k) }
