/*
 * Issue 19, job 3: home and the media tab of an account whose content source is XUI. After signing
 * in as panelfan, home has rows of the panel stand-in's channels and series; the bottom bar's Movies
 * tab offers the source's tabs (movies and series) and lists the panel's movies, and its TV series chip
 * the panel's series, not the app's own catalogue.
 */
package com.alsario.phone.presentation.screens.media

import com.alsario.phone.AppScreen
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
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
class XuiMediaTabTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `an XUI account's media tab lists the panel's movies and series`() {
        val component = StandInBackend.signIn(app, "panelfan", "panelfan1234")
        runBlocking { (component.userPreferencesManagerProvider.get() as UserPreferencesManager).saveFirstRunSetupCompleted(true) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Home, with the account's one profile active, has rows from the panel.
        AppScreen.waitFor(activity) { "Meridian News" in it && "Tides of Marrow" in it }
        AppScreen.tab(activity, "Movies")
        val movies = AppScreen.waitFor(activity) { "The Lantern Keeper" in it && "Salt Road" in it }
        assertFalse(movies.toString(), "Kids" in movies || "The Long Harbour" in movies)
        AppScreen.click(activity, "TV series")
        AppScreen.waitFor(activity) { "Tides of Marrow" in it && "Salt Road" !in it }
    }
}
