/*
 * Keeps the selected tab valid: if the state's tab is not in tabs, the view model is switched to
 * the first tab.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

/**
 * Falls back to the first available tab when the selected one is not
 * among the tabs on offer.
 */
internal class MediaTabGuard(
    private val tabs: List<MediaTab>,
    private val viewModel: MediaViewModel,
    private val uiState: State<MediaUiState>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        val selected = uiState.value.selectedTab
        if (!tabs.contains(selected)) {
            // tabs must be non-empty, because first() throws otherwise; for example, with tabs [A,
            // B] and C selected, the filter is set to A.
            val tab = tabs.first()
            viewModel.filterByMediaType(tab)
        }
    }
}
