/*
 * Kids screen state as one immutable value: group-list loading flags and error, plus the opened
 * group's items and paging flags.
 */
package com.alsario.phone.presentation.screens.kids

data class KidsUiState(
    val isLoading: Boolean,
    val loaded: Boolean,
    val groups: List<KidsGroup>,
    val unavailable: Boolean,
    val error: String?,
    val openGroup: String?,
    val groupItems: List<KidsItem>,
    val groupLoading: Boolean,
    val groupHasMore: Boolean,
)
