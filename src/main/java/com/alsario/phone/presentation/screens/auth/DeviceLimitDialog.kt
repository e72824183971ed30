/*
 * Draws a stateless card for the device-limit case: a title, a subtitle carrying the numeric
 * limit, a single-line name field, one row per listed device and an optional error line. The
 * caller owns all state: it supplies the text value, device list and error, and receives edits
 * through onValueChange and removal requests through onRemoveDevice. The Column stacks children in
 * call order, so the spacers set the vertical rhythm.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Device
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * The one editable flag drives both the text field and every device row, so the caller switches
 * the whole dialog with a single value.
 */
@Composable
fun DeviceLimitContent(
    limit: Int,
    editable: Boolean,
    value: String,
    onValueChange: (String) -> Unit,
    devices: List<Device>,
    errorMessage: String?,
    onRemoveDevice: (Device) -> Unit
) {
    // Clip comes before background so the dark fill is cut to the 16 dp corners; padding comes
    // last so it insets the content rather than shrinking the fill.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeColors.darkBackground)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = overridableStringResource(R.string.device_limit_title),
            color = ThemeColors.white,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleSmall
        )
        Spacer(Modifier.height(4.dp))
        // The limit is passed as the format argument, so with limit = 3 the number 3 is
        // substituted into the subtitle resource.
        Text(
            text = overridableStringResource(R.string.device_limit_subtitle, limit),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(Modifier.height(12.dp))

        // The field is disabled while the dialog is busy
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            enabled = !editable,
            label = { Text(overridableStringResource(R.string.device_name_label)) },
            singleLine = true,
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ThemeColors.white,
                unfocusedTextColor = ThemeColors.white,
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = ThemeColors.cyan,
                focusedBorderColor = ThemeColors.cyan,
                unfocusedBorderColor = ThemeColors.gray.copy(alpha = 0.3f),
                focusedLabelColor = ThemeColors.cyan,
                unfocusedLabelColor = ThemeColors.lightGray,
            )
        )

        Spacer(Modifier.height(12.dp))
        Text(
            text = overridableStringResource(R.string.device_limit_pick),
            color = ThemeColors.gray,
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelSmall
        )
        Spacer(Modifier.height(8.dp))

        // Rows follow list order, and an empty list leaves the pick label with nothing under it.
        // Each row's lambda captures its own device, so a tap reports exactly that entry. Every
        // row, including the last, is followed by a 6 dp gap.
        for (device in devices) {
            DeviceReplaceItem(device, editable) { onRemoveDevice(device) }
            Spacer(Modifier.height(6.dp))
        }

        // When errorMessage is null, neither the spacer nor the text is composed, so the card ends
        // at the last row's gap.
        if (errorMessage != null) {
            Spacer(Modifier.height(8.dp))
            Text(
                text = errorMessage,
                color = ThemeColors.redAccent,
                style = MaterialTheme.typography.labelSmall
            )
        }
    }
}
