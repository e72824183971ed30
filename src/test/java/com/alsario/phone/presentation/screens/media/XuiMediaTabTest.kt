/*
 * The panel content in the running app for an account whose content source is XUI (panelfan).
 * Home has rows of the panel stand-in's channels and series; the bottom bar's Movies tab offers the
 * source's tabs (movies and series) and lists the panel's movies, and its TV series chip the panel's
 * series, not the app's own catalogue. A panel movie's detail shows the panel's plot and plays the
 * panel's movie path; the panel series' page lists its episodes and an episode plays the panel's
 * series path; the guide shows the panel's programmes and its live channel plays the panel's live path.
 */
package com.alsario.phone.presentation.screens.media

import app.player.MpvPlayerManager
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.presentation.player.ExoPlayerManager
import com.alsario.phone.presentation.screens.detail.DetailTestSupport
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
    private val component = StandInBackend.signIn(app, "panelfan", "panelfan1234")
    private val panel = "http://127.0.0.1:${StandInBackend.server.port()}/xui"

    /** Home of the panel account (its one profile active), once the panel's rows are there. */
    private fun home(): MainActivity {
        runBlocking { (component.userPreferencesManagerProvider.get() as UserPreferencesManager).saveFirstRunSetupCompleted(true) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Meridian News" in it && "Tides of Marrow" in it }
        return activity
    }

    @Test
    fun `an XUI account's media tab lists the panel's movies and series`() {
        val activity = home()
        AppScreen.tab(activity, "Movies")
        val movies = AppScreen.waitFor(activity) { "The Lantern Keeper" in it && "Salt Road" in it }
        assertFalse(movies.toString(), "Kids" in movies || "The Long Harbour" in movies)
        AppScreen.click(activity, "TV series")
        AppScreen.waitFor(activity) { "Tides of Marrow" in it && "Salt Road" !in it }
    }

    @Test
    fun `an XUI account's detail, series page and live TV play the panel's streams`() {
        // The panel's files (.mkv, .mp4) go to mpv, its live .ts streams to ExoPlayer.
        val mpv = component.mpvPlayerManagerProvider.get() as MpvPlayerManager
        val exo = component.playerManagerProvider.get() as ExoPlayerManager
        val activity = home()

        /** Opens [title]'s page, plays it through [play], which mpv gets as [url], and goes back to the media tab. */
        fun playsThroughMpv(title: String, shown: String, play: String, url: String) {
            DetailTestSupport.open(activity, title)
            AppScreen.waitFor(activity) { shown in it && play in it }
            AppScreen.click(activity, play)
            AppScreen.waitFor(activity) { mpv.pendingUrl == url }
            activity.onBackPressedDispatcher.onBackPressed()
            AppScreen.waitFor(activity) { shown in it }
            activity.onBackPressedDispatcher.onBackPressed()
        }

        AppScreen.tab(activity, "Movies")
        playsThroughMpv("Salt Road", "Two traders cross the flats.", "Watch now", "$panel/movie/pf-line/tide5150/602.mkv")
        DetailTestSupport.open(activity, "TV series")
        playsThroughMpv("Tides of Marrow", "Low Water", "Spring Tide", "$panel/series/pf-line/tide5150/7102.mkv")
        AppScreen.waitFor(activity) { "TV series" in it }
        AppScreen.tab(activity, "Live TV")
        AppScreen.clickDescribed(activity, "TV guide")
        AppScreen.waitFor(activity) { "Meridian News" in it && "Harbour Weather" in it }
        activity.onBackPressedDispatcher.onBackPressed()
        DetailTestSupport.open(activity, "Meridian News")
        AppScreen.waitFor(activity) {
            exo.exoPlayer?.currentMediaItem?.localConfiguration?.uri?.toString() == "$panel/live/pf-line/tide5150/501.ts"
        }
    }
}
