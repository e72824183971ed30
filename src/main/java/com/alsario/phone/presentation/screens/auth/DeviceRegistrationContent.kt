/*
 * Renders a rounded dark card where the user names this device and asks to register it: a header
 * with an icon and title, a subtitle, a single-line name field, an optional error line and a
 * full-width button. It holds no state of its own. The caller owns deviceName, deviceError and
 * isRegistering, and gets edits and taps back through the two callbacks. While isRegistering is
 * true, both the field and the button are disabled, so the name can't change and repeat taps are
 * blocked until the caller clears the flag.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PhoneAndroid
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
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
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * Contenedor visual del formulario de registro de dispositivo.
 * Sin lógica de estado — todo recibido por parámetros.
 */
@Composable
fun DeviceRegistrationContent(
    deviceName: String,
    deviceError: String?,
    isRegistering: Boolean,
    onDeviceNameChange: (String) -> Unit,
    onRegister: () -> Unit
) {
    // Modifier order matters here: clip comes before background so the dark fill takes the 16dp
    // rounded corners, and padding comes last so the 20dp inset falls inside the filled area
    // rather than around it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(ThemeColors.darkBackground)
            .padding(20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The icon is decorative, so contentDescription is null and screen readers skip it;
            // the title text beside it carries the meaning.
            Icon(
                imageVector = Icons.Default.PhoneAndroid,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = ThemeColors.cyan
            )
            Spacer(Modifier.width(8.dp))
            Text(
                text = overridableStringResource(R.string.device_register_title),
                color = ThemeColors.white,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall
            )
        }

        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = overridableStringResource(R.string.device_register_subtitle),
            color = ThemeColors.lightGray,
            style = MaterialTheme.typography.bodySmall
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Campo nombre del dispositivo
        OutlinedTextField(
            value = deviceName,
            onValueChange = onDeviceNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(overridableStringResource(R.string.device_name_label)) },
            singleLine = true,
            enabled = !isRegistering,
            shape = RoundedCornerShape(10.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = ThemeColors.white,
                unfocusedTextColor = ThemeColors.white,
                focusedBorderColor = ThemeColors.cyan,
                unfocusedBorderColor = ThemeColors.gray.copy(alpha = 0.3f),
                focusedContainerColor = Color.Transparent,
                unfocusedContainerColor = Color.Transparent,
                cursorColor = ThemeColors.cyan,
                focusedLabelColor = ThemeColors.cyan,
                unfocusedLabelColor = ThemeColors.lightGray
            )
        )

        // The spacer and error text are emitted only when deviceError is non-null. An empty but
        // non-null string still adds the 8dp gap and an empty line. When an error appears, the
        // button below shifts down by that gap plus the text height.
        if (deviceError != null) {
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = deviceError,
                color = ThemeColors.redAccent,
                style = MaterialTheme.typography.labelSmall
            )
        }

        // The button below is enabled only when no registration is running and the name is not
        // blank. For example, "   " counts as blank and keeps it disabled. While disabled, it
        // shows the cyan fill at 40% alpha.
        Spacer(modifier = Modifier.height(16.dp))

        // Botón registrar
        Button(
            onClick = onRegister,
            modifier = Modifier
                .fillMaxWidth()
                .height(46.dp),
            enabled = !isRegistering && !deviceName.isBlank(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = ThemeColors.cyan,
                contentColor = ThemeColors.blackBackground,
                disabledContainerColor = ThemeColors.cyan.copy(alpha = 0.4f)
            )
        ) {
            // The label composable gets the same isRegistering flag, so it can swap its content
            // for as long as the request is running.
            RegisterButtonContent(isRegistering)
        }
    }
}
