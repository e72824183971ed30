/*
 * Provides a small clear (X) icon button. Its receiver means it can only be called inside an
 * AnimatedVisibility content block, so it appears and disappears with that block.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Small icon button shown inside the search field's animated visibility block.
 */
@Composable
internal fun AnimatedVisibilityScope.AnimatedIconButton(onClick: () -> Unit) {
    // The 20 dp size makes the button fit inside the search field, and the icon passes no content
    // description.
    IconButton(
        onClick = onClick,
        modifier = Modifier.size(20.dp),
        content = {
            Icon(imageVector = Icons.Default.Clear, contentDescription = null)
        },
    )
}
