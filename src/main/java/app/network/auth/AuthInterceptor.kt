/*
 * Adds the stored access token as a bearer Authorization header to each request that has none, and
 * keeps the session alive: an access token that is about to expire, or a 401 answer to a request
 * that carried it, is exchanged once through RefreshTokenApi (auth/refresh) and the request is
 * sent again with the new token. A refresh token that the backend rejects ends the session through
 * TokenManager's forced logout.
 */
package app.network.auth

import com.alsario.phone.data.local.datastore.TokenManager
import data.remote.api.RefreshTokenApi
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import timber.log.Timber

class AuthInterceptor(
    private val tokenManager: TokenManager,
    private val refreshTokenApi: RefreshTokenApi
) : Interceptor {

    /** Serialises refreshes, so parallel 401s exchange the refresh token only once. */
    private val refreshLock = Any()

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // A caller that sets its own Authorization (e.g. JsonPoster with an explicit token) keeps it.
        if (request.header("Authorization") != null) return chain.proceed(request)
        var token = tokenManager.getAccessToken() ?: return chain.proceed(request)
        if (tokenManager.isAccessTokenExpired()) token = refresh(token) ?: token

        val response = chain.proceed(request.withBearer(token))
        if (response.code != 401) return response
        val refreshed = refresh(token) ?: return response
        response.close()
        return chain.proceed(request.withBearer(refreshed))
    }

    private fun Request.withBearer(token: String): Request =
        newBuilder().header("Authorization", "Bearer $token").build()

    /**
     * Exchanges the refresh token for a new pair and saves it; returns the access token to use, or
     * null when no refresh was possible. If another thread already replaced [staleToken], its
     * token is returned without a second exchange.
     */
    private fun refresh(staleToken: String): String? = synchronized(refreshLock) {
        val current = tokenManager.getAccessToken()
        if (current != null && current != staleToken) return current
        val refreshToken = tokenManager.cachedRefreshToken?.takeIf { it.isNotBlank() } ?: return null
        val reply = try {
            refreshTokenApi.refreshToken(mapOf("refresh_token" to refreshToken)).execute()
        } catch (e: Exception) {
            Timber.w(e, "Token refresh failed")
            return null
        }
        val body = reply.body()
        if (!reply.isSuccessful || body == null || !body.getSuccess()) {
            // 401/403: the refresh token is no longer valid, so the session is over.
            if (reply.code() == 401 || reply.code() == 403) {
                tokenManager.clearTokensForForceLogoutSync(TokenManager.ForceLogoutReason.REFRESH_REVOKED)
            }
            return null
        }
        val accessToken = body.getAccessToken() ?: return null
        val expiresAt = System.currentTimeMillis() + body.getExpiresIn() * 1000
        tokenManager.saveTokens(accessToken, body.refreshToken ?: refreshToken, expiresAt.toString())
        accessToken
    }
}
