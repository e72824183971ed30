/*
 * The last step before logging in the API clients, where response bodies would be decrypted. The
 * app's backend and its stand-in answer in plain JSON, and no encryption scheme or key exists in
 * this tree, so bodies pass through unchanged. clockOffset is read by session.ProviderFactory.
 */
package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.atomic.AtomicLong

class DecryptionInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())

    companion object {
        /** Server-minus-device clock offset in seconds; the same value as ServerClock.offsetSeconds. */
        @JvmField
        val clockOffset: AtomicLong = app.util2.ServerClock.offsetSeconds
    }
}
