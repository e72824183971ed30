/*
 * The profile tag on the app's requests: a GET that the server answers with a 5xx is resent once,
 * still tagged with the active profile, so the retry is answered for that profile.
 */
package app.network.auth

import app.datastore.ProfileLockSignal
import dagger.Lazy
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test

class ProfileIndexInterceptorTest {
    @Test
    fun `a GET retried after a 5xx keeps the profile index`() {
        val seen = mutableListOf<String?>()
        // The profile store cannot be read here, so the interceptor tags profile 1.
        val client = OkHttpClient.Builder()
            .addInterceptor(ProfileIndexInterceptor(Lazy { error("no profile store") }, ProfileLockSignal()))
            .addInterceptor { chain ->
                seen += chain.request().header("X-Profile-Index")
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                    .code(if (seen.size == 1) 503 else 200).message("").body("".toResponseBody()).build()
            }
            .build()
        client.newCall(Request.Builder().url("http://localhost/user/favorites").build()).execute().close()
        assertEquals(listOf("1", "1"), seen)
    }
}
