/*
 * The interceptors that every OkHttp client of the app carries ahead of its own: each client
 * builder (API, token refresh, images and downloads) calls install first, before its DNS,
 * timeouts and own interceptors are set.
 */
package app.security

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.util.concurrent.CopyOnWriteArrayList

object HttpInterceptors {
    /** Interceptors added to every client built after they are registered here. */
    val interceptors: MutableList<Interceptor> = CopyOnWriteArrayList()

    /** Adds [interceptors] to [builder], in registration order. */
    @JvmStatic
    fun install(builder: OkHttpClient.Builder) {
        interceptors.forEach { builder.addInterceptor(it) }
    }
}
