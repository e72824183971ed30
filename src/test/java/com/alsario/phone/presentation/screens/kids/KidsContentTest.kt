/*
 * The kids screen in the running app. The demo account's kids profile, picked at the gate, gets a
 * home with the seed's kids titles only; the Movies tab's Kids chip shows the stand-in's kids groups,
 * "See all" opens a group's grid and Back returns to the groups. A kids profile is kept off the
 * detail route, so the demo profile, switched to from there, taps a poster, which opens its detail.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.activity.ComponentActivity
import app.domain.repository.ProfileRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.data.local.datastore.UserPreferencesManager
import com.alsario.phone.presentation.MainActivity
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import standin.BackendStandIn

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class KidsContentTest {
    private val app = StandInBackend.startApp()

    /** The titles of the seed's catalogue outside its kids category (system_key "kids"). */
    private fun otherTitles(): List<String> {
        val seed = JsonParser.parseString(BackendStandIn.defaultSeed().toFile().readText()).asJsonObject
        val kids = seed.getAsJsonArray("categories").map { it.asJsonObject }.first { it["system_key"].asString == "kids" }["id"].asLong
        val items = seed.getAsJsonArray("content") + seed.getAsJsonObject("dramas").getAsJsonArray("content") +
            seed.getAsJsonObject("events").getAsJsonArray("content")
        return items.map { it.asJsonObject }.filter { it["category_id"].asLong != kids }.map { it["title"].asString }
    }

    @Test
    fun `a kids profile's home shows kids titles only and the kids chip its groups, whose posters open detail`() {
        val component = StandInBackend.signIn(app)
        runBlocking {
            (component.userPreferencesManagerProvider.get() as UserPreferencesManager).saveFirstRunSetupCompleted(true)
            (component.profileRepositoryProvider.get() as ProfileRepository).refreshProfiles()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        AppScreen.waitFor(activity) { "Demo" in it && "Kids" in it }
        AppScreen.click(activity, "Kids")
        val home = AppScreen.waitFor(activity) { "Switch profile" in it && "Pip and the Paper Boat" in it }
        assertTrue(home.toString(), otherTitles().none { it in home })

        AppScreen.tab(activity, "Movies")
        AppScreen.waitFor(activity) { "TV series" in it && "Kids" in it }
        AppScreen.click(activity, "Kids")
        val groups = listOf("Recently added", "Animation", "Family", "Educational")
        AppScreen.waitFor(activity) { it.containsAll(groups) && "Counting Stars" in it && "See all" in it }
        // The first group's "See all": the recently added group, which holds every kids title.
        AppScreen.click(activity, "See all")
        AppScreen.waitFor(activity) { "See all" !in it && "Animation" !in it && "Big Little Forest" in it && "Counting Stars" in it }
        (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        AppScreen.waitFor(activity) { it.containsAll(groups) && "See all" in it }

        AppScreen.click(activity, "Switch profile")
        AppScreen.waitFor(activity) { "Demo" in it && "Kids" in it && "Switch profile" !in it }
        AppScreen.click(activity, "Demo")
        AppScreen.waitFor(activity) { "Profile" in it }
        AppScreen.tab(activity, "Movies")
        AppScreen.waitFor(activity) { "TV series" in it && "Kids" in it }
        AppScreen.click(activity, "Kids")
        AppScreen.waitFor(activity) { it.containsAll(groups) && "Pip and the Paper Boat" in it }
        AppScreen.click(activity, "Pip and the Paper Boat")
        AppScreen.waitFor(activity) { "A small mouse sails a paper boat down the river to the sea." in it && "See all" !in it }
    }
}
