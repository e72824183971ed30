/*
 * Declares the HTTP API client as a Retrofit interface: each method is a suspend function whose
 * annotations give the verb, a path relative to the Retrofit base URL, the query parameters, the
 * headers and a JSON body. Every call returns a retrofit2 Response, so a non-2xx status does not
 * throw; callers check isSuccessful, read body() on success and errorBody() otherwise. The
 * endpoints cover sign-in, profiles and PINs, device registration and linking, catalog and search,
 * live TV and EPG, playback sessions, channel lists, notifications, news, subscriptions and
 * purchases. Several groups expect calls in order: secure-session start, heartbeat and end
 * exchange a SecureSessionTokenDto, and playback heartbeat and stop act on a session id in the
 * path.
 */
package data.remote.api

import app.playback.PlaybackHeartbeatRequest
import app.playback.PlaybackSession
import app.playback.ProfileTokenRequest
import app.playback.ProfileTokenResponse
import app.playback.StartPlaybackRequest
import com.alsario.phone.data.remote.dto.AdEventRequestDto
import com.alsario.phone.data.remote.dto.AddChannelToListRequestDto
import com.alsario.phone.data.remote.dto.AddFavoriteRequestDto
import com.alsario.phone.data.remote.dto.AdsConfigDto
import com.alsario.phone.data.remote.dto.ApiResponseDto
import com.alsario.phone.data.remote.dto.AppTextBundleDto
import com.alsario.phone.data.remote.dto.AppThemeDto
import com.alsario.phone.data.remote.dto.CancelSubscriptionResponseDto
import com.alsario.phone.data.remote.dto.CastPlaybackDto
import com.alsario.phone.data.remote.dto.CastPlaybackRequestDto
import com.alsario.phone.data.remote.dto.CatchupResponseDto
import com.alsario.phone.data.remote.dto.CategoryDto
import com.alsario.phone.data.remote.dto.CategoryFiltersDto
import com.alsario.phone.data.remote.dto.ChannelListNameRequestDto
import com.alsario.phone.data.remote.dto.ClearAdultPinRequestDto
import com.alsario.phone.data.remote.dto.ClearProfilePinRequestDto
import com.alsario.phone.data.remote.dto.ClientBroadcastDto
import com.alsario.phone.data.remote.dto.ClientNewsItemDto
import com.alsario.phone.data.remote.dto.ContentCastResponseDto
import com.alsario.phone.data.remote.dto.ContentDetailsDto
import com.alsario.phone.data.remote.dto.ContentItemDto
import com.alsario.phone.data.remote.dto.ContentResponseDto
import com.alsario.phone.data.remote.dto.ContentStreamDto
import com.alsario.phone.data.remote.dto.ContinueWatchingResponseDto
import com.alsario.phone.data.remote.dto.CreateIssueReportRequestDto
import com.alsario.phone.data.remote.dto.DeviceLinkRegenerateRequestDto
import com.alsario.phone.data.remote.dto.DeviceLinkRequestDto
import com.alsario.phone.data.remote.dto.DeviceLinkResponseDto
import com.alsario.phone.data.remote.dto.DeviceLinkStatusResponseDto
import com.alsario.phone.data.remote.dto.DeviceRegistrationRequestDto
import com.alsario.phone.data.remote.dto.DeviceRegistrationResponseDto
import com.alsario.phone.data.remote.dto.DeviceStatusResponseDto
import com.alsario.phone.data.remote.dto.EPGResponseDto
import com.alsario.phone.data.remote.dto.EpisodeDetailsDto
import com.alsario.phone.data.remote.dto.EpisodeStreamDto
import com.alsario.phone.data.remote.dto.FavoritesResponseDto
import com.alsario.phone.data.remote.dto.ForgotPasswordRequestDto
import com.alsario.phone.data.remote.dto.ForgotPasswordResponseDto
import com.alsario.phone.data.remote.dto.HomeResponseDto
import com.alsario.phone.data.remote.dto.IssueReportDto
import com.alsario.phone.data.remote.dto.KidsGroupPageDto
import com.alsario.phone.data.remote.dto.KidsResponseDto
import com.alsario.phone.data.remote.dto.LinkTvDeviceRequestDto
import com.alsario.phone.data.remote.dto.LinkTvDeviceResponseDto
import com.alsario.phone.data.remote.dto.LoginRequestDto
import com.alsario.phone.data.remote.dto.LoginResponseDto
import com.alsario.phone.data.remote.dto.MarkNotificationsReadRequestDto
import com.alsario.phone.data.remote.dto.MarkNotificationsReadResponseDto
import com.alsario.phone.data.remote.dto.NewsUnreadCountDto
import com.alsario.phone.data.remote.dto.OidcConfigDto
import com.alsario.phone.data.remote.dto.OidcExchangeRequestDto
import com.alsario.phone.data.remote.dto.PackageDto
import com.alsario.phone.data.remote.dto.PlaybackConnectionsDto
import com.alsario.phone.data.remote.dto.ProfileDto
import com.alsario.phone.data.remote.dto.ProfileLockStateDto
import com.alsario.phone.data.remote.dto.ProfileThemeResponseDto
import com.alsario.phone.data.remote.dto.ProfilesSyncRequestDto
import com.alsario.phone.data.remote.dto.PublicAppLanguageDto
import com.alsario.phone.data.remote.dto.PurchaseCheckoutResponseDto
import com.alsario.phone.data.remote.dto.PurchaseTitleRequestDto
import com.alsario.phone.data.remote.dto.PushConfigDto
import com.alsario.phone.data.remote.dto.RegisterPushTokenRequestDto
import com.alsario.phone.data.remote.dto.ReorderChannelListsRequestDto
import com.alsario.phone.data.remote.dto.ReorderListChannelsRequestDto
import com.alsario.phone.data.remote.dto.SaveWatchProgressRequestDto
import com.alsario.phone.data.remote.dto.SearchFiltersDto
import com.alsario.phone.data.remote.dto.SeasonDetailsDto
import com.alsario.phone.data.remote.dto.SectionResponseDto
import com.alsario.phone.data.remote.dto.SecureSessionDto
import com.alsario.phone.data.remote.dto.SecureSessionPolicyDto
import com.alsario.phone.data.remote.dto.SecureSessionTokenDto
import com.alsario.phone.data.remote.dto.SelfRemoveDeviceRequestDto
import com.alsario.phone.data.remote.dto.SeriesDetailsDto
import com.alsario.phone.data.remote.dto.SetAdultPinRequestDto
import com.alsario.phone.data.remote.dto.SetProfilePinRequestDto
import com.alsario.phone.data.remote.dto.SetProfileThemeRequestDto
import com.alsario.phone.data.remote.dto.StreamPublicDto
import com.alsario.phone.data.remote.dto.SubscribeRequestDto
import com.alsario.phone.data.remote.dto.SubscribeResponseDto
import com.alsario.phone.data.remote.dto.SubscriptionStatusResponseDto
import com.alsario.phone.data.remote.dto.TierEntitlementsDto
import com.alsario.phone.data.remote.dto.UiConfigDto
import com.alsario.phone.data.remote.dto.UnifiedSearchResponseDto
import com.alsario.phone.data.remote.dto.UnreadNotificationCountResponseDto
import com.alsario.phone.data.remote.dto.UnregisterPushTokenRequestDto
import com.alsario.phone.data.remote.dto.UserChannelListDetailDto
import com.alsario.phone.data.remote.dto.UserChannelListDto
import com.alsario.phone.data.remote.dto.UserDevicesResponseDto
import com.alsario.phone.data.remote.dto.UserNotificationDto
import com.alsario.phone.data.remote.dto.UserProfileResponseDto
import com.alsario.phone.data.remote.dto.UserSessionsResponseDto
import com.alsario.phone.data.remote.dto.VerifyAdultPinRequestDto
import com.alsario.phone.data.remote.dto.VerifyAdultPinResponseDto
import com.alsario.phone.data.remote.dto.VerifyProfilePinRequestDto
import com.alsario.phone.data.remote.dto.VerifyProfilePinResponseDto
import com.alsario.phone.data.remote.dto.VersionCheckResponseDto
import com.alsario.phone.data.remote.dto.WatchHistoryResponseDto
import com.alsario.phone.data.remote.dto.WireGuardProvisionRequestDto
import com.alsario.phone.data.remote.dto.WireGuardProvisionResponseDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Retrofit creates a dynamic proxy for this interface at runtime, so any method added here needs a
 * complete set of Retrofit annotations; a missing HTTP verb or an unannotated parameter makes
 * Retrofit reject the method when it is called.
 */
