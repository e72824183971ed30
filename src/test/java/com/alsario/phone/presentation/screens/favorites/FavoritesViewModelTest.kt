/*
 * The favourites screen's view model as the app's DI builds it, against the
 * backend stand-in: it loads the signed-in profile's favourites, and removing one drops it at once
 * and on the stand-in, so a refresh no longer lists it.
 */
package com.alsario.phone.presentation.screens.favorites

import com.alsario.phone.AppScreen.pumpUntil
import app.domain.repository.UserRepository
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FavoritesViewModelTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `lists the profile's favourites and removes one on the stand-in`() {
        val component = StandInBackend.signIn(app, register = false)
        val users = component.userRepositoryProvider.get() as UserRepository
        runBlocking {
            assertTrue(users.addToFavorites("101", "movie") is Result.Success)
            assertTrue(users.addToFavorites("201", "series") is Result.Success)
        }
        val viewModel = StandInBackend.viewModel<FavoritesViewModel>(component)

        pumpUntil("the favourites") { viewModel.uiState.value.favorites.size == 2 }
        assertEquals(setOf("The Long Harbour", "Harbour Lights"), viewModel.uiState.value.favorites.map { it.content.title }.toSet())

        viewModel.removeFavorite("101", "movie")
        assertEquals(listOf("201"), viewModel.uiState.value.favorites.map { it.contentId })
        pumpUntil("the removal") { runBlocking { (users.isFavorite("101") as? Result.Success)?.data == false } }
        viewModel.refresh()
        pumpUntil("the refresh") { !viewModel.uiState.value.isRefreshing }
        assertEquals(listOf("201"), viewModel.uiState.value.favorites.map { it.contentId })
    }
}
