/*
 * Shows a prompt naming the profile and a single-line field for typing its PIN, packaged as a
 * class that can be passed wherever a composable lambda with no receiver is expected. The typed
 * text lives in a MutableState the caller supplies, so the caller reads the entered PIN from that
 * same state.
 */
package com.alsario.phone.presentation.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.dp
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

private class ProfilePinVerificationContent(
    private val pinState: MutableState<String>,
    private val profileName: String,
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {

                        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                            Text(
                                text = overridableStringResource(AppResources.string.profile_verify_pin_message, profileName),
                                color = ThemeColors.lightGray,
                                style = MaterialTheme.typography.bodySmall,
                            )
                            // Every edit is written straight into pinState with no filtering, so
                            // letters, spaces and text of any length reach the caller unchanged.
                            OutlinedTextField(
                                value = pinState.value,
                                onValueChange = { pinState.value = it },
                                label = {},
                                singleLine = true,
                            )
                        }
    }

}
