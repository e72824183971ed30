package app.util

import app.xtream.XtreamApi

/**
 * Calls [XtreamApi.getLiveStreams] with the "get_live_streams" action; [categoryId] defaults to null.
 */
suspend fun XtreamApi.getLiveStreams(username: String, password: String, serverUrl: String, categoryId: String? = null): Any? =
    getLiveStreams(username, password, serverUrl, "get_live_streams", categoryId)

/**
 * Calls [XtreamApi.getSeries] with the "get_series" action; [categoryId] defaults to null.
 */
suspend fun XtreamApi.getSeries(username: String, password: String, serverUrl: String, categoryId: String? = null): Any? =
    getSeries(username, password, serverUrl, "get_series", categoryId)

/**
 * Calls [XtreamApi.getVodStreams] with the "get_vod_streams" action; [categoryId] defaults to null.
 */
suspend fun XtreamApi.getVodStreams(username: String, password: String, serverUrl: String, categoryId: String? = null): Any? =
    getVodStreams(username, password, serverUrl, "get_vod_streams", categoryId)
