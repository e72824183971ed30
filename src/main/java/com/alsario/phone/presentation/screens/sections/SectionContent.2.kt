/*
 * Collects the view model's UI state, asks it to load the given section, and picks one of three
 * views from that state. While loading with no layout yet, it shows a centered spinner. With no
 * layout, or a layout that has neither hero nor rails, it shows the caller's fallback. Otherwise
 * it shows the layout in a lazy column. A layout that is already loaded stays on screen during a
 * reload, because the spinner needs both loading and a null layout.
 */
package com.alsario.phone.presentation.screens.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.presentation.theme.ThemeColors

/** Loads and renders a section's hero/rail layout, or shows [fallback] when it has nothing to show. */
@Composable
fun SectionContent(
    sectionId: String,
    onContentClick: (Video) -> Unit,
    fallback: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    model: SectionViewModel = hiltViewModel(key = "section_$sectionId")
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    // Keyed on sectionId, so a new id runs the load again, while plain recomposition does not.
    LaunchedEffect(sectionId) { model.loadSection(sectionId) }

    val section = state.layout
    when {
        state.isLoading && section == null -> Box(modifier.fillMaxSize()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = ThemeColors.getCyanState())
        }
        // An empty layout counts as nothing to show, so the fallback covers both missing and empty
        // sections.
        section == null || (section.hero.isEmpty() && section.rails.isEmpty()) -> fallback()
        else -> LazyColumn(
            modifier = modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 8.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            SectionLayoutView(section, onPosterClick = onContentClick)
        }
    }
}
