/*
 * Kids screen state as one immutable value: group-list loading flags and error, plus the opened
 * group's items and paging flags.
 */
package com.alsario.phone.presentation.screens.kids

import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.KidsGroup

/** The defaults are the state before the first load: nothing loaded and no group open. */
data class KidsUiState(
    val isLoading: Boolean = false,
    val loaded: Boolean = false,
    val groups: List<KidsGroup> = emptyList(),
    val unavailable: Boolean = false,
    val error: String? = null,
    val openGroup: String? = null,
    val groupItems: List<ContentItem> = emptyList(),
    val groupLoading: Boolean = false,
    val groupHasMore: Boolean = false,
)
