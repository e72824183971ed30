/*
 * Renders the code-login card from the current CodeLoginUiState and sends user actions back out.
 * State flows in one direction: each field read from the delegated state picks which heading,
 * banner, code blocks, status lines and buttons appear. Actions leave through onSubmit, method
 * references on the view model, and the forgotPasswordLoading flag, which this content only ever
 * sets to true and leaves for its owner to reset. Several fields gate each other: isLoading,
 * isPolling, isRegenerating, isRemovingDevice and isLinked each switch one part of the card, so
 * changing one can change what the others show.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Column content of the code-login card: heading, device MAC/PIN blocks,
 * status and error text, the action buttons and (when linked) the
 * remove-device button.
 */
@Composable
fun ColumnScope.CodeLoginCardContent(
    viewModel: CodeLoginViewModel,
    uiState: State<CodeLoginUiState>,
    onSubmit: () -> Unit,
    forgotPasswordLoading: MutableState<Boolean>,
) {
    // Delegating with by re-reads uiState.value on each access, so every field read below
    // subscribes this composable to recomposition whenever the view model publishes a new state.
    val codeState by uiState
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(
            text = overridableStringResource(R.string.code_login_title),
            style = MaterialTheme.typography.headlineSmall,
            fontWeight = FontWeight.Bold,
            color = ThemeColors.white,
        )
        Text(
            text = overridableStringResource(R.string.code_login_subtitle),
            style = MaterialTheme.typography.bodyMedium,
            color = ThemeColors.lightGray,
        )

        // Copying to a local lets the null check smart-cast to Long; the banner shows only when
        // the remaining days are known and at most 30, so 12 shows it while 45 or null hides it.
        val activeDays = codeState.subscriptionDaysRemaining
        if (activeDays != null && activeDays <= 30L) {
            SubscriptionDaysBanner(
                days = activeDays,
                isTrial = codeState.subscriptionIsTrial,
            )
        }

        // While linkCode is blank, for example before a code has been generated, the block shows
        // "..." instead of an empty value.
        DeviceCodeBlock(
            label = "MAC",
            value = codeState.linkCode.ifBlank { "..." },
        )

        // A blank PIN is shown as four dots so the block keeps a visible value before a PIN
        // exists.
        DeviceCodeBlock(
            label = "PIN",
            value = codeState.pin.ifBlank { "...." },
        )

        // At most one status line is shown, checked in order: the spinner only while loading with
        // no code yet; loading after a code exists falls through to the polling check, and if
        // neither matches, no status line appears.
        when {
            codeState.isLoading && codeState.linkCode.isBlank() -> {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    CircularProgressIndicator(
                        modifier = Modifier.height(20.dp),
                        strokeWidth = 2.dp,
                    )
                    Spacer(modifier = Modifier.width(12.dp))
                    Text(
                        text = overridableStringResource(R.string.code_login_generating),
                        color = ThemeColors.lightGray,
                    )
                }
            }

            codeState.isPolling -> {
                Text(
                    text = overridableStringResource(R.string.code_login_waiting),
                    color = ThemeColors.lightGray,
                )
            }
        }

        // The error text is independent of the status lines above, so it can appear together with
        // the spinner or the waiting message.
        codeState.error?.let { errorText ->
            Text(
                text = errorText,
                color = Color(0xFFF87171),
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // The success note depends only on removeDeviceSucceeded, so it stays visible until the
        // state clears that flag.
        if (codeState.removeDeviceSucceeded) {
            Text(
                text = overridableStringResource(R.string.remove_device_success),
                color = ThemeColors.lightGray,
                style = MaterialTheme.typography.bodySmall,
            )
        }

        // Both buttons take weight 1f, so they split the row's width equally after the 12 dp gap.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            Button(
                onClick = onSubmit,
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(14.dp),
            ) {
                Text(overridableStringResource(R.string.login))
            }
            // The third argument is true only when no regeneration or removal is in progress. With
            // no code yet (a failed first request), regenerateCode asks for a new one. A hold of
            // four seconds sets the caller's flag instead.
            HoldableRegenerateButton(
                viewModel::regenerateCode,
                { forgotPasswordLoading.value = true },
                !codeState.isRegenerating &&
                    !codeState.isRemovingDevice,
                Modifier.weight(1f),
                4000L,
            ) {
                // The label follows isRegenerating from the same state snapshot, so it shows the
                // updating text while a new code is requested.
                Text(
                    text = if (codeState.isRegenerating) {
                        overridableStringResource(R.string.code_login_updating)
                    } else {
                        overridableStringResource(R.string.code_login_regenerate)
                    },
                )
            }
        }

        // The remove button exists only for a linked device and is disabled while removal runs, so
        // a second tap cannot call removeThisDevice during that time.
        if (codeState.isLinked) {
            Button(
                onClick = viewModel::removeThisDevice,
                modifier = Modifier.fillMaxWidth(),
                enabled = !codeState.isRemovingDevice,
                shape = RoundedCornerShape(14.dp),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color(0xFFC62828),
                    contentColor = Color.White,
                ),
            ) {
                // During removal the label is replaced by a spinner and a progress text inside the
                // same button.
                if (codeState.isRemovingDevice) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        CircularProgressIndicator(
                            modifier = Modifier.size(18.dp),
                            strokeWidth = 2.dp,
                            color = ThemeColors.white,
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                        Text(overridableStringResource(R.string.remove_device_removing))
                    }
                } else {
                    Text(
                        text = overridableStringResource(R.string.remove_device),
                        fontWeight = FontWeight.Medium,
                    )
                }
            }
        }

    }
}
