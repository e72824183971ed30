/*
 * Builds dropdown entries: an "All" item that reports null, then one item per (key, label) pair in
 * list order that reports its key. Every item also sets expanded to false, so the menu closes
 * after a choice.
 */
package com.alsario.phone.presentation.screens.search

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/** Filter dropdown entries: one that clears the filter, then one per (key, label) pair; each closes the menu. */
internal fun filterDropdownMenuItems(
    onFilterSelected: (String?) -> Unit,
    options: ArrayList<Pair<String, String>>,
    expanded: MutableState<Boolean>,
): @Composable ColumnScope.() -> Unit = {
    DropdownMenuItem(
        text = { Text(text = "All") },
        onClick = {
            onFilterSelected(null)
            expanded.value = false
        },
    )
    for ((key, label) in options) {
        // The label is displayed while the key goes to the callback; duplicate keys give separate
        // entries with the same effect.
        DropdownMenuItem(
            text = { Text(text = label) },
            onClick = {
                onFilterSelected(key)
                expanded.value = false
            },
        )
    }
}
