/*
 * The pieces CategoryScreen lays out that had no declaration: the title-mode and search-mode top
 * bars and the two poster cards of the grid (2:3 for titles, a narrower 9:16 card for dramas). Each
 * draws only what CategoryScreen hands it and reports taps back through its callbacks.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.theme.ThemeColors

/** Title-mode top bar: back, the category's name (or "Category" until it loads), search and refresh. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryTopAppBar(
    uiState: CategoryUiState,
    onNavigateBack: () -> Unit,
    onRefresh: () -> Unit,
    onSearchClick: () -> Unit
) {
    TopAppBar(
        title = { Text(uiState.category?.name ?: "Category", maxLines = 1, overflow = TextOverflow.Ellipsis) },
        navigationIcon = {
            IconButton(onClick = onNavigateBack) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = overridableStringResource(R.string.back))
            }
        },
        actions = {
            IconButton(onClick = onSearchClick) { Icon(Icons.Default.Search, contentDescription = "Search") }
            IconButton(onClick = onRefresh) {
                Icon(Icons.Default.Refresh, contentDescription = overridableStringResource(R.string.refresh))
            }
        }
    )
}

/** Search-mode top bar: a one-line field whose keyboard search action submits, and a close button. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopAppBar(
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: () -> Unit,
    onCloseSearch: () -> Unit,
    focusRequester: FocusRequester
) {
    TopAppBar(
        title = {
            TextField(
                value = query,
                onValueChange = onQueryChange,
                modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
                placeholder = { Text("Search") },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                keyboardActions = KeyboardActions(onSearch = { onSearch() })
            )
        },
        actions = {
            IconButton(onClick = onCloseSearch) { Icon(Icons.Default.Close, contentDescription = "Close search") }
        }
    )
}

/** A title's poster card (2:3), with the title under it when [showTitle] is set. */
@Composable
fun ContentCard(
    content: ContentItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    showTitle: Boolean = true
) {
    PosterCard(content, 2f / 3f, showTitle, onClick, modifier)
}

/** A drama's vertical card (9:16), titled like the others. */
@Composable
fun DramaContentCard(
    content: ContentItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    PosterCard(content, 9f / 16f, true, onClick, modifier)
}

/** Artwork in the given aspect ratio over the title; the whole card is one click target. */
@Composable
private fun PosterCard(content: ContentItem, ratio: Float, showTitle: Boolean, onClick: () -> Unit, modifier: Modifier) {
    Column(modifier = modifier.clickable(onClick = onClick)) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(ratio)
                .clip(RoundedCornerShape(10.dp))
                .background(ThemeColors.darkCard)
        ) {
            AsyncImage(
                model = content.imageUrl ?: content.backdropUrl,
                contentDescription = content.title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
        if (showTitle) {
            Text(
                text = content.title,
                color = ThemeColors.white,
                style = MaterialTheme.typography.bodySmall,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 6.dp)
            )
        }
    }
}
