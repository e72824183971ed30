/*
 * Lays out a row of up to two text buttons spaced 6 dp apart and aligned to the top. The clear
 * button appears only when onClearPin is non-null, while the second button always appears and
 * calls kids. Both buttons are disabled while isBusy is true.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.components.StateCallbackAction
import com.alsario.phone.presentation.components.UnaryCallback

@Composable
private fun PinManagementButtons(
    isBusy: Boolean,
    onClearPin: UnaryCallback?,
    kids: () -> Unit,
    isLoggedIn: MutableState<ProfilePinManagementState>,
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.Top,
    ) {
        if (onClearPin != null) {
            TextButton(
                onClick = StateCallbackAction(onClearPin, isLoggedIn, 4),
                enabled = !isBusy,
                content = ProfileScreenComposables.lambdaJ,
            )
        }
        TextButton(
            onClick = kids,
            enabled = !isBusy,
            content = ProfileScreenComposables.lambdaK,
        )
    }
}
