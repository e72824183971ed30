/*
 * Calls onSeeAll whenever isExpanded becomes false, including at first composition if it starts
 * false.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
internal fun KidsSeeAllEffect(
    isExpanded: Boolean,
    onSeeAll: () -> Unit,
) {
    LaunchedEffect(isExpanded) { if (!isExpanded) onSeeAll() }
}
