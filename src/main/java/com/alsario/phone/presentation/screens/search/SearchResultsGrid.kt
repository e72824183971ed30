/*
 * Fills a lazy grid with unified search results, live channels first, then movies, then series.
 * Because an instance is a LazyGridScope function, it can serve directly as grid content. Live
 * channel clicks go to liveItemContent, and movie and series clicks both go to itemContent.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import com.alsario.phone.R
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.SearchChannel
import com.alsario.phone.domain.model.UnifiedSearchResult

internal class SearchResultsGrid(
    private val showLive: Boolean,
    private val result: UnifiedSearchResult,
    private val tab: UnifiedSearchTab,
    private val showMovies: Boolean,
    private val showSeries: Boolean,
    private val liveItemContent: (SearchChannel) -> Unit,
    private val itemContent: (ContentItem) -> Unit,
) : Function1<LazyGridScope, Unit> {

    override fun invoke(scope: LazyGridScope) {
        // A section is skipped entirely, header included, when its flag is off or its list is
        // empty, so no header ever appears without items under it.
        if (showLive && result.live.isNotEmpty()) {
            if (tab == UnifiedSearchTab.ALL) {
                // Headers appear only on the ALL tab, where several sections share the grid; a
                // single-type tab shows its items without one.
                addHeaderItem(scope, R.string.nav_live_tv)
            }
            // Channels span the full row through maxLineSpan, so each takes a whole line, while
            // movies and series each take one cell. All three lists share one grid, so the ids
            // used as keys must be unique across them.
            scope.items(
                items = result.live,
                key = { it.id },
                span = { GridItemSpan(maxLineSpan) },
            ) { channel ->
                SearchLiveItemContent(
                    channel = channel,
                    onClick = { liveItemContent(channel) },
                )
            }
        }

        if (showMovies && result.movies.isNotEmpty()) {
            if (tab == UnifiedSearchTab.ALL) {
                addHeaderItem(scope, R.string.media_tab_movies)
            }
            scope.items(
                items = result.movies,
                key = { it.id },
            ) { movie ->
                SearchMovieItemContent(
                    movie = movie,
                    onClick = { itemContent(movie) },
                )
            }
        }

        if (showSeries && result.series.isNotEmpty()) {
            if (tab == UnifiedSearchTab.ALL) {
                addHeaderItem(scope, R.string.media_tab_tv_series)
            }
            scope.items(
                items = result.series,
                key = { it.id },
            ) { series ->
                SearchSeriesItemContent(
                    series = series,
                    onClick = { itemContent(series) },
                )
            }
        }
    }
}
