/*
 * Turns library screen events into LibraryViewModel calls, with one instance per action index.
 * Each index casts the input to the type it expects: a resume-effect scope or a FavoriteItem.
 */
package com.alsario.phone.presentation.screens.library

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.FavoriteItem

/**
 * Library screen callbacks: action index 0 reloads the library data on resume,
 * any other index removes the given favorite.
 */
class LibraryActionHandler(
    private val viewModel: LibraryViewModel,
    private val actionIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(input: Any?): Any? {
        return when (actionIndex) {
            0 -> {
                val scope = input as LifecycleResumePauseEffectScope
                viewModel.loadLibraryData()
                // The resume block must end with this result; the empty body means pausing undoes
                // nothing.
                scope.onPauseOrDispose { }
            }
            else -> {
                val item = input as FavoriteItem
                // For example, a LIVE_TV item is removed with type "channel"; any type other than
                // SERIES or LIVE_TV is sent as "movie".
                val type = when (item.content.type) {
                    ContentType.SERIES -> "series"
                    ContentType.LIVE_TV -> "channel"
                    else -> "movie"
                }
                viewModel.removeFavorite(item.contentId, type)
                Unit
            }
        }
    }
}
