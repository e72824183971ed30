/*
 * Lays out the body of the adult PIN verification dialog: a title, a masked numeric PIN field and
 * a right-aligned row with cancel and verify buttons. The typed PIN lives in a MutableState the
 * caller owns, so the caller can read or clear it. This composable only writes keystrokes into
 * that state and hands the value out on submit. Checking the PIN is left to the caller, which
 * reports a failure by passing errorText back in.
 */
package com.alsario.phone.presentation.components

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

/** Body of the adult PIN gate dialog: a PIN field with cancel and verify actions. */
@Composable
internal fun AdultPinGateContent(
    errorText: String?,
    pin: MutableState<String>,
    onDismiss: () -> Unit,
    onSubmit: (String) -> Unit,
) {
    // clip comes before background so the dark fill follows the rounded 12 dp corners. padding
    // comes after both so the content sits inside the fill.
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(ThemeColors.darkBackground)
                .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(overridableStringResource(R.string.settings_profiles_adult_pin_verify_title), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.Bold, color = ThemeColors.white)
        Spacer(modifier = Modifier.height(12.dp))
        // Each change is stored unfiltered. NumberPassword only asks for a numeric keypad, so text
        // entered another way can hold any characters. A non-null errorText both marks the field
        // as in error and shows that text beneath it.
        OutlinedTextField(
            value = pin.value,
            onValueChange = { pin.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(overridableStringResource(R.string.settings_profiles_adult_pin_label)) },
            singleLine = true,
            supportingText = errorText?.let { { Text(it) } },
            isError = errorText != null,
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions =
                KeyboardOptions(
                    keyboardType = KeyboardType.NumberPassword,
                ),
        )
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Top,
        ) {
            // Cancel only calls onDismiss and leaves the pin state unchanged.
            TextButton(onClick = onDismiss) { Text(overridableStringResource(R.string.common_cancel)) }
            Spacer(modifier = Modifier.width(8.dp))
            // Verify passes the PIN exactly as typed, possibly empty, with no length or digit
            // check here.
            Button(onClick = { onSubmit(pin.value) }) {
                Text(overridableStringResource(R.string.settings_profiles_adult_pin_verify_confirm))
            }
        }
    }
}
