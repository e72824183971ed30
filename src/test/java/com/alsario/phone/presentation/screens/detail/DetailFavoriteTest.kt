/*
 * The favourite toggle on the content detail in the running app against the
 * backend stand-in. My List adds the title to the profile's favourites on the stand-in under its
 * own type, and a second tap removes it again.
 */
package com.alsario.phone.presentation.screens.detail

import app.di.SingletonComponentImpl
import app.domain.repository.UserRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.Result
import com.alsario.phone.StandInBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h2400dp")
class DetailFavoriteTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `my list adds the title to the favourites under its type and removes it again`() {
        val activity = DetailTestSupport.home(app)
        val users = (app.generatedComponent() as SingletonComponentImpl).userRepositoryProvider.get() as UserRepository
        // The favourites as the stand-in lists them now (read afresh, past the repository's cache).
        fun favourites() = runBlocking { (users.getFavoritesPage(1, 100) as Result.Success).data }
        DetailTestSupport.open(activity, "The Long Harbour")
        AppScreen.waitFor(activity) { "My List" in it }

        AppScreen.click(activity, "My List")
        AppScreen.waitFor(activity) { favourites().any { it.contentId == "101" && it.content.type == ContentType.MOVIE } }
        AppScreen.click(activity, "My List")
        AppScreen.waitFor(activity) { favourites().none { it.contentId == "101" } }
    }

    @Test
    fun `a favourite past a full first page is still found, so toggling it removes it`() {
        DetailTestSupport.home(app)
        val users = (app.generatedComponent() as SingletonComponentImpl).userRepositoryProvider.get() as UserRepository
        runBlocking {
            listOf("101", "102", "103").forEach { users.toggleFavorite(it, "movie") }
            // A full first page holds only the two newest, 103 and 102.
            users.getFavoritesPage(1, 2)
            assertEquals(false, (users.toggleFavorite("101", "movie") as Result.Success).data)
            listOf("102", "103").forEach { users.toggleFavorite(it, "movie") }
        }
    }
}
