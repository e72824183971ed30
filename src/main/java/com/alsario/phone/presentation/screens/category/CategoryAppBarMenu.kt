/*
 * Builds the top bar's trailing actions from the expanded flag. While search is closed, a search
 * icon opens it. While search is open, a clear icon appears only if a query has been typed.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** Top bar actions: a search button while search is off, a clear button while a query is typed. */
internal fun CategoryAppBarMenu(
    viewModel: CategoryViewModel,
    expanded: MutableState<Boolean>,
    uiState: androidx.compose.runtime.State<CategoryUiState>,
): @Composable RowScope.() -> Unit = {
    if (!expanded.value) {
        // This branch runs only while the flag is false, so the toggle always sets it to true;
        // remember keeps the same lambda across recompositions.
        val onSearchClickLambda = remember {
            { expanded.value = !expanded.value }
        }
        IconButton(
            onClick = onSearchClickLambda,
            content = { Icon(Icons.Default.Search, contentDescription = null) }
        )
    } else {
        // While search is open and the query is empty, no action is shown.
        if (uiState.value.searchQuery.isNotEmpty()) {
            // Keyed on viewModel, so a different view model instance gets a fresh lambda.
            val onClearSearchClickLambda = remember(viewModel) {
                { viewModel.updateSearchQuery("") }
            }
            IconButton(
                onClick = onClearSearchClickLambda,
                content = { Icon(Icons.Default.Clear, contentDescription = null) }
            )
        }
    }
}
