/*
 * Browsing all categories with quick search, through BrowseViewModel as the app's
 * DI builds it (it has no screen), against the stand-in: the categories load from
 * content/categories, and a query of two or more characters searches delivery/content/search.
 */
package com.alsario.phone.presentation.screens.browse

import androidx.lifecycle.ViewModelProvider
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.Category
import com.alsario.phone.presentation.MainActivity
import com.alsario.phone.AppScreen.pumpUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BrowseViewModelTest {
    private val app = StandInBackend.startApp()

    @Test
    fun `browse lists the categories and quick search finds titles`() {
        StandInBackend.signIn(app, register = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val vm = ViewModelProvider(activity)[BrowseViewModel::class.java]

        pumpUntil { vm.uiState.value.categories.isNotEmpty() }
        assertEquals(listOf("Movies", "Series", "Kids", "Live TV", "Events", "Late Night", "Dramas"), vm.uiState.value.categories.map { (it as Category).name })

        vm.searchContent("o")
        vm.searchContent("orbit")
        pumpUntil { !vm.uiState.value.isSearching && vm.uiState.value.searchResults.isNotEmpty() }
        assertEquals(listOf("Quiet Orbit"), vm.uiState.value.searchResults.map { it.title })
    }
}
