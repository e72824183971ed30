/*
 * The bottom bar in the running app. The demo account's kids profile, picked at
 * the gate, gets the kids bar (Switch profile in place of Profile); its tabs switch between live
 * TV, the media tab and home.
 */
package app.navigation

import app.domain.repository.ProfileRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class BottomNavigationTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a kids profile gets the kids tabs, which switch between live tv, media and home`() {
        val component = StandInBackend.signIn(app)
        runBlocking {
            (component.userPreferencesManagerProvider.get() as UserPreferencesManager).saveFirstRunSetupCompleted(true)
            // With both profiles known the gate asks for one.
            (component.profileRepositoryProvider.get() as ProfileRepository).refreshProfiles()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Demo" in it && "Kids" in it }
        AppScreen.click(activity, "Kids")
        val bar = AppScreen.waitFor(activity) { "Switch profile" in it && "Live TV" in it }
        assertFalse(bar.toString(), "Profile" in bar)

        AppScreen.tab(activity, "Live TV")
        AppScreen.waitFor(activity) { "Kiddo TV" in it }
        AppScreen.tab(activity, "Movies")
        AppScreen.waitFor(activity) { "TV series" in it && "Kiddo TV" !in it }
        AppScreen.tab(activity, "Home")
        AppScreen.waitFor(activity) { "AlsaRio" in it && "TV series" !in it }
    }
}
