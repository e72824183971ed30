/*
 * Estimates the offset between the server clock and the device clock from the Date header of
 * responses that came over the network, and stores it in ServerClock.offsetSeconds.
 */
package app.network.auth

import app.util2.ServerClock
import okhttp3.Interceptor
import okhttp3.Response
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DateSyncInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // Responses served only from cache have no networkResponse and leave the offset unchanged.
        if (response.networkResponse != null) {
            val dateStr = response.header("Date") ?: return response
            try {
                // A new formatter is made on each call because SimpleDateFormat is not
                // thread-safe. Locale.US keeps the day and month names in English.
                val sdf = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US)
                sdf.timeZone = TimeZone.getTimeZone("GMT")
                val serverDate = sdf.parse(dateStr) ?: return response
                // Both times are in whole seconds. For example, server 1005 and local 1000 store
                // +5.
                val serverTimeSec = serverDate.time / 1000
                val localTimeSec = System.currentTimeMillis() / 1000
                // Offset between server and local clock, in seconds
                ServerClock.offsetSeconds.set(serverTimeSec - localTimeSec)
            } catch (t: Throwable) {
                // Ignore malformed Date headers
            }
        }
        return response
    }
}
