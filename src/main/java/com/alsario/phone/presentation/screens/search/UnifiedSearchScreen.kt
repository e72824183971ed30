/*
 * Builds the unified search screen: a query field, an optional filter row, a tab row and a body
 * that shows a spinner, an error, a prompt or the results. UnifiedSearchScreen collects the view
 * model's uiState and reads every value from that one snapshot. It sends text edits to
 * onQueryChange and error retries to retry. SearchResults picks which sections the current tab
 * shows and falls back to a "no match" hint when all of them are empty. ChannelRow, filterDropdown
 * and SearchHint are building blocks, and addHeaderItem adds a full-width header to a lazy grid.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.LiveTv
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.SearchChannel
import com.alsario.phone.domain.model.SearchFilterOptions
import com.alsario.phone.domain.model.UnifiedSearchResult
import com.alsario.phone.presentation.components.PremiumLockBadge
import com.alsario.phone.presentation.components.showError
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Draws one live channel as a tappable rounded card, with the logo square on the left and the
 * name, optional category and optional premium lock badge stacked on the right.
 */
@Composable
fun ChannelRow(channel: SearchChannel, onClick: () -> Unit) {
    // Clip comes before background and clickable, so both the fill and the touch ripple follow the
    // 12dp corners. Padding comes last, so the padded area is inside the clickable region.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.darkBackground)
            .clickable(onClick = onClick)
            .padding(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(48.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(ThemeColors.darkSurface),
            contentAlignment = Alignment.Center
        ) {
            // isNullOrBlank sends a null, empty or whitespace-only URL to the fallback icon, so no
            // image load is tried for those.
            if (!channel.logoUrl.isNullOrBlank()) {
                AsyncImage(
                    model = channel.logoUrl,
                    contentDescription = channel.name,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(4.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // The fallback icon has a null contentDescription so screen readers skip it. The
                // channel name text is still read.
                Icon(
                    imageVector = Icons.Default.LiveTv,
                    contentDescription = null,
                    tint = ThemeColors.gray
                )
            }
        }
        Spacer(modifier = Modifier.size(12.dp))
        // weight(1f) gives the text column all the width left after the 48dp logo and the 12dp
        // spacer, so the name's ellipsis cuts in at the card's edge.
        Column(
            modifier = Modifier.weight(1f)
        ) {
            Text(
                text = channel.name,
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodyLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The category line is skipped when it is null or blank, so such a channel shows only
            // its name and possibly the badge.
            if (!channel.category.isNullOrBlank()) {
                Text(
                    text = channel.category,
                    color = ThemeColors.lightGray,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1
                )
            }
            // The lock badge appears under the name and category only for channels flagged
            // isPremiumLocked.
            if (channel.isPremiumLocked) {
                PremiumLockBadge(
                    modifier = Modifier.padding(top = 2.dp)
                )
            }
        }
    }
}

/**
 * Shows a chip that opens a menu of options, given as (key, label) pairs. The chip counts as
 * selected whenever value is non-null and then shows that value in place of label. The menu's
 * "All" item passes null to onSelect, every other item its key.
 */
@Composable
fun filterDropdown(
    label: String,
    value: String?,
    options: List<Pair<String, String>>,
    onSelect: (String?) -> Unit
) {
    // The open or closed state is kept locally with remember. It turns on when the chip is tapped
    // and off on dismiss or on a pick, and it starts over if this composable leaves composition.
    val expandedState = remember { mutableStateOf(false) }
    var expanded: kotlin.Boolean by expandedState
    androidx.compose.foundation.layout.Box(
        modifier = Modifier
    ) {
        androidx.compose.material3.FilterChip(
            selected = value != null,
            onClick = { expanded = true },
            label = { androidx.compose.material3.Text(text = value ?: label) },
            colors = androidx.compose.material3.FilterChipDefaults.filterChipColors(
                selectedContainerColor = ThemeColors.cyan.copy(alpha = 0.2f),
                selectedLabelColor = ThemeColors.cyan
            )
        )
        // The menu anchors to the enclosing Box, so it pops up at the chip.
        androidx.compose.material3.DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            // Each pick first reports the option and then closes the menu.
            content = filterDropdownMenuItems(onSelect, ArrayList(options), expandedState)
        )
    }
}

/**
 * Draws the scrolling filter row from the filter options in state, and only when at least one
 * filter list has entries.
 */
@Composable
fun SearchFiltersRow(
    state: UnifiedSearchUiState,
    model: UnifiedSearchViewModel
) {
    val filters: SearchFilterOptions = state.filters
    // For example, empty genres, years of ["2020"] and empty languages give true, so the row is
    // shown.
    val hasFilters: kotlin.Boolean =
        filters.genres.isNotEmpty() || filters.years.isNotEmpty() || filters.languages.isNotEmpty()
    // Nothing to filter by, so the row is left out.
    if (!hasFilters) return
    // The row scrolls sideways, with 16dp side insets and 8dp gaps between its items.
    LazyRow(
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 8.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 8.dp
        )
    ) {
        if (filters.genres.isNotEmpty()) item { GenreFilterItem(filters, state, model).invoke(this) }
        if (filters.years.isNotEmpty()) item { YearFilterItem(filters, state, model).invoke(this) }
        if (filters.languages.isNotEmpty()) item { LanguageFilterItem(filters, state, model).invoke(this) }
        item { ClearFiltersChip(model).invoke(this) }
    }
}

/**
 * Shows a large search icon above a message. The caller's modifier is applied before the 32dp
 * padding, so a caller's align positions the whole padded block.
 */
@Composable
fun SearchHint(text: String, modifier: Modifier) {
    Column(
        modifier = modifier
            .padding(
                all = 32.dp
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = null,
            tint = ThemeColors.gray,
            modifier = Modifier
                .size(
                    size = 64.dp
                )
        )
        Spacer(
            modifier = Modifier
                .height(
                    height = 16.dp
                )
        )
        Text(
            text = text,
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun SearchResults(
    result: UnifiedSearchResult,
    tab: UnifiedSearchTab,
    query: String,
    onContentClick: (String) -> Unit,
    onChannelClick: (SearchChannel) -> Unit
) {
    // Sections that the selected tab shows; the "all" tab shows every section.
    val showMovies: kotlin.Boolean = tab == UnifiedSearchTab.ALL || tab == UnifiedSearchTab.MOVIES
    val showSeries: kotlin.Boolean = tab == UnifiedSearchTab.ALL || tab == UnifiedSearchTab.SERIES
    val showLive: kotlin.Boolean = tab == UnifiedSearchTab.ALL || tab == UnifiedSearchTab.LIVE
    // A section counts only if the tab shows it and it has items. For example, on the MOVIES tab
    // with no movies but 3 series, showMovies holds but movies is empty and showSeries is false,
    // so isEmpty is true and the no-match hint appears.
    val isEmpty: kotlin.Boolean = !(showMovies && result.movies.isNotEmpty() ||
            showSeries && result.series.isNotEmpty() ||
            showLive && result.live.isNotEmpty())
    if (isEmpty) {
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The current query is formatted into the no-match message as its only argument.
            SearchHint(
                text = overridableStringResource(R.string.search_no_match, *arrayOf(
                        query)),
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // Returning early keeps the grid from being composed when nothing can be shown.
        return
    }
    // Adaptive(110.dp) picks the column count as (width + spacing) / (110 + spacing), with a
    // minimum of one. On a 360dp screen that gives (328 + 10) / 120 = 2 columns. The 96dp bottom
    // padding leaves room below the last row.
    LazyVerticalGrid(
        columns = GridCells.Adaptive(110.dp),
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 8.dp,
            end = 16.dp,
            bottom = 96.dp
        ),
        verticalArrangement = Arrangement.spacedBy(
            space = 12.dp
        ),
        horizontalArrangement = Arrangement.spacedBy(
            space = 10.dp
        )
    ) {
        SearchResultsGrid(showLive, result, tab, showMovies, showSeries, onChannelClick) { item -> onContentClick(item.id) }.invoke(this)
    }
}

/**
 * Ties the search screen to UnifiedSearchViewModel, which comes from Hilt by default, and hands
 * navigation back to the caller through the three callbacks.
 */
@Composable
fun UnifiedSearchScreen(
    onNavigateBack: () -> Unit,
    onContentClick: (String) -> Unit,
    onChannelClick: (SearchChannel) -> Unit,
    model: UnifiedSearchViewModel = hiltViewModel()
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED. All later
    // reads go through state.value.
    val state: State<UnifiedSearchUiState> = model.uiState.collectAsStateWithLifecycle()
    // The result is copied into a local so the when branches below can smart-cast it to non-null
    // for SearchResults.
    val result: UnifiedSearchResult? = state.value.result
    val focusManager: FocusManager = LocalFocusManager.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = ThemeColors.pureBlack
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 4.dp,
                    top = 8.dp,
                    end = 16.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, overridableStringResource(R.string.back), tint = ThemeColors.white)
            }
            // The field shows only state.value.query and sends every edit to onQueryChange, so
            // typed text appears only once the view model writes it back. The trailing slot is
            // null, and so removed, while the query is empty. The keyboard's search action only
            // clears focus.
            OutlinedTextField(
                value = state.value.query,
                onValueChange = model::onQueryChange,
                modifier = Modifier.weight(
                    weight = 1f
                ),
                placeholder = {
                    Text(overridableStringResource(R.string.search_find_placeholder), maxLines = 1, overflow = TextOverflow.Ellipsis)
                },
                leadingIcon = {
                    Icon(Icons.Default.Search, contentDescription = null, tint = ThemeColors.lightGray)
                },
                trailingIcon = if (state.value.query.isNotEmpty())
                    {
                        {
                            IconButton(onClick = { model.onQueryChange("") }) {
                                Icon(Icons.Default.Clear, overridableStringResource(R.string.cd_clear_search), tint = ThemeColors.lightGray)
                            }
                        }
                    } else
                    null,
                keyboardOptions = KeyboardOptions(
                    imeAction = ImeAction.Search
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                    }
                ),
                singleLine = true,
                shape = RoundedCornerShape(
                    size = 12.dp
                ),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedTextColor = ThemeColors.white,
                    unfocusedTextColor = ThemeColors.white,
                    focusedContainerColor = ThemeColors.darkBackground,
                    unfocusedContainerColor = ThemeColors.darkBackground,
                    cursorColor = ThemeColors.cyan,
                    focusedBorderColor = ThemeColors.cyan,
                    unfocusedBorderColor = ThemeColors.darkSurface
                )
            )
        }
        // This collapses to nothing when the state has no genres, years or languages to offer.
        SearchFiltersRow(
            state = state.value,
            model = model
        )
        // The selected index is the tab's position in UnifiedSearchTab.entries, so the tabs must
        // be laid out in enum declaration order.
        ScrollableTabRow(
            selectedTabIndex = UnifiedSearchTab.entries.indexOf(
                element = state.value.tab
            ),
            containerColor = ThemeColors.pureBlack,
            contentColor = ThemeColors.cyan,
            edgePadding = 8.dp
        ) {
            UnifiedSearchTab.entries.forEach { tab ->
                Tab(
                    selected = state.value.tab == tab,
                    onClick = { model.selectTab(tab) },
                    selectedContentColor = ThemeColors.cyan,
                    unselectedContentColor = ThemeColors.lightGray,
                    text = { TabLabel(tab, result).invoke(this) }
                )
            }
        }
        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // Branch order matters here. Loading wins over everything. An error shows only while
            // there is no result, so earlier results stay visible after a failed refresh.
            when {
                state.value.isLoading -> {
                    CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = ThemeColors.cyan
                    )
                }
                state.value.error != null && result == null -> {
                    // The elvis fallback only satisfies the type, because this branch already
                    // checked that error is non-null.
                    showError(
                        message = state.value.error ?: "",
                        onRetry = model::retry
                    )
                }
                // With no result, no error and no loading, the screen shows the prompt to start
                // searching.
                result == null -> {
                    SearchHint(
                        text = overridableStringResource(R.string.search_for_content),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
                else -> {
                    SearchResults(
                        result = result,
                        tab = state.value.tab,
                        query = state.value.query,
                        onContentClick = onContentClick,
                        onChannelClick = onChannelClick
                    )
                }
            }
        }
    }
}

// Header item that spans the whole grid row.
fun addHeaderItem(scope: LazyGridScope, index: kotlin.Int) {
    // The key "header_$index" must be unique within the grid, so two headers with the same index
    // would clash. maxLineSpan makes the header take the whole row, for example a span of 3 in a
    // three-column grid. The same index is also passed to overridableStringResource for the header
    // text.
    scope.item(
        key = "header_$index",
        span = { GridItemSpan(maxLineSpan) },
        content = {
            Text(
                text = overridableStringResource(index)
            )
        }
    )
}
