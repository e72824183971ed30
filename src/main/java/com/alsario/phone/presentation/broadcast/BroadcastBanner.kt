/*
 * Shows broadcast messages from a view model as stacked, dismissible banners. The public
 * composable asks the view model to start polling when it enters composition. It then collects the
 * visible list in a lifecycle-aware way and draws one row per entry. Each row takes its accent
 * color and icon from the message level. The close button passes the message id to the view
 * model's dismiss, and the row keeps no state of its own.
 */
package com.alsario.phone.presentation.broadcast

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WarningAmber
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.alsario.phone.domain.model.BroadcastInfo
import com.alsario.phone.domain.model.BroadcastLevel

private val InfoColor = Color(0xFF3B82F6)
private val WarningColor = Color(0xFFF59E0B)

/**
 * Stacks the visible broadcast messages as full-width banners.
 * Renders nothing when there are none.
 */
@Composable
fun BroadcastBanner(
    modifier: Modifier = Modifier,
    viewModel: BroadcastViewModel = hiltViewModel(),
) {
    // The Unit key makes this run once each time the banner enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.startBroadcastBanner()
    }

    val broadcasts by viewModel.visibleBroadcasts.collectAsStateWithLifecycle()

    // Returning early emits no layout, so an empty list takes up no space.
    if (broadcasts.isEmpty()) return

    Column(modifier = modifier.fillMaxWidth()) {
        // Each onDismiss lambda captures its own broadcast, so a tap passes only that row's id.
        broadcasts.forEach { broadcast ->
            BroadcastBannerRow(
                info = broadcast,
                onDismiss = { viewModel.dismiss(broadcast.id) },
            )
        }
    }
}

@Composable
private fun BroadcastBannerRow(
    info: BroadcastInfo,
    onDismiss: () -> Unit,
) {
    // The when is exhaustive, so it needs no else branch. CRITICAL uses the theme's error color and
    // follows the current scheme, while INFO and WARNING use the fixed colors declared above.
    val accentColor: Color = when (info.level) {
        BroadcastLevel.INFO -> InfoColor
        BroadcastLevel.WARNING -> WarningColor
        BroadcastLevel.CRITICAL -> MaterialTheme.colorScheme.error
    }
    val icon = when (info.level) {
        BroadcastLevel.INFO -> Icons.Filled.Info
        BroadcastLevel.WARNING -> Icons.Filled.WarningAmber
        BroadcastLevel.CRITICAL -> Icons.Filled.Warning
    }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(accentColor.copy(alpha = 0.16f))
            .padding(horizontal = 16.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = accentColor,
        )
        // A weight of 1f gives the text the leftover width, which keeps the close button at its
        // full size on the right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                info.title,
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.onSurface,
            )
            // The message is capped at three lines and ellipsized, so a long message cannot make
            // the banner grow without limit.
            Text(
                info.message,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis,
            )
        }
        IconButton(onClick = onDismiss) {
            Icon(Icons.Filled.Close, contentDescription = "Dismiss")
        }
    }
}
