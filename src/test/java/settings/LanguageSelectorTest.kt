/*
 * Choosing the app language in settings: on a German device the dialog offers the app's languages
 * that GET public/app-languages lists; English is saved where LanguageManager reads it, the
 * activity restarts, and the restarted app shows English texts instead of the German ones.
 */
package settings

import app.util2.LanguageManager
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.presentation.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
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
@Config(qualifiers = "de-h2000dp")
class LanguageSelectorTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `a language chosen in settings is saved and shown after the restart`() {
        StandInBackend.signIn(app)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // Home's Live TV tab reads "Live-TV" here (the server's German app texts), so home is known by its Profile tab.
        AppScreen.enterHome(activity, home = "Profile")
        AppScreen.click(activity, "Profile")
        AppScreen.waitFor(activity) { "Settings" in it }
        AppScreen.click(activity, "Settings")
        AppScreen.waitFor(activity) { "Change the app language" in it }
        AppScreen.click(activity, "Change the app language")
        // System plus the app languages the server lists (en, de; the app has no German entry).
        AppScreen.waitFor(activity) { "Choose language" in it && "English" in it && "Español" !in it }
        AppScreen.click(activity, "English")

        assertEquals("en", LanguageManager.getInstance(app).savedLanguage())
        val restarted = controller.get()
        assertNotSame(activity, restarted)
        assertEquals("en", restarted.resources.configuration.locales[0].language)
        // The restarted activity keeps its back stack: settings, then back to the profile tab.
        AppScreen.waitFor(restarted) { "Change the app language" in it }
        restarted.onBackPressedDispatcher.onBackPressed()
        AppScreen.waitFor(restarted) { "Live TV" in it && "Live-TV" !in it }
    }
}