interface ApiService {

    /**
     * The request object is serialized into the JSON body by the configured converter.
     * exchangeOidcCode returns the same LoginResponseDto, so password and OIDC sign-in can share
     * the code that handles the response.
     */
    @POST("auth/login")
    suspend fun login(@Body request: LoginRequestDto): Response<LoginResponseDto>

    /**
     * Takes no token or id parameter, so the server can only identify the session being ended from
     * headers that the HTTP client adds to every request.
     */
    @POST("auth/logout")
    suspend fun logout(): Response<ApiResponseDto>

    @GET("user/profiles")
    suspend fun getProfiles(): Response<List<ProfileDto>>

    /**
     * Sends the profile set with PUT and gets back the same List<ProfileDto> type that getProfiles
     * returns, so a caller can replace its local list with the response.
     */
    @PUT("user/profiles")
    suspend fun syncProfiles(@Body request: ProfilesSyncRequestDto): Response<List<ProfileDto>>

    /**
     * Retrofit omits a query parameter whose value is null, so calling without abis sends only
     * app_type and current_version_code.
     */
    @GET("app/version")
    suspend fun checkAppVersion(
        @Query("app_type") appType: String,
        @Query("current_version_code") currentVersionCode: Int,
        @Query("abis") abis: String? = null
    ): Response<VersionCheckResponseDto>

