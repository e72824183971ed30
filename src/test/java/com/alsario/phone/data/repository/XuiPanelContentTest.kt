/*
 * An account whose content source the server sets to XUI (seed user panelfan)
 * signs in through the app; the app's own content repository (SourceAwareContentRepository, as the
 * DI builds it) then takes categories, channels, a series, streams and the short EPG from the
 * panel stand-in, and the stream URLs it resolves are the panel's stream paths, which serve media.
 * Credentials in a playlist URL's path are read as the URL encodes them.
 */
package com.alsario.phone.data.repository

import app.domain.repository.StremioApi
import app.util.resolveXuiConfig
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class XuiPanelContentTest {
    private val app = StandInBackend.startApp()

    private fun <T> Result<T>.data(): T = (this as? Result.Success)?.data ?: error("not a success: $this")

    @Test
    fun `an XUI account's catalogue, streams and guide come from the panel`() = runBlocking {
        val component = StandInBackend.signIn(app, "panelfan", "panelfan1234")
        val content = component.stremioApiProvider.get() as StremioApi
        val panel = "http://127.0.0.1:${StandInBackend.server.port()}/xui"

        val categories = content.getCategories().data().map { it.name }
        assertTrue(categories.toString(), categories.containsAll(listOf("Panel Shows", "Panel Cinema", "Panel News")))
        val news = content.getLiveChannels().data().single { it.name == "Meridian News" }
        assertEquals("$panel/live/pf-line/tide5150/501.ts", news.streamUrl)

        val movie = content.getContentStream("xui-vod-602", false).data().streamUrl
        assertEquals("$panel/movie/pf-line/tide5150/602.mkv", movie)
        OkHttpClient().newCall(Request.Builder().url(movie!!).build()).execute().use { assertEquals(200, it.code) }

        val series = content.getSeriesDetails("xui-series-701").data()
        assertEquals(listOf("Low Water", "Spring Tide"), series.seasons.single().episodes.map { it.title })
        assertEquals("$panel/series/pf-line/tide5150/7102.mkv", content.getEpisodeStream("xui-series-701", 1, 2, false).data().streamUrl)

        val guide = content.getChannelEPG("xui-live-501", LocalDate.now().toString()).data().programs
        assertTrue(guide.toString(), guide.first().isLive && guide.map { it.title }.contains("Harbour Weather"))
    }

    @Test
    fun `a playlist URL's path credentials are decoded once`() {
        val config = resolveXuiConfig(null, null, null, null, "http://127.0.0.1:8080/jo%2Bann/p%25ss/playlist.m3u", null)!!
        assertEquals("jo+ann", config.username)
        assertEquals("p%ss", config.password)
    }
}
