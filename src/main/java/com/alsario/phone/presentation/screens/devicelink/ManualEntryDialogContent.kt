/*
 * Renders the body of the manual entry dialog: a subtitle above two single-line text fields, one
 * for the link code and one for the PIN. Both values live in MutableState objects owned by the
 * caller, so the typed text persists across recompositions and the caller can read it when the
 * dialog is confirmed. No trimming or validation happens here; each field stores its text exactly
 * as typed.
 */
package com.alsario.phone.presentation.screens.devicelink

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

@Composable
fun ManualEntryDialogContent(
    linkCodeState: MutableState<String>,
    pinState: MutableState<String>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(overridableStringResource(R.string.scan_device_manual_entry_subtitle))
        // Every edit is written straight into the caller's state, so this field always shows the
        // current value of that state.
        OutlinedTextField(
            value = linkCodeState.value,
            onValueChange = { linkCodeState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(overridableStringResource(R.string.scan_device_link_code_label)) },
            singleLine = true,
        )
        // No keyboard type or visual transformation is set, so the PIN is typed on the default
        // keyboard and shown as plain text.
        OutlinedTextField(
            value = pinState.value,
            onValueChange = { pinState.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text(overridableStringResource(R.string.scan_device_pin_label)) },
            singleLine = true,
        )
    }
}
