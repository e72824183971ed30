/*
 * Supplies the text for a remove-device button, switching between a progress label and an action
 * label based on isRemovingDevice in CodeLoginUiState.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.text.font.FontWeight

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

@Composable
private fun RowScope.RemoveDeviceButtonContent(state: State<CodeLoginUiState>) {
    // Reading state.value during composition makes the label recompose whenever the state holds a
    // new CodeLoginUiState.
    Text(
        text = if (state.value.isRemovingDevice) overridableStringResource(R.string.remove_device_progress)
        else overridableStringResource(R.string.remove_device_action),
        fontWeight = FontWeight.Medium,
    )
}
