/*
 * Immutable snapshot of the favorites screen, replaced through copy whenever the ViewModel changes
 * it.
 */
package com.alsario.phone.presentation.screens.favorites

import com.alsario.phone.domain.model.FavoriteItem

data class FavoritesUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val favorites: List<FavoriteItem> = emptyList(),
    val isEmpty: Boolean = false,
    val error: String? = null
)
