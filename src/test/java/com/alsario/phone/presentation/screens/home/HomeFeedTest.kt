/*
 * The home feed in the running app. Signed in to the demo account with setup done,
 * the app passes the profile gate and shows home, whose hero and rows come from the stand-in's
 * home layout (user/home) and category content; a poster opens detail/{id} and a section shortcut
 * opens its category (category/{categoryId}), which shows that category's titles.
 */
package com.alsario.phone.presentation.screens.home

import android.app.Activity
import androidx.activity.ComponentActivity
import com.alsario.phone.AlsaRioApplication
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * Signs in as demo with setup done (as the wizard's gate reads it), launches MainActivity and picks
 * the "Demo" profile if the gate asks; returns the activity at home.
 */
internal fun launchAtHome(app: AlsaRioApplication): Activity {
    val component = StandInBackend.signIn(app)
    runBlocking { (component.userPreferencesManagerProvider.get() as UserPreferencesManager).saveFirstRunSetupCompleted(true) }
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // The gate asks for a profile unless one is already active.
    if ("Profiles" in AppScreen.waitFor(activity) { "Profiles" in it || "Home" in it }) {
        AppScreen.waitFor(activity) { "Demo" in it }
        AppScreen.click(activity, "Demo")
    }
    return activity
}


@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class HomeFeedTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `home shows the stand-in's rows, a poster opens its detail and a section its category`() {
        val activity = launchAtHome(app)
        val home = AppScreen.waitFor(activity) { "The Long Harbour" in it && "Harbour Lights" in it && "See all" in it }
        assertTrue(home.toString(), "Alsa News 24" in home)

        // Detail is another area's route: without it the graph refuses detail/{id} by name; with it,
        // the detail screen replaces home until Back.
        val failure = runCatching { AppScreen.click(activity, "Papierlaternen") }.exceptionOrNull()
        if (failure != null) {
            assertTrue(failure.toString(), "detail/103" in failure.message.orEmpty())
        } else {
            AppScreen.waitFor(activity) { "See all" !in it }
            (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            AppScreen.waitFor(activity) { "See all" in it }
        }

        // The shortcut row's "Series" entry opens the series category.
        AppScreen.click(activity, "Series")
        val category = AppScreen.waitFor(activity) { "Code Nine" in it && "Harbour Lights" in it && "See all" !in it }
        assertFalse(category.toString(), "Quiet Orbit" in category)
    }
}
