/*
 * Retrofit description of an XUI/Xtream panel's player_api.php. Every call takes the full
 * player_api URL of the panel (from XtreamUrlBuilder.playerApiUrl) plus the account's username and
 * password as query parameters; the action parameter picks what the panel returns. The stream-list
 * calls take the action explicitly, and the util package supplies it for the plain lists.
 */
package app.xtream

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface XtreamApi {
    /** Live channels (action get_live_streams), optionally of one panel category. */
    @GET
    suspend fun getLiveStreams(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") category_id: String? = null
    ): Response<List<XtreamLiveStreamDto>>

    /** Movies (action get_vod_streams), optionally of one panel category. */
    @GET
    suspend fun getVodStreams(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") category_id: String? = null
    ): Response<List<XtreamVodStreamDto>>

    /** Series (action get_series), optionally of one panel category. */
    @GET
    suspend fun getSeries(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String,
        @Query("category_id") category_id: String? = null
    ): Response<List<XtreamSeriesDto>>

    /** A category list; action is get_live_categories, get_vod_categories or get_series_categories. */
    @GET
    suspend fun getCategories(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("action") action: String
    ): Response<List<XtreamCategoryDto>>

    /** One movie's details and container (action get_vod_info). */
    @GET
    suspend fun getVodInfo(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vod_id: String,
        @Query("action") action: String
    ): Response<XtreamVodInfoDto>

    /** One series' info and its episodes grouped by season (action get_series_info). */
    @GET
    suspend fun getSeriesInfo(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") series_id: String,
        @Query("action") action: String
    ): Response<XtreamSeriesInfoDto>

    /** The programme guide of one live stream; the caller passes the EPG action. */
    @GET
    suspend fun getLiveEpg(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") stream_id: String,
        @Query("action") action: String
    ): Response<XtreamEpgDto>

    /** The programme guide of one live stream; the caller passes the EPG action. */
    @GET
    suspend fun getShortEpg(
        @Url url: String,
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") stream_id: String,
        @Query("action") action: String
    ): Response<XtreamEpgDto>
}
