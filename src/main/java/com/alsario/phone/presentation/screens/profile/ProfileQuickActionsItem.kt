/*
 * Places the quick actions row as a lazy list item below a 12 dp gap, forwarding the five
 * callbacks unchanged. The class holds no state of its own and only binds these callbacks to
 * quickActionsRow.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class ProfileQuickActionsItem(
    val onEdit: () -> Unit,
    val onRename: () -> Unit,
    val onRemove: () -> Unit,
    val onSelect: () -> Unit,
    val onConfirm: () -> Unit,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(12.dp))
        // Arguments are passed by name, so reordering the constructor fields cannot swap two
        // handlers.
        quickActionsRow(
            onEdit = onEdit, onRename = onRename, onRemove = onRemove,
            onSelect = onSelect, onConfirm = onConfirm,
        )
    }
}
