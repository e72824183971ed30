/*
 * Rebuilds the media screen's tabs and restarts loading on each emitted content source session. It
 * resolves access, keeps or replaces the selected tab, resets the view model's paging fields,
 * publishes the new UI state and only then loads the chosen tab.
 */
package com.alsario.phone.presentation.screens.media

import app.datastore.ContentSourceSession
import util.tabsForSource
import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.domain.model.MediaAccess
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class ContentSourceCollector(
    private val viewModel: MediaViewModel,
) : FlowCollector<ContentSourceSession> {

    override suspend fun emit(value: ContentSourceSession) {
        updateTabsForSource(value)
    }

    private suspend fun updateTabsForSource(source: ContentSourceSession) {
        val isInternal = source.source == ContentSource.INTERNAL
        // Only the internal source asks the parity repository for access; every other source uses
        // a default-constructed MediaAccess.
        val access = if (isInternal) {
            viewModel.parityRepository.resolveMediaAccess()
        } else {
            MediaAccess()
        }
        // Falls back to every tab of the source when access allows none of them.
        val availableTabs = source.source
            .tabsForSource()
            .filter { tab ->
                when (tab) {
                    MediaTab.MOVIES -> access.movies
                    MediaTab.SERIES -> access.series
                    MediaTab.KIDS -> access.kids
                    MediaTab.ANIME -> access.anime
                }
            }
            .ifEmpty { source.source.tabsForSource() }
        // Keeps the user's tab when the new source still offers it. For example, SERIES stays
        // selected if it survived filtering; otherwise the first available tab is chosen.
        val currentTab = viewModel.currentTab
            .takeIf { current -> current in availableTabs }
            ?: availableTabs.first()

        // Paging fields are reset before loading so the load starts at page 1 with no category
        // filter.
        viewModel.currentTab = currentTab
        viewModel.currentPage = 1
        viewModel.hasMorePages = true
        viewModel.currentCategoryId = null

        viewModel._uiState.update { state ->
            state.copy(
                availableTabs = availableTabs,
                selectedTab = currentTab,
                content = emptyList(),
                searchResults = emptyList(),
                error = null,
                curatedSectionsEnabled = isInternal,
            )
        }
        viewModel.loadContentForTab(currentTab)
    }
}
