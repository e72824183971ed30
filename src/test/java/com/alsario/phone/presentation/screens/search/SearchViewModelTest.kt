/*
 * The simple text search through the app's DI-built SearchViewModel, against the
 * backend stand-in (delivery/content/search): typed text finds the matching titles after the
 * pause, text that matches nothing ends as EMPTY, and clearing the text goes back to IDLE.
 */
package com.alsario.phone.presentation.screens.search

import com.alsario.phone.AppScreen.pumpUntil
import com.alsario.phone.StandInBackend
import com.alsario.phone.domain.model.ContentItem
import state.SearchState
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SearchViewModelTest {
    private val app = StandInBackend.startApp()
    private val component = StandInBackend.signIn(app, register = false)

    @Test
    fun `typed text finds its titles, no match is empty and cleared text is idle`() {
        val viewModel = StandInBackend.viewModel<SearchViewModel>(component)

        viewModel.onQueryChange("harbour")
        pumpUntil { viewModel.uiState.value.searchState == SearchState.SUCCESS }
        val titles = viewModel.uiState.value.results.map { (it as ContentItem).title }.toSet()
        assertEquals(setOf("The Long Harbour", "Harbour Lights", "Harbour Night Concert", "Rio Grand Prix: The Race", "Tide of Promises"), titles)

        viewModel.onQueryChange("no such title")
        pumpUntil { viewModel.uiState.value.searchState == SearchState.EMPTY }
        viewModel.onQueryChange("")
        assertEquals(SearchState.IDLE, viewModel.uiState.value.searchState)
        assertEquals(emptyList<Any>(), viewModel.uiState.value.results)
    }
}
