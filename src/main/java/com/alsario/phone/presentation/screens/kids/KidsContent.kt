/*
 * Builds the kids screen from KidsViewModel state, which it starts loading once on entry. An open
 * group takes priority: while openGroup is set, only KidsGroupGrid shows, even if the group rows
 * are already loaded. Otherwise the screen shows a spinner, the caller's fallback or a list of
 * KidsCatalogGroup rows. Opening a row calls openGroup, and both the on-screen arrow and system
 * back call closeGroup. Paging inside the grid flows back through loadMoreGroup, and
 * kidsGroupTitle maps known group ids to localized titles.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.ArrowBack
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/** Çocuk içerik ekranı: açık grup ızgarası, yükleniyor, yedek içerik veya grup vitrinleri. */
@Composable
internal fun KidsContent(
    onContentClick: (String) -> Unit,
    fallback: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    model: KidsViewModel = hiltViewModel(),
) {
    // Every state change recomposes this function, and collection pauses while the lifecycle is
    // below STARTED.
    val uiState by model.uiState.collectAsStateWithLifecycle()
    // With a Unit key, load runs once each time this function enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        model.load()
    }

    // Copied into a local because a delegated property cannot be smart-cast to non-null for the
    // calls below.
    val openGroup = uiState.openGroup
    if (openGroup != null) {
        // "Daha fazla" izgarası açıkken geri tuşu ana vitrine döner.
        BackHandler { model.closeGroup() }
        KidsGroupGrid(
            title = kidsGroupTitle(openGroup),
            items = uiState.groupItems,
            loading = uiState.groupLoading,
            hasMore = uiState.groupHasMore,
            onBack = { model.closeGroup() },
            onLoadMore = { model.loadMoreGroup() },
            onContentClick = onContentClick,
            modifier = modifier,
        )
        // The early return keeps the grid exclusive, and the BackHandler above is registered only
        // on this path, so system back is not intercepted on the main list.
        return
    }

    when {
        // The spinner appears only before any group exists; a reload with, say, three groups
        // already present falls to the list branch and keeps it visible.
        uiState.isLoading && uiState.groups.isEmpty() ->
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(
                    modifier = Modifier.align(Alignment.Center),
                    color = ThemeColors.cyan,
                )
            }

        // Reached when loading has finished or not started and no groups are present.
        uiState.groups.isEmpty() -> {
            // Katalog grubu yoksa çağıranın verdiği yedek içerik gösterilir.
            fallback()
        }

        else ->
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 8.dp, bottom = 96.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // Keying by groupId keeps each row's state with its group when the list changes,
                // and two groups sharing an id would make LazyColumn throw.
                items(
                    items = uiState.groups,
                    key = { it.id },
                    contentType = { "catalog_group" },
                ) { group ->
                    KidsCatalogGroup(
                        group = group,
                        onContentClick = onContentClick,
                        onOpenGroup = { model.openGroup(group.id) },
                    )
                }
            }
    }
}

/** "Daha fazla" izgarası — çocuğa özel grup tüm kataloğuyla. */
@Composable
fun KidsGroupGrid(
    title: String,
    items: List<com.alsario.phone.domain.model.ContentItem>,
    loading: Boolean,
    hasMore: Boolean,
    onBack: () -> Unit,
    onLoadMore: () -> Unit,
    onContentClick: (String) -> Unit,
    modifier: Modifier,
) {
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(
                onClick = onBack,
            ) {
                Icon(
                    imageVector = Icons.AutoMirrored.Rounded.ArrowBack,
                    contentDescription = R.string.action_back.overridableStringResource(),
                )
            }
            Text(
                text = title,
                style = MaterialTheme.typography.titleMedium,
                color = ThemeColors.white,
                fontWeight = FontWeight.Bold,
            )
        }
        // Adaptive fits as many 110dp-minimum columns as the width allows. For example, 360dp
        // minus 32dp padding leaves 328dp, (328+10)/(110+10) truncates to 2 columns, and each
        // column is then about 159dp wide.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(110.dp),
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 96.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Item ids must be unique because they are lazy keys, and a duplicate id throws.
            items(items = items, key = { it.id }) { item ->
                MetaPosterCard(meta = item, onClick = { onContentClick(item.id) })
            }
            // The footer cell exists only while a page is loading or more pages remain, so the
            // grid simply ends once paging is done.
            if (loading || hasMore) {
                // maxLineSpan stretches the footer across the whole row, whatever the column
                // count.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // Lazy grids compose only cells near the viewport, so this footer and its
                    // effect run only once the user scrolls to the end. While loading is true the
                    // spinner replaces the effect, and the effect, keyed on items.size, fires
                    // again only after it re-enters composition.
                    if (loading) {
                        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                            // The spinner sits centred on its own full-width row beneath the
                            // posters.
                            CircularProgressIndicator(color = ThemeColors.cyan)
                        }
                    } else {
                        // Listenin sonuna gelindiğinde sonraki sayfa istenir.
                        LaunchedEffect(items.size) { onLoadMore() }
                    }
                }
            }
        }
    }
}

/** Çocuk grubu için yerelleştirilmiş başlık. */
@Composable
fun kidsGroupTitle(groupId: String): String = when (groupId) {
    "disney" -> R.string.kids_group_disney.overridableStringResource()
    "animation" -> R.string.kids_group_animation.overridableStringResource()
    "educational" -> R.string.kids_group_educational.overridableStringResource()
    "family" -> R.string.kids_group_family.overridableStringResource()
    "recent" -> R.string.kids_group_recent.overridableStringResource()
    else -> groupId.replaceFirstChar { it.uppercase() }
}
