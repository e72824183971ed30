/*
 * Fills a logout button's row. While loading it shows only a small red-accent spinner, and
 * otherwise an icon, a gap and the logout label. As a RowScope extension it must be called inside
 * a Row, which lays its children out horizontally.
 */
package com.alsario.phone.presentation.screens.profile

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

@Composable
internal fun RowScope.LogoutButtonContent(loading: Boolean) {
    if (loading) {
        // The spinner uses the icon's 16 dp size and replaces both icon and label while loading.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = ThemeColors.redAccent,
            strokeWidth = 2.dp,
        )
    } else {
        // contentDescription is null because the label next to the icon already names the action.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.Logout,
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        Spacer(modifier = Modifier.width(6.dp))
        Text(
            text = overridableStringResource(R.string.logout),
            style = MaterialTheme.typography.labelMedium,
            fontWeight = FontWeight.SemiBold,
        )
    }
}
