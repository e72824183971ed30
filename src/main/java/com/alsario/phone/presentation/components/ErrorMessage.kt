/*
 * The error state the screens show in place of content that failed to load: the message with a
 * Retry button under it. Callers place it, usually centred in a Box, through the modifier.
 * (showLoading, its loading counterpart, is in LoadingIndicator.kt.)
 */
package com.alsario.phone.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource

/** [message] with a Retry button under it that calls [onRetry]. */
@Composable
fun showError(message: String, onRetry: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            message,
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
        )
        Button(onClick = onRetry) {
            Text(overridableStringResource(AppResources.string.retry))
        }
    }
}
