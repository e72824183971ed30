/*
 * Supplies a button's inner content as an object whose `invoke` takes the `RowScope` of a
 * Row-based content slot; the slot's lambda calls it with its `RowScope`. The single `loading` flag picks one of two layouts on each composition. Because
 * the flag is a val, the caller switches layouts by creating a new instance.
 */
package com.alsario.phone.presentation.screens.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

// Logout button content: a spinner while logging out, otherwise icon and label.
class LogoutButtonContent(
    val loading: Boolean,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // While loading, only the spinner is shown and the label is gone, until an instance with
        // `loading` false is composed.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.size(16.dp),
                strokeWidth = 2.dp,
                color = ThemeColors.redAccent,
            )
        } else {
            // `contentDescription` is null, which leaves the Text beside it as the only readable
            // label.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.Logout,
                contentDescription = null,
                modifier = Modifier.size(16.dp),
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = overridableStringResource(R.string.logout),
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.labelMedium,
            )
        }
    }
}
