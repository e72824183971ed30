/*
 * Renders one section screen from SectionUiState as a spinner on first load, an error with retry,
 * an empty-state message, or a lazy list of poster rails. A keyed effect starts loading through
 * the view model. The when branches are checked in order, so loading without a layout wins over an
 * error. Tapping a poster hands its type and id to the nav controller's openDetail. A second
 * overload, taking a section id, a click callback and a fallback, collects the view model's state
 * itself and shows a spinner, the caller's fallback for a missing or empty layout (neither hero
 * nor rails), or the layout in a lazy column; a loaded layout stays on screen during a reload.
 */
package com.alsario.phone.presentation.screens.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.alsario.phone.AppResources
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.SectionRail
import com.alsario.phone.presentation.components.posterRail
import com.alsario.phone.presentation.theme.ThemeColors

@androidx.compose.foundation.ExperimentalFoundationApi
@Composable
internal fun SectionContent(
    uiState: SectionUiState,
    contentTypeLabel: String,
    navController: NavHostController,
    viewModel: SectionViewModel,
    section: String,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
) {
    // Reruns only when section changes, and load also filters out repeated calls for the same
    // section.
    LaunchedEffect(section) {
        viewModel.load(section)
    }
    when {
        // A reload that keeps an existing layout falls through to the list branch, so the rails
        // stay visible instead of a spinner.
        uiState.isLoading && uiState.layout == null -> {
            Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator()
            }
        }
        uiState.errorMessage != null && uiState.unavailable -> {
            Column(modifier.fillMaxSize(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                Text(uiState.errorMessage)
                Spacer(Modifier.height(16.dp))
                // Retry passes force, which bypasses the duplicate-request check in load.
                Button(onClick = { viewModel.load(section, true) }) { Text(overridableStringResource(AppResources.string.retry)) }
            }
        }
        uiState.layout != null -> {
            val layout = uiState.layout
            // A layout without rails is shown as one synthetic "all" rail of its hero titles, and
            // empty rails are dropped afterwards. For example, no rails and 12 hero titles gives
            // one rail, while no rails and no hero gives an empty list.
            val rails = layout.rails.ifEmpty {
                listOf(SectionRail("all", "all", contentTypeLabel, null, layout.hero))
            }.filter { it.items.isNotEmpty() }
            // Reached when every rail is empty, so a layout with nothing to show gets a message
            // instead of a blank list.
            if (rails.isEmpty()) {
                Box(modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    Text(overridableStringResource(R.string.no_titles_available, contentTypeLabel))
                }
            } else {
                LazyColumn(
                    modifier = modifier.fillMaxSize(),
                    contentPadding = PaddingValues(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    // Pinned banner shown above the rails when the state marks the section
                    // unavailable while a layout is still present.
                    if (uiState.unavailable) {
                        stickyHeader {
                            Surface(Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.surfaceVariant) {
                                Text(
                                    overridableStringResource(R.string.no_titles_available, contentTypeLabel),
                                    Modifier.padding(12.dp),
                                    style = MaterialTheme.typography.labelMedium,
                                )
                            }
                        }
                    }
                    // Lazy list keys must be unique; rails are keyed by their id.
                    items(rails, key = { it.id }) { rail ->
                        // Known rail kinds get a localized title; others fall back to title, then genre
                        posterRail(railTitle(rail), rail.items, { item -> navController.openDetail(item.type, item.id) })
                    }
                }
            }
        }
        else -> Unit
    }
}

/** Loads and renders a section's hero/rail layout, or shows [fallback] when it has nothing to show. */
@Composable
fun sectionContent(
    sectionId: String,
    onContentClick: (ContentItem) -> Unit,
    fallback: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    model: SectionViewModel = hiltViewModel(key = "section_$sectionId")
) {
    val state by model.uiState.collectAsStateWithLifecycle()
    // Keyed on sectionId, so a new id runs the load again, while plain recomposition does not.
    LaunchedEffect(sectionId) { model.load(sectionId) }

    val section = state.layout
    when {
        state.isLoading && section == null -> Box(modifier.fillMaxSize()) {
            CircularProgressIndicator(Modifier.align(Alignment.Center), color = ThemeColors.cyan)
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
