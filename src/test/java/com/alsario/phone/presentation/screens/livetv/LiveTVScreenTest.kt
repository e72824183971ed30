/*
 * Live TV in the running app: signed in against the backend stand-in, the bottom bar's Live TV tab
 * opens the live_tv route, which lists the stand-in's channels with the programme on air from the
 * guide, and narrows them by category chip and by search.
 */
package com.alsario.phone.presentation.screens.livetv

import app.domain.repository.StremioApi
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import com.alsario.phone.presentation.MainActivity
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LiveTVScreenTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `live tv lists the channels with what is on now and filters them`() {
        val component = StandInBackend.signIn(app)
        val onNow = runBlocking {
            // The programme the guide marks as live on the news channel right now.
            val guide = (component.stremioApiProvider.get() as StremioApi).login("301", LocalDate.now().toString())
            (guide as Result.Success).data.programs.first { it.isLive }.title
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.tab(activity, "Live TV")

        AppScreen.waitFor(activity) { listOf("All", "Kids", "Alsa News 24", "Rio Sport", onNow).all(it::contains) }
        AppScreen.click(activity, "Kids")
        AppScreen.waitFor(activity) { "Kiddo TV" in it && "Alsa News 24" !in it }
        AppScreen.click(activity, "All")
        AppScreen.type(activity, "Search", "kino")
        AppScreen.waitFor(activity) { "Kino Klassik" in it && "Rio Sport" !in it && "Alsa News 24" !in it }
    }
}
