/*
 * The media tab (route "media"): a title, a search field that searches inside the catalogue, one
 * chip per available tab (movies, series, kids, anime) and the content area: the tab's curated
 * section where there is one, else what MediaScreenContent picks. Also the grid and the empty views that MediaScreenContent lays out; a tapped title is
 * handed to onContentClick.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.screens.category.ContentCard
import com.alsario.phone.presentation.screens.kids.KidsContent
import com.alsario.phone.presentation.screens.sections.sectionContent
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * The media tab; [onContentClick] opens a tapped title (grid or search result), [onOpenDetail] the
 * detail of a kids group's poster, which the kids screen hands over by id.
 */
@Composable
fun mediaScreen(
    onContentClick: (ContentItem) -> Unit,
    onOpenDetail: (String) -> Unit,
    viewModel: MediaViewModel = hiltViewModel()
) {
    val uiState = viewModel.uiState.collectAsState()
    val searchText = remember { mutableStateOf("") }
    Column(modifier = Modifier.fillMaxSize().padding(top = 16.dp)) {
        Text(
            text = overridableStringResource(R.string.media_title),
            style = MaterialTheme.typography.headlineSmall,
            color = ThemeColors.white,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        BasicTextField(
            value = searchText.value,
            onValueChange = { query ->
                searchText.value = query
                if (query.isEmpty()) viewModel.clearSearch() else viewModel.searchContent(query)
            },
            singleLine = true,
            textStyle = MaterialTheme.typography.bodyMedium.copy(color = ThemeColors.white),
            cursorBrush = SolidColor(ThemeColors.white),
            decorationBox = { inner -> SearchHintDecorator(searchText.value, inner) },
            modifier = Modifier.fillMaxWidth().padding(16.dp)
        )
        // Four chips fit one row; tabs the source does not offer are left out.
        Row(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            uiState.value.availableTabs.forEach { tab ->
                FilterChip(
                    selected = tab == uiState.value.selectedTab,
                    onClick = { viewModel.filterByMediaType(tab) },
                    label = { Text(overridableStringResource(tab.labelRes)) }
                )
            }
        }
        // With the internal source, the movies and series tabs show their curated section
        // (delivery/sections/{section}); the tab's grid stands in when the section has nothing,
        // and while searching.
        val sectionKey = when (uiState.value.selectedTab) {
            MediaTab.MOVIES -> "movies"
            MediaTab.SERIES -> "series"
            else -> null
        }
        if (uiState.value.curatedSectionsEnabled && sectionKey != null && searchText.value.isEmpty()) {
            sectionContent(sectionKey, onContentClick, fallback = {
                MediaScreenContent(uiState, uiState.value.selectedTab, viewModel, onContentClick, searchText)
            })
        } else if (uiState.value.curatedSectionsEnabled && uiState.value.selectedTab == MediaTab.KIDS && searchText.value.isEmpty()) {
            // The kids tab shows the kids groups (delivery/kids) in the same way, its grid standing in.
            KidsContent(onOpenDetail, fallback = {
                MediaScreenContent(uiState, uiState.value.selectedTab, viewModel, onContentClick, searchText)
            })
        } else {
            MediaScreenContent(uiState, uiState.value.selectedTab, viewModel, onContentClick, searchText)
        }
    }
}

/** A poster card of the media grid. */
@Composable
internal fun MediaContentCard(item: ContentItem, onClick: () -> Unit, modifier: Modifier?) {
    ContentCard(content = item, onClick = onClick, modifier = modifier ?: Modifier)
}

/**
 * Three-column poster grid of [items]; near the end it asks for the next page through
 * [onLoadMore] and shows a spinner row while [isLoadingMore].
 */
@Composable
internal fun contentGrid(
    items: List<ContentItem>,
    isLoadingMore: Boolean,
    onItemClick: (ContentItem) -> Unit,
    onLoadMore: () -> Unit
) {
    val gridState = rememberLazyGridState()
    // True once the last visible cell is within six of the end.
    val shouldLoadMore = remember(gridState, items) {
        derivedStateOf {
            val last = gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: -1
            last >= items.size - 6
        }
    }
    LaunchedEffect(shouldLoadMore.value, items.size) {
        ContentGridLoadMore(items, onLoadMore, shouldLoadMore).invoke(this)
    }
    val cell = remember(items, onItemClick) { ContentGridItemContent(items, onItemClick) }
    LazyVerticalGrid(
        columns = GridCells.Fixed(3),
        state = gridState,
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        items(items.size, key = { index -> items[index].id }) { index -> cell(this, index) }
        if (isLoadingMore) {
            item(span = { GridItemSpan(maxLineSpan) }) { MediaLoadingItem() }
        }
        item(span = { GridItemSpan(maxLineSpan) }) { BottomSpacerItem() }
    }
}

/** The message shown when a search inside the tab finds nothing. */
@Composable
internal fun emptySearchView(query: String, modifier: Modifier) {
    Column(modifier = modifier.padding(24.dp)) {
        Text(overridableStringResource(R.string.media_no_results_for, query), color = ThemeColors.white, textAlign = TextAlign.Center)
        Text(overridableStringResource(R.string.media_try_different), color = ThemeColors.gray, textAlign = TextAlign.Center)
    }
}

/** The message shown when [tab] has no titles. */
@Composable
internal fun emptyStateView(tab: MediaTab, modifier: Modifier) {
    Column(modifier = modifier.padding(24.dp)) {
        Text(overridableStringResource(R.string.media_no_content), color = ThemeColors.white, textAlign = TextAlign.Center)
        Text(overridableStringResource(R.string.media_check_back_later), color = ThemeColors.gray, textAlign = TextAlign.Center)
    }
}
