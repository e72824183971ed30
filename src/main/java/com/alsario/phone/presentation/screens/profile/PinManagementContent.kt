/*
 * Builds a column with a message formatted with profile.profileName, a text field bound to picture
 * and, only when profile.pinEnabled is true, a second field bound to confirmPin. The two field
 * values live in caller-owned MutableState holders, and each is written through its own
 * StateSetter. The profile argument is only read here, so the caller controls which fields appear
 * by passing a new ProfilePinManagementState.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.components.StateSetter
import com.alsario.phone.presentation.theme.ThemeColors

@Composable
private fun PinManagementContent(
    profile: ProfilePinManagementState,
    picture: MutableState<String>,
    confirmPin: MutableState<String>,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = overridableStringResource(
                R.string.profile_pin_dialog_message,
                profile.profileName,
            ),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodySmall,
        )
        OutlinedTextField(
            value = picture.value,
            onValueChange = StateSetter(picture, 15),
            singleLine = true,
            label = ProfileScreenComposables.lambdaM,
        )
        // This check runs on every recomposition. Turning pinEnabled off hides the confirm field
        // but does not clear confirmPin, so its old text reappears if the field is shown again.
        if (profile.pinEnabled) {
            OutlinedTextField(
                value = confirmPin.value,
                onValueChange = StateSetter(confirmPin, 16),
                singleLine = true,
                label = ProfileScreenComposables.lambdaN,
            )
        }
    }
}
