/*
 * Draws the body of a PIN dialog for a managed profile. It has two modes, picked by isVerifying: a
 * verify mode with a single PIN field, and a set or change mode that adds a new-PIN field when the
 * profile already has a PIN. The entered text lives in MutableState objects that the caller owns,
 * so the caller reads the values back and invoke only renders from them. Dismiss calls its
 * callback directly, while the other buttons wrap their callbacks and the shared states in
 * remembered handler objects.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.components.StateSetter
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Keeps no state of its own, so a fresh instance built on each recomposition still shows the same
 * text, because pinInput and newPinState outlive it.
 */
class ProfilePinDialogContent(
    val isVerifying: Boolean,
    val pinInput: MutableState<String>,
    val profile: ManagedProfile,
    val newPinState: MutableState<String>,
    val onDismiss: () -> Unit,
    val onOldPinChange: (String) -> Unit,
    val onNewPinChange: (String) -> Unit,
    val onConfirm: (String, String) -> Unit
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.darkBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // With isVerifying true the verify title is shown, otherwise the set or change title.
            val title = if (isVerifying) overridableStringResource(R.string.settings_profiles_verify_pin_title)
                       else overridableStringResource(R.string.settings_profiles_pin_title)

            Text(text = title, color = ThemeColors.white, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
            Spacer(modifier = Modifier.height(12.dp))

            // There are three layouts here: verify mode shows only the verify field; set mode on a
            // profile with pinEnabled shows the new-PIN field above the PIN field; set mode
            // without a PIN shows only the PIN field.
            if (!isVerifying) {
                if (profile.pinEnabled) {
                    OutlinedTextField(
                        value = newPinState.value,
                        onValueChange = remember(newPinState) { StateSetter(newPinState, 25) },
                        modifier = Modifier.fillMaxWidth(),
                        label = ProfilesIcons.newPinLabel,
                        visualTransformation = PasswordVisualTransformation(),
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                        singleLine = true
                    )
                    Spacer(modifier = Modifier.height(10.dp))
                }
                OutlinedTextField(
                    value = pinInput.value,
                    onValueChange = remember(pinInput) { StateSetter(pinInput, 26) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ProfilesIcons.pinLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true
                )
            } else {
                // Verify mode writes only to pinInput and leaves newPinState as it was.
                OutlinedTextField(
                    value = pinInput.value,
                    onValueChange = remember(pinInput) { StateSetter(pinInput, 24) },
                    modifier = Modifier.fillMaxWidth(),
                    label = ProfilesIcons.verifyPinLabel,
                    visualTransformation = PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
                    singleLine = true
                )
            }

            Spacer(modifier = Modifier.height(12.dp))
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End, verticalAlignment = Alignment.Top) {
                // Dismiss passes onDismiss straight through without reading either text state.
                TextButton(onClick = onDismiss, content = ProfilesIcons.dismissLabel)

                // Solo si ya tiene PIN y no está en verificación
                if (profile.pinEnabled && !isVerifying) {
                    Spacer(modifier = Modifier.width(8.dp))
                    // Keyed on both onOldPinChange and newPinState, so a new callback or state
                    // object replaces the remembered handler instead of leaving a stale one.
                    TextButton(
                        onClick = remember(onOldPinChange, newPinState) { PlaybackState(onOldPinChange, newPinState, 1) },
                        content = ProfilesIcons.oldPinChangeLabel
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))
                Button(
                    onClick = remember(isVerifying, onNewPinChange, pinInput, onConfirm, newPinState) {
                        PinConfirmAction(isVerifying, onNewPinChange, onConfirm, pinInput, newPinState)
                    }
                ) {
                    // The confirm button's label follows the same isVerifying flag as the title
                    // and fields.
                    pinDialogActionLabel(isVerifying)(this)
                }
            }
        }
    }
}
