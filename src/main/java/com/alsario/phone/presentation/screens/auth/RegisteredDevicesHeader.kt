/*
 * Shows a header row with a localized label on the left and the number of devices against the
 * allowed maximum on the right.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

@Composable
internal fun ColumnScope.RegisteredDevicesHeader(
    state: State<DeviceManagementUiState>
) {
    // SpaceBetween pushes the label and the count to opposite ends of the full-width row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            R.string.device_management_registered_devices.overridableStringResource(),
            color = Color.White.copy(alpha = 0.7f)
        )
        // Reads state.value during composition, so a new DeviceManagementUiState redraws the
        // count; for example three devices with a maximum of five shows "3 / 5".
        Text(
            "${state.value.devices.size} / ${state.value.maxDevices}",
            color = Color(0xFFF85149),
            fontWeight = FontWeight.Bold
        )
    }
}
