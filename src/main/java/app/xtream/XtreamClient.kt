/*
 * Builds the Retrofit client for XUI/Xtream panels. The panel's address differs per account, so
 * every XtreamApi call carries its full player_api URL; the base URL given to Retrofit is only the
 * placeholder that Retrofit requires and is never requested. JSON is read with the app's Gson.
 */
package app.xtream

import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class XtreamClient(private val gson: Gson) {
    /** Built on first use and then shared by every caller. */
    private val xtreamApi: XtreamApi by lazy {
        Retrofit.Builder()
            .baseUrl(PLACEHOLDER_BASE_URL)
            .client(OkHttpClient())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
            .create(XtreamApi::class.java)
    }

    /** The panel API. */
    fun getApi(): XtreamApi = xtreamApi

    private companion object {
        /** Required by Retrofit; every call overrides it with an absolute @Url. */
        const val PLACEHOLDER_BASE_URL = "http://localhost/"
    }
}
