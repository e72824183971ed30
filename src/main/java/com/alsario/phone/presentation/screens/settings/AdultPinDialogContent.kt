/*
 * Renders the body of the adult-PIN dialog for a profile: a title, one or two masked PIN fields
 * and a row of buttons. The field text lives in MutableState owned by the caller, so it survives
 * recomposition and each button reads the latest values when clicked. Which fields and buttons
 * appear depends only on profile.adultPinEnabled.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.background
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.R
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Holds no state of its own and never clears the PIN states; onCancel, onPinSubmit and onConfirm
 * are invoked only from button clicks.
 */
@Composable
internal fun AdultPinDialogContent(
    profile: ManagedProfile,
    adultPinState: MutableState<String>,
    confirmPinState: MutableState<String>,
    onCancel: () -> Unit,
    onPinSubmit: (String) -> Unit,
    onConfirm: (String, String) -> Unit,
) {
    // A rounded, dark card that fills the dialog's width, with children stacked from the top and
    // aligned to the start.
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(ThemeColors.darkBackground)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The title text comes from overridableStringResource rather than directly from
        // stringResource.
        Text(
            overridableStringResource(R.string.settings_profiles_adult_pin_title),
            color = ThemeColors.white,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall,
        )
        Spacer(Modifier.height(12.dp))
        // The current PIN is only asked for when the profile already has one
        if (profile.adultPinEnabled) {
            // Every keystroke is written straight into adultPinState; NumberPassword only chooses
            // the keyboard, so the text is stored unfiltered.
            OutlinedTextField(
                adultPinState.value,
                { adultPinState.value = it },
                Modifier.fillMaxWidth(),
                singleLine = true,
                label = SettingsScreenLambdas.currentPinLabel,
                visualTransformation = PasswordVisualTransformation(),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            )
            Spacer(Modifier.height(10.dp))
        }
        // Despite confirmPinState's name, this field collects the new PIN and is always shown.
        OutlinedTextField(
            confirmPinState.value,
            { confirmPinState.value = it },
            Modifier.fillMaxWidth(),
            singleLine = true,
            label = SettingsScreenLambdas.newPinLabel,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        )
        Spacer(Modifier.height(12.dp))
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            TextButton(onCancel, content = SettingsScreenLambdas.cancelButtonContent)
            // Remove is offered only for a profile that already has a PIN, matching the
            // current-PIN field above.
            if (profile.adultPinEnabled) {
                Spacer(Modifier.width(8.dp))
                TextButton(
                    {
                        // Sends just the current PIN, and the new-PIN field is ignored here.
                        onPinSubmit(adultPinState.value)
                    },
                    content = SettingsScreenLambdas.removePinButtonContent,
                )
            }
            Spacer(Modifier.width(8.dp))
            Button(
                {
                    // The current PIN goes first and the new PIN second; when the current-PIN
                    // field is hidden, adultPinState is still passed with whatever it holds.
                    onConfirm(
                        adultPinState.value,
                        confirmPinState.value,
                    )
                },
                content = SettingsScreenLambdas.savePinButtonContent,
            )
        }
    }
}
