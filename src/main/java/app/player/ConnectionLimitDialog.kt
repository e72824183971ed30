/*
 * Renders the body of the dialog shown when a playback connection limit is reached, listing the
 * sessions that hold connections and letting the user pick one to stop. The selection lives in the
 * caller-owned selectedId state: tapping a row writes that row's leaseId there, and the confirm
 * button passes it to onConfirm. The state argument supplies the limit, any error from stopping a
 * session and whether a stop request is in flight. While a stop is in flight, confirm and dismiss
 * are disabled.
 */
package app.player

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.player.ConnectionHolderRow
import com.alsario.phone.presentation.theme.ThemeColors
import session.ConnectionHolder

@Composable
fun ConnectionLimitDialogContent(
    state: ConnectionLimitState,
    items: List<ConnectionHolder>,
    enabled: Boolean,
    onConfirm: (Long) -> Unit,
    onDismiss: () -> Unit,
    onCancel: () -> Unit,
    selectedId: MutableState<Long?>,
) {
    Text(
        text = overridableStringResource(R.string.playback_limit_title),
        color = ThemeColors.white,
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium
    )
    Spacer(modifier = Modifier.height(8.dp))
    val limitDescription = state.info.allowed
    // When state.info.allowed is null, a generic limit-reached message replaces the formatted body
    // that would include the limit.
    Text(
        text = limitDescription
            ?.let {
                overridableStringResource(
                    R.string.playback_limit_body,
                    it
                )
            }
            ?: overridableStringResource(
                R.string.error_connection_limit_reached
            ),
        color = ThemeColors.lightGray,
        style = MaterialTheme.typography.bodyMedium
    )
    if (items.isNotEmpty()) {
        Spacer(modifier = Modifier.height(8.dp))
        items.forEach { holder ->
            val isClickable = enabled && holder.leaseId != null
            // A holder without a leaseId is never clickable or highlighted, since it has no id to
            // pass to onConfirm. When enabled is false, every row is inert and unhighlighted even
            // if selectedId still holds a value.
            val isSelected = enabled && holder.leaseId != null && holder.leaseId == selectedId.value
            ConnectionHolderRow(
                holder = holder,
                isRemovable = isClickable,
                isSelected = isSelected,
                onSelect = { selectedId.value = holder.leaseId }
            )
        }
    }
    val stopError = state.stopErrorRes
    if (stopError != null) {
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = overridableStringResource(stopError),
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // Reading selectedId once gives the onConfirm lambda a non-null Long captured for this
    // composition, rather than rereading the mutable state at click time.
    val currentSelectedId = selectedId.value
    val inFlight = state.stopInFlight
    // The confirm button only appears once a session has been selected.
    if (enabled && currentSelectedId != null) {
        Button(
            onClick = { onConfirm(currentSelectedId) },
            modifier = Modifier.fillMaxWidth(), enabled = !inFlight, colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.cyan
            )) { Text(overridableStringResource(R.string.playback_limit_stop_here)) }
    }
    TextButton(
        onClick = onDismiss,
        modifier = Modifier.fillMaxWidth(),
        enabled = !inFlight) { Text(overridableStringResource(R.string.playback_limit_try_again), color = ThemeColors.white) }
    // Cancel is never disabled, so the user can always leave, even while a stop request is in
    // flight.
    TextButton(
        onClick = onCancel,
        modifier = Modifier.fillMaxWidth()) { Text(overridableStringResource(R.string.playback_limit_close), color = ThemeColors.lightGray) }
}
