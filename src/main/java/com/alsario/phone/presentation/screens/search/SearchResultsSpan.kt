/*
 * Works out the grid span for an index by passing the span scope and that element of items to
 * span.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

/** Grid span for the item at the given index. */
internal class SearchResultsSpan(
    private val span: LazyGridItemSpanScope.(Any) -> GridItemSpan,
    private val items: List<Any>,
) : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * An index outside items throws here, before span is ever called.
     */
    override fun invoke(
        p1: LazyGridItemSpanScope,
        p2: Int,
    ): GridItemSpan = span(p1, (items[p2]))
}
