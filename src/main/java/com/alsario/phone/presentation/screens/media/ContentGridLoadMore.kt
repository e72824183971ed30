/*
 * Fires the load-more callback only when the grid's flag is set and items are already present.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.runtime.State
import com.alsario.phone.domain.model.ContentItem
import kotlinx.coroutines.CoroutineScope

/**
 * Requests more content once the grid signals that it should load more
 * and there is already something on screen.
 */
internal class ContentGridLoadMore(
    private val items: List<ContentItem>,
    private val onLoadMore: () -> Unit,
    private val shouldLoadMore: State<Boolean>
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // The flag is read fresh on each call, and an empty list blocks the request even when the
        // flag is true.
        if (shouldLoadMore.value && items.isNotEmpty()) {
            onLoadMore()
        }
    }
}
