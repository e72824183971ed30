/*
 * Presence while playing, through the app's DI-built PlayerViewModel and its two
 * PlaybackReporters against the backend stand-in (POST playback/presence): a movie reports
 * "playing" from the phone as it starts, the report moves to the cast platform when playback moves
 * to a TV, and "stopped" clears the device's presence when the player is released.
 */
package session

import com.alsario.phone.AppScreen.pumpUntil
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.screens.player.PlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PlaybackPresenceTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)


    private fun presence() = StandInBackend.server.presence().values.singleOrNull()

    @Test
    fun `a movie reports playing from the phone, then from the cast, and stopped when released`() {
        val player = StandInBackend.viewModel<PlayerViewModel>(component, mapOf("contentId" to "101", "startFromBeginning" to false))

        pumpUntil("the phone's presence") { presence()?.get("platform")?.asString == "phone" }
        assertEquals(101L, presence()!!.get("content_id").asLong)
        assertEquals("playing", presence()!!.get("state").asString)

        player.movePresenceToCast(true)
        pumpUntil("the cast's presence") { presence()?.get("platform")?.asString == "cast" }

        player.releasePlayer()
        pumpUntil("the presence's end") { presence() == null }
    }
}
