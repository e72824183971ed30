/*
 * Maps the whole deduplicated live stream list into Channel entries. Each id uses the "xui-live-"
 * prefix that the EPG, details and stream blocks strip off again.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.Channel
import util.getLiveStreams
import app.xtream.XtreamUrlBuilder
import xui.requireXuiList

internal suspend fun XtreamContentRepository.getLiveChannelsBlock(k: XtreamUrlBuilder): List<Channel> =
    xtreamApi()
        .getLiveStreams(k.playerApiUrl(), k.username, k.password)
        .requireXuiList()
        .distinctLiveStreams()
        .map { stream ->
            val streamId = stream.streamId.orEmpty()
            // A stream without streamId gets the id "xui-live-" and an empty id in its URL. A
            // missing category becomes an empty string.
            Channel(
                id = "xui-live-$streamId",
                name = stream.name ?: context.getString(R.string.live_tv),
                logoUrl = stream.streamIcon,
                streamUrl = k.liveStreamUrl(streamId),
                category = stream.categoryId.orEmpty(),
                isActive = true,
                null
            )
        }
