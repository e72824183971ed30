/*
 * Draws a confirmation panel as a composable function object. The class implements the
 * `@Composable () -> Unit` type, so an instance can be passed wherever such a content slot is
 * expected, and Compose calls `invoke` to draw it. The profile supplies the name that is formatted
 * into the message. The two callbacks are wired straight to the buttons, so the panel keeps no
 * state and leaves dismissing or deleting to the caller.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ManagedProfile
import com.alsario.phone.presentation.theme.ThemeColors

// Content of the delete-profile confirmation dialog.
class DeviceCardClickHandler(
    val profile: ManagedProfile,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
) : (@Composable () -> Unit) {
    /**
     * This runs on every recomposition. All inputs are constructor vals, so showing a different
     * profile or different callbacks needs a new instance.
     */
    @Composable
    override fun invoke() {
        // Modifier order matters here: `clip` comes before `background` so the fill takes the 12dp
        // rounded shape, and `padding` comes last so the 16dp inset sits inside the coloured area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(12.dp))
                .background(color = ThemeColors.darkBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = overridableStringResource(R.string.settings_profiles_delete_title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
                color = ThemeColors.white,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The message resource is formatted with the result of the profile's `normalizedName`
            // as its single argument.
            Text(
                text = overridableStringResource(
                    R.string.settings_profiles_delete_message,
                    profile.normalizedName(),
                ),
                style = MaterialTheme.typography.bodySmall,
                color = ThemeColors.lightGray,
            )
            Spacer(modifier = Modifier.height(12.dp))
            // `Arrangement.End` pushes the buttons to the right edge, with cancel placed before
            // the red confirm button and an 8dp gap between them.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top,
            ) {
                TextButton(onClick = onDismiss, content = SettingsScreenLambdas.cancelLabel)
                Spacer(modifier = Modifier.width(8.dp))
                Button(
                    onClick = onConfirm,
                    colors = ButtonDefaults.buttonColors(containerColor = ThemeColors.redAccent),
                    content = SettingsScreenLambdas.deleteLabel,
                )
            }
        }
    }
}