    @Streaming
    @GET
    suspend fun downloadFile(@Url downloadUrl: String): Response<okhttp3.ResponseBody>

    @GET("user/packages")
    suspend fun getPackages(): Response<List<PackageDto>>

    @GET("delivery/kids")
    suspend fun getKids(): Response<KidsResponseDto>

    /**
     * The group string is percent-encoded into a single path segment, so a value containing a
     * slash stays one segment instead of adding a level to the path.
     */
    @GET("delivery/kids/{group}")
    suspend fun getKidsGroup(
        @Path("group") group: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<KidsGroupPageDto>

    @GET("user/profile")
    suspend fun getUserProfile(): Response<UserProfileResponseDto>

    @GET("user/home")
    suspend fun getHome(@Query("lang") lang: String?): Response<HomeResponseDto>

    /**
     * page and limit are non-null Ints and are sent on every call; getFavorites follows the same
     * paging pattern.
     */
    @GET("user/history")
    suspend fun getWatchHistory(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<WatchHistoryResponseDto>

    @GET("user/favorites")
    suspend fun getFavorites(
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<FavoritesResponseDto>

    @GET("user/continue-watching")
    suspend fun getContinueWatching(): Response<ContinueWatchingResponseDto>

    /**
     * Starts a secure session with no request body. The heartbeat and end calls below take a
     * SecureSessionTokenDto and apply to the session it refers to.
     */
    @POST("secure-session/start")
    suspend fun startSecureSession(): Response<SecureSessionDto>

    @POST("secure-session/heartbeat")
    suspend fun sendSecureSessionHeartbeat(@Body request: SecureSessionTokenDto): Response<SecureSessionDto>

    /**
     * Returns the raw okhttp3 ResponseBody rather than a parsed DTO, so no converter runs; a
     * caller that reads it must also close it.
     */
    @POST("secure-session/end")
    suspend fun endSecureSession(@Body request: SecureSessionTokenDto): Response<okhttp3.ResponseBody>

    @GET("secure-session/policy")
    suspend fun getSecurePolicy(): Response<SecureSessionPolicyDto>

    /**
     * Registers the device with the body's details. sendDeviceHeartbeat takes no arguments, so it
     * relies on headers the client adds to every request to say which device is reporting.
     */
    @POST("devices")
    suspend fun registerDevice(@Body request: DeviceRegistrationRequestDto): Response<DeviceRegistrationResponseDto>

    @POST("devices/heartbeat")
    suspend fun sendDeviceHeartbeat(): Response<ApiResponseDto>

    @GET("user/device-status")
    suspend fun getDeviceStatus(): Response<DeviceStatusResponseDto>

    /**
     * Both this call and removeDevice take a deviceId path segment. This one POSTs to the user's
     * session route, while removeDevice sends a DELETE to the devices resource.
     */
    @POST("user/sessions/{deviceId}/disconnect")
    suspend fun disconnectSession(@Path("deviceId") deviceId: String): Response<ApiResponseDto>

    @DELETE("devices/{deviceId}")
    suspend fun removeDevice(@Path("deviceId") deviceId: String): Response<ApiResponseDto>

    @GET("public/config/push")
    suspend fun getPushConfig(): Response<PushConfigDto>

    @GET("public/config/ui")
    suspend fun getUiConfig(): Response<UiConfigDto>

    @GET("public/app-languages")
    suspend fun getPublicAppLanguages(): Response<List<PublicAppLanguageDto>>

    @GET("public/app-texts/{language}")
    suspend fun getAppTexts(@Path("language") language: String): Response<AppTextBundleDto>

    /**
     * The body type is nullable because Retrofit's body() is null for 204 and 205 responses and
     * for any non-2xx status; callers must handle a missing configuration.
     */
    @GET("auth/oidc/config")
    suspend fun getOidcConfig(): Response<OidcConfigDto?>

    @POST("auth/oidc/exchange")
    suspend fun exchangeOidcCode(@Body request: OidcExchangeRequestDto): Response<LoginResponseDto>

    /**
     * With a Unit body type Retrofit discards whatever body comes back, so only the status code
     * carries the result.
     */
    @POST("user/push-token")
    suspend fun registerPushToken(@Body request: RegisterPushTokenRequestDto): Response<Unit>

    @HTTP(method = "DELETE", path = "user/push-token", hasBody = true)
    suspend fun unregisterPushToken(@Body request: UnregisterPushTokenRequestDto): Response<Unit>

    /**
     * Both parameters default to null and are then left out of the query string, so calling
     * getNotifications() with no arguments asks for the server's default filter and page size.
     */
    @GET("user/notifications")
    suspend fun getNotifications(
        @Query("unread_only") unreadOnly: Boolean? = null,
        @Query("limit") limit: Int? = null
    ): Response<List<UserNotificationDto>>

    @GET("user/notifications/unread-count")
    suspend fun getUnreadNotificationCount(): Response<UnreadNotificationCountResponseDto>

    /**
     * Any of q, category or year that is null is omitted from the URL, while page and limit are
     * always sent. For example, query "abc" with a null category and year gives
     * q=abc&page=1&limit=20 when page is 1 and limit is 20.
     */
    @GET("delivery/content/search")
    suspend fun searchContent(
        @Query("q") query: String?,
        @Query("category") category: String?,
        @Query("year") year: Int?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<ContentResponseDto>

    /**
     * channel_category is left out when null, which requests channels without a category filter;
     * paging works as in searchContent.
     */
    @GET("tv/channels")
    suspend fun getTvChannels(
        @Query("channel_category") channelCategory: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<List<ContentItemDto>>

    @GET("tv/categories")
    suspend fun getTvCategories(): Response<List<String>>

    /**
     * Unlike the nullable filters elsewhere, sort is a non-null String, so it is always present in
     * the query.
     */
    @GET("movies")
    suspend fun getMovies(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String
    ): Response<List<ContentItemDto>>

    /**
     * categoryId is an Int in the path. sort and filter are always sent. domestic becomes
     * domestic=true or domestic=false, and is left out entirely when null.
     */
    @GET("delivery/content/category/{categoryId}")
    suspend fun getCategoryContent(
        @Path("categoryId") categoryId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String,
        @Query("domestic") domestic: Boolean?
    ): Response<ContentResponseDto>

    @GET("delivery/content/category/{categoryId}/filters")
    suspend fun getCategoryFilters(@Path("categoryId") categoryId: Int): Response<CategoryFiltersDto>

    @GET("delivery/search/filters")
    suspend fun getSearchFilters(): Response<SearchFiltersDto>

    /**
     * Only q and limit are required. genre, year and language are dropped from the query whenever
     * they are null.
     */
    @GET("delivery/search/all")
    suspend fun searchAll(
        @Query("q") query: String,
        @Query("genre") genre: String?,
        @Query("year") year: Int?,
        @Query("language") language: String?,
        @Query("limit") limit: Int
    ): Response<UnifiedSearchResponseDto>

    @GET("delivery/sections/{section}")
    suspend fun getSection(@Path("section") section: String): Response<SectionResponseDto>

    @POST("user/notifications/read")
    suspend fun markNotificationsRead(@Body request: MarkNotificationsReadRequestDto): Response<MarkNotificationsReadResponseDto>

    @GET("content/categories")
    suspend fun getContentCategories(): Response<List<CategoryDto>>

    @GET("content/{contentId}")
    suspend fun getContentDetails(@Path("contentId") contentId: String): Response<ContentDetailsDto>

    @GET("series/{seriesId}/seasons")
    suspend fun getSeriesSeasons(@Path("seriesId") seriesId: String): Response<List<SeasonDetailsDto>>

    @GET("episodes/season/{seasonId}")
    suspend fun getEpisodesBySeason(@Path("seasonId") seasonId: String): Response<List<EpisodeDetailsDto>>

    @GET("series/by-content/{contentId}")
    suspend fun getSeriesByContent(@Path("contentId") contentId: String): Response<SeriesDetailsDto>

    /**
     * refresh defaults to null and is then not sent; passing a number adds refresh=<n> as it is.
     * getEpisodeStream and getContentStreams handle the parameter the same way.
     */
    @GET("content/{contentId}/stream")
    suspend fun getContentStream(
        @Path("contentId") contentId: String,
        @Query("refresh") refresh: Int? = null
    ): Response<ContentStreamDto?>

    @GET("episodes/{episodeId}/stream")
    suspend fun getEpisodeStream(
        @Path("episodeId") episodeId: String,
        @Query("refresh") refresh: Int? = null
    ): Response<EpisodeStreamDto?>

    /**
     * Returns a list of StreamPublicDto for the content, while getContentStream returns a single
     * nullable ContentStreamDto.
     */
    @GET("content/{contentId}/streams")
    suspend fun getContentStreams(
        @Path("contentId") contentId: String,
        @Query("refresh") refresh: Int? = null
    ): Response<List<StreamPublicDto>>

    /**
     * The request and response types come from app.playback rather than the dto package. A null
     * body means either a failed call or an empty response, and the caller must tell these apart
     * with isSuccessful.
     */
    @POST("playback/sessions")
    suspend fun startPlaybackSession(@Body request: StartPlaybackRequest): Response<PlaybackSession?>

    @POST("playback/cast")
    suspend fun startCastPlayback(@Body request: CastPlaybackRequestDto): Response<CastPlaybackDto?>

    @POST("user/profile-token")
    suspend fun requestProfileToken(@Body request: ProfileTokenRequest): Response<ProfileTokenResponse?>

    /**
     * The Any type argument leaves the shape of the decoded body to the converter, so callers of
     * this call and of stopPlaybackSession should rely on the status code rather than on body
     * fields.
     */
    @POST("playback/sessions/{sessionId}/heartbeat")
    suspend fun sendPlaybackHeartbeat(@Path("sessionId") sessionId: String, @Body request: PlaybackHeartbeatRequest): Response<Any>

    @DELETE("playback/sessions/{sessionId}")
    suspend fun stopPlaybackSession(@Path("sessionId") sessionId: String): Response<Any>

    /**
     * Stops a connection by a numeric leaseId in the path. Those leases are the ones
     * getPlaybackConnections reports through PlaybackConnectionsDto.
     */
    @POST("playback/connections/{leaseId}/stop")
    suspend fun stopConnection(@Path("leaseId") leaseId: Long): Response<Unit>

    @GET("playback/connections")
    suspend fun getPlaybackConnections(): Response<PlaybackConnectionsDto>

    /**
     * Channel ids travel as one pre-joined string in channel_ids, so the caller decides how the
     * ids are joined. start and end are passed on as strings without parsing.
     */
    @GET("tv/epg")
    suspend fun getEpg(
        @Query("channel_ids") channelIds: String,
        @Query("start") start: String,
        @Query("end") end: String
    ): Response<EPGResponseDto?>

    /**
     * Unlike getEpg, this call takes a single numeric channel id in the path. The start and end
     * range is passed as strings in the query.
     */
    @GET("tv/{id}/catchup")
    suspend fun getChannelCatchup(
        @Path("id") id: Long,
        @Query("start") start: String,
        @Query("end") end: String
    ): Response<CatchupResponseDto?>

    @GET("user/channel-lists")
    suspend fun getChannelLists(): Response<List<UserChannelListDto>>

    /**
     * Creating and renaming both return the nullable list summary, and both use
     * ChannelListNameRequestDto as the body, so one name form can serve both calls.
     */
    @POST("user/channel-lists")
    suspend fun createChannelList(@Body request: ChannelListNameRequestDto): Response<UserChannelListDto?>

    @GET("user/channel-lists/{id}")
    suspend fun getChannelListDetail(@Path("id") id: Long): Response<UserChannelListDetailDto>

    @PUT("user/channel-lists/{id}")
    suspend fun renameChannelList(
        @Path("id") id: Long,
        @Body request: ChannelListNameRequestDto
    ): Response<UserChannelListDto?>

    @DELETE("user/channel-lists/{id}")
    suspend fun deleteChannelList(@Path("id") id: Long): Response<Unit>

    /**
     * Sends a PUT to the literal segment reorder under the same collection whose id routes also
     * accept PUT. renameChannelList cannot produce this URL because its id is a Long.
     */
    @PUT("user/channel-lists/reorder")
    suspend fun reorderChannelLists(@Body request: ReorderChannelListsRequestDto): Response<List<UserChannelListDto>>

    /**
     * Adding, removing and reordering channels all return the updated UserChannelListDetailDto, so
     * a caller can redraw the list from the response without fetching it again.
     */
    @POST("user/channel-lists/{id}/channels")
    suspend fun addChannelToList(
        @Path("id") id: Long,
        @Body request: AddChannelToListRequestDto
    ): Response<UserChannelListDetailDto?>

    /**
     * Both ids are Longs in the path: the list id and then the mediaContentId of the channel to
     * remove.
     */
    @DELETE("user/channel-lists/{id}/channels/{mediaContentId}")
    suspend fun removeChannelItem(
        @Path("id") id: Long,
        @Path("mediaContentId") mediaContentId: Long
    ): Response<UserChannelListDetailDto?>

    @PUT("user/channel-lists/{id}/channels")
    suspend fun reorderListChannels(
        @Path("id") id: Long,
        @Body request: ReorderListChannelsRequestDto
    ): Response<UserChannelListDetailDto?>

    /**
     * app_type is required here, as it is in checkAppVersion. reportAdEvent returns Unit, so ad
     * event reporting carries only a status.
     */
    @GET("user/ads")
    suspend fun getAdsConfig(@Query("app_type") appType: String): Response<AdsConfigDto>

    /**
     * Kotlin callers that leave out platform send platform=android; a caller can still pass
     * another value explicitly.
     */
    @GET("user/broadcasts")
    suspend fun getBroadcasts(
        @Query("platform") platform: String = "android"
    ): Response<List<ClientBroadcastDto>>

    /**
     * lang and category are each sent only when they are not null. markNewsRead and
     * getNewsUnreadCount take a news id and no arguments respectively.
     */
    @GET("user/news")
    suspend fun getNews(
        @Query("lang") lang: String?,
        @Query("category") category: String? = null
    ): Response<List<ClientNewsItemDto>>

    @POST("user/news/{id}/read")
    suspend fun markNewsRead(@Path("id") newsId: Long): Response<Unit>

    @GET("user/news/unread-count")
    suspend fun getNewsUnreadCount(): Response<NewsUnreadCountDto>

    @GET("user/entitlements")
    suspend fun getEntitlements(): Response<TierEntitlementsDto>

    @POST("user/ads/events")
    suspend fun reportAdEvent(@Body request: AdEventRequestDto): Response<Unit>

    @GET("user/subscription")
    suspend fun getSubscriptionStatus(): Response<SubscriptionStatusResponseDto>

    /**
     * The caller supplies the Idempotency-Key header value. Under that header's convention, a
     * retry of the same subscription attempt should reuse the key and a new attempt should use a
     * fresh one. When no body is given, a default SubscribeRequestDto() is serialized.
     */
    @POST("user/subscribe")
    suspend fun subscribe(
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: SubscribeRequestDto = SubscribeRequestDto()
    ): Response<SubscribeResponseDto>

    /**
     * Uses the same default request body as subscribe but sends no Idempotency-Key header.
     */
    @POST("user/subscription/resubscribe")
    suspend fun resubscribe(
        @Body request: SubscribeRequestDto = SubscribeRequestDto()
    ): Response<SubscribeResponseDto>

    @POST("user/subscription/cancel")
    suspend fun cancelSubscription(): Response<CancelSubscriptionResponseDto>

    /**
     * Combines a contentId path segment, an Idempotency-Key header and a required body. Unlike
     * subscribe, the body has no default, so every purchase must build a PurchaseTitleRequestDto.
     */
    @POST("user/titles/{contentId}/purchase")
    suspend fun purchaseTitle(
        @Path("contentId") contentId: String,
        @Header("Idempotency-Key") idempotencyKey: String,
        @Body request: PurchaseTitleRequestDto
    ): Response<PurchaseCheckoutResponseDto>

    @GET("user/themes")
    suspend fun getThemes(): Response<List<AppThemeDto>>

    @GET("content/{contentId}/cast")
    suspend fun getContentCast(@Path("contentId") contentId: String): Response<ContentCastResponseDto>

    @POST("auth/forgot-password")
    suspend fun requestPasswordReset(@Body request: ForgotPasswordRequestDto): Response<ForgotPasswordResponseDto>

    @POST("user/favorites")
    suspend fun addFavorite(@Body request: AddFavoriteRequestDto): Response<ApiResponseDto>

    /**
     * Both contentType and contentId are separate encoded path segments, so removing a favorite
     * needs the same type value that identified the favorite when it was added.
     */
    @DELETE("user/favorites/{contentType}/{contentId}")
    suspend fun removeFavorite(
        @Path("contentType") contentType: String,
        @Path("contentId") contentId: String
    ): Response<ApiResponseDto>

    /**
     * Removes one history entry by the content id in the path, using the same ApiResponseDto
     * result as the favorite calls.
     */
    @DELETE("user/history/item/{contentId}")
    suspend fun removeHistoryItem(@Path("contentId") contentId: String): Response<ApiResponseDto>

    @POST("user/progress")
    suspend fun saveWatchProgress(@Body request: SaveWatchProgressRequestDto): Response<ApiResponseDto>

    /**
     * Both header parameters are non-null Strings, so Retrofit sends X-Device-Link-ACK-Supported
     * and X-Device-Link-ACK on every status poll along with the requestToken path segment.
     */
    @GET("device-links/status/{requestToken}")
    suspend fun getDeviceLinkStatus(
        @Path("requestToken") requestToken: String,
        @Header("X-Device-Link-ACK-Supported") ackSupported: String,
        @Header("X-Device-Link-ACK") deliveryAckToken: String
    ): Response<DeviceLinkStatusResponseDto?>

    @POST("device-links/self-remove")
    suspend fun removeSelfDevice(@Body request: SelfRemoveDeviceRequestDto): Response<ApiResponseDto>

    /**
     * Requesting and regenerating a link both return a nullable DeviceLinkResponseDto.
     * getDeviceLinkStatus then polls using a requestToken path segment.
     */
    @POST("device-links/request")
    suspend fun requestDeviceLink(@Body request: DeviceLinkRequestDto): Response<DeviceLinkResponseDto?>

    @POST("device-links/request/regenerate")
    suspend fun regenerateDeviceLink(@Body request: DeviceLinkRegenerateRequestDto): Response<DeviceLinkResponseDto?>

    /**
     * Sends a LinkTvDeviceRequestDto to user/device-link and gets back a LinkTvDeviceResponseDto,
     * unlike the device-links routes above.
     */
    @POST("user/device-link")
    suspend fun linkTvDevice(@Body request: LinkTvDeviceRequestDto): Response<LinkTvDeviceResponseDto>

    /**
     * provisionWireGuard sends a request and returns a nullable DTO. revokeWireGuard sends nothing
     * and returns the raw body unparsed.
     */
    @POST("user/wireguard/provision")
    suspend fun provisionWireGuard(@Body request: WireGuardProvisionRequestDto): Response<WireGuardProvisionResponseDto?>

    @POST("user/wireguard/revoke")
    suspend fun revokeWireGuard(): Response<okhttp3.ResponseBody?>

    @GET("user/devices")
    suspend fun getUserDevices(): Response<UserDevicesResponseDto>

    @GET("user/sessions")
    suspend fun getUserSessions(): Response<UserSessionsResponseDto>

    @GET("user/profiles/locks")
    suspend fun getProfileLocks(): Response<List<ProfileLockStateDto>>

    /**
     * Decoded straight into a map from each key to a list of strings, with no DTO in between, so
     * the converter must accept a JSON object whose values are string arrays.
     */
    @GET("user/issue-reports/categories")
    suspend fun getIssueReportCategories(): Response<Map<String, List<String>>>

    @POST("user/issue-reports")
    suspend fun reportIssue(@Body request: CreateIssueReportRequestDto): Response<IssueReportDto?>

    /**
     * Sets a profile PIN with PUT, clears it with a DELETE that carries a body, and checks it with
     * a POST to the verify route. All three take an Int profileId in the path.
     */
    @PUT("user/profiles/{profileId}/pin")
    suspend fun setProfilePin(
        @Path("profileId") profileId: Int,
        @Body request: SetProfilePinRequestDto
    ): Response<ApiResponseDto>

    @HTTP(method = "DELETE", path = "user/profiles/{profileId}/pin", hasBody = true)
    suspend fun clearProfilePin(
        @Path("profileId") profileId: Int,
        @Body request: ClearProfilePinRequestDto
    ): Response<ApiResponseDto>

    @POST("user/profiles/{profileId}/pin/verify")
    suspend fun verifyProfilePin(
        @Path("profileId") profileId: Int,
        @Body request: VerifyProfilePinRequestDto
    ): Response<VerifyProfilePinResponseDto>

    /**
     * The body type is nullable; a null body on a successful status means the server returned no
     * theme data.
     */
    @PUT("user/profiles/{profileId}/theme")
    suspend fun setProfileTheme(
        @Path("profileId") profileId: Int,
        @Body request: SetProfileThemeRequestDto
    ): Response<ProfileThemeResponseDto?>

    /**
     * The adult PIN is set with POST, whereas the profile PIN uses PUT. Verify and clear follow
     * the same POST and DELETE-with-body pattern as the profile PIN.
     */
    @POST("user/profiles/{profileId}/adult-pin")
    suspend fun setAdultPin(
        @Path("profileId") profileId: Int,
        @Body request: SetAdultPinRequestDto
    ): Response<ApiResponseDto>

    @POST("user/profiles/{profileId}/adult-pin/verify")
    suspend fun verifyAdultPin(
        @Path("profileId") profileId: Int,
        @Body request: VerifyAdultPinRequestDto
    ): Response<VerifyAdultPinResponseDto>

    @HTTP(method = "DELETE", path = "user/profiles/{profileId}/adult-pin", hasBody = true)
    suspend fun clearAdultPin(
        @Path("profileId") profileId: Int,
        @Body request: ClearAdultPinRequestDto
    ): Response<ApiResponseDto>

    @DELETE("user/profiles/{profileId}")
    suspend fun deleteProfile(@Path("profileId") profileId: Int): Response<ApiResponseDto>
}
