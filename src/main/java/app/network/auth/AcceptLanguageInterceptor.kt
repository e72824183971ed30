/*
 * Builds an Accept-Language header from the JVM default locale on each request and replaces any
 * existing value. It lists the full tag, then the bare language at q=0.9 when the two differ, then
 * English at q=0.5.
 */
package app.network.auth

import okhttp3.Interceptor
import okhttp3.Response
import java.util.Locale

/**
 * Sends the device locale as the Accept-Language header, with English as fallback.
 */
class AcceptLanguageInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceLang = Locale.getDefault()
        val langTag = deviceLang.toLanguageTag() // e.g. "bn-BD", "en-US"
        val baseLang = deviceLang.language       // e.g. "bn", "en"
        
        // For example, locale bn-BD gives "bn-BD, bn;q=0.9, en;q=0.5". A locale whose tag is just
        // "en" gives "en, en;q=0.5".
        val headerVal = if (langTag != baseLang) {
            "$langTag, $baseLang;q=0.9, en;q=0.5"
        } else {
            "$langTag, en;q=0.5"
        }

        val request = chain.request().newBuilder()
            .header("Accept-Language", headerVal)
            .build()
            
        return chain.proceed(request)
    }
}
