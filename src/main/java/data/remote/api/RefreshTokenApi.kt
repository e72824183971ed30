/*
 * Retrofit interface for the token refresh call. It is built on its own Retrofit and OkHttp client
 * (without the auth interceptor), so AuthInterceptor can call it from inside a request without
 * re-entering itself.
 */
package data.remote.api

import com.alsario.phone.data.remote.dto.TokenRefreshResponseDto
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface RefreshTokenApi {
    /**
     * POST auth/refresh with `{"refresh_token": ...}`; a new access and refresh token pair on
     * success. A blocking Call, because the interceptor runs on OkHttp's calling thread.
     */
    @POST("auth/refresh")
    fun refreshToken(@Body body: Map<String, String>): Call<TokenRefreshResponseDto>
}
