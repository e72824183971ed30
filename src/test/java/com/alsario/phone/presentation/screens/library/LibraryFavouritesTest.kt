/*
 * The library's favourites tab in the running app. Titles the signed-in profile
 * marks as favourites (through the app's UserRepository, against the backend stand-in) show in
 * the grid when the bottom bar's Library tab opens the library route.
 */
package com.alsario.phone.presentation.screens.library

import app.domain.repository.UserRepository
import com.alsario.phone.AppScreen
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LibraryFavouritesTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app)

    @Test
    fun `the favourites tab shows the profile's favourite titles`() {
        val activity = LibraryTestSupport.startSignedIn()
        val user = component.userRepositoryProvider.get() as UserRepository
        runBlocking {
            assertTrue(user.addToFavorites("101", "movie") is Result.Success)
            assertTrue(user.addToFavorites("201", "series") is Result.Success)
        }
        AppScreen.tab(activity, "Library")
        AppScreen.waitFor(activity) { "Favorites" in it && "History" in it }
        AppScreen.screenshot(activity, "library-favourites")
        val texts = AppScreen.waitFor(activity) { "The Long Harbour" in it && "Harbour Lights" in it }
        assertTrue(texts.toString(), "Night Circuit" !in texts)
    }
}
