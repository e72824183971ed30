/*
 * The plain stream-list calls of XtreamApi: each fills in its player_api action, so callers pass
 * only the player_api URL, the credentials and, optionally, a panel category id.
 */
package util

import app.xtream.XtreamApi
import app.xtream.XtreamLiveStreamDto
import app.xtream.XtreamSeriesDto
import app.xtream.XtreamVodStreamDto
import retrofit2.Response

/** Live channels (get_live_streams), all or those of [category_id]. */
suspend fun XtreamApi.getLiveStreams(
    url: String,
    username: String,
    password: String,
    category_id: String? = null
): Response<List<XtreamLiveStreamDto>> = getLiveStreams(url, username, password, "get_live_streams", category_id)

/** Series (get_series), all or those of [category_id]. */
suspend fun XtreamApi.getSeries(
    url: String,
    username: String,
    password: String,
    category_id: String? = null
): Response<List<XtreamSeriesDto>> = getSeries(url, username, password, "get_series", category_id)

/** Movies (get_vod_streams), all or those of [category_id]. */
suspend fun XtreamApi.getVodStreams(
    url: String,
    username: String,
    password: String,
    category_id: String? = null
): Response<List<XtreamVodStreamDto>> = getVodStreams(url, username, password, "get_vod_streams", category_id)
