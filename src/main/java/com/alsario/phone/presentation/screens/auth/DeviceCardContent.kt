/*
 * Lays out one device's card row inside a column: a type-based icon, then a weighted column of
 * name, formatted type and last-active line, then a trailing action icon. The device type string
 * drives both the icon choice and two of the text lines, while the name and lastUsed come straight
 * from the Device. It adds no click handling, so any tap behavior must come from the caller's
 * container.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Computer
import androidx.compose.material.icons.filled.Devices
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Tv
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.Device
import com.alsario.phone.presentation.screens.settings.formatDeviceType

@Composable
internal fun ColumnScope.DeviceCardContent(
    device: Device
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Lowercasing type first makes the match case-insensitive, so "TV" and "tv" share an icon;
        // any unlisted value, including an empty string, falls back to the generic devices icon.
        val deviceIcon = when (device.type.lowercase()) {
            "mobile", "android", "phone" -> Icons.Default.PhoneAndroid
            "tv", "android_tv" -> Icons.Default.Tv
            "web" -> Icons.Default.Computer
            else -> Icons.Default.Devices
        }
        // A null content description marks this icon as decorative, so screen readers rely on the
        // texts beside it.
        Icon(
            imageVector = deviceIcon,
            contentDescription = null,
            modifier = Modifier.size(40.dp),
            tint = Color(0xFF58A6FF)
        )
        Spacer(Modifier.width(16.dp))
        // Weight 1f gives this column all the width left after the fixed-size icons and spacer,
        // which keeps the trailing icon pinned to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                device.name,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleMedium
            )
            Text(
                formatDeviceType(device.type),
                color = Color.White.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodyMedium
            )
            // Fills the format's two arguments with the raw type, first character uppercased (so
            // "web" shows "Web"), and the first ten characters of lastUsed, or an empty string
            // when lastUsed is null.
            Text(
                overridableStringResource(
                    R.string.device_management_last_active_format,
                    device.type.replaceFirstChar { it.uppercase() },
                    device.lastUsed?.take(10) ?: ""
                ),
                color = Color.White.copy(alpha = 0.5f),
                style = MaterialTheme.typography.bodySmall
            )
        }
        // Unlike the leading icon, this one has a localized content description, so accessibility
        // services announce it.
        Icon(
            Icons.Default.SwapHoriz,
            contentDescription = R.string.device_management_remove_device_cd
                .overridableStringResource(),
            modifier = Modifier
                .size(24.dp),
            tint = Color(0xFFF85149)
        )
    }
}
