/*
 * Choosing a colour theme in settings: the dialog lists the default theme and the user's themes
 * from GET user/themes; picking Midnight paints the app's colours with its palette and saves it
 * for the active profile on the backend stand-in.
 */
package settings

import androidx.compose.ui.graphics.Color
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.presentation.theme.ThemeColors
import org.junit.Assert.assertEquals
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
@Config(qualifiers = "h2000dp")
class ThemeSelectorTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a theme chosen in settings colours the app and is saved for the profile`() {
        StandInBackend.signIn(app)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.enterHome(activity)
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        AppScreen.waitFor(activity) { "App theme" in it && "AlsaRio" in it }
        AppScreen.click(activity, "App theme")
        AppScreen.screenshot(activity, "theme-dialog")
        AppScreen.waitFor(activity) { "Default" in it && "Midnight" in it }
        AppScreen.click(activity, "Midnight")

        AppScreen.waitFor(activity) { "Midnight" in it && "Default" !in it }
        assertEquals(Color(0xFF7C4DFF), ThemeColors.cyan)
        val end = System.currentTimeMillis() + 30_000
        while (StandInBackend.server.profileTheme("demo", 1) == null && System.currentTimeMillis() < end) Thread.sleep(100)
        assertEquals("midnight", StandInBackend.server.profileTheme("demo", 1))
    }
}
