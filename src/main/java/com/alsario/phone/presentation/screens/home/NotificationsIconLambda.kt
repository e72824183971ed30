/*
 * Draws the outlined notifications bell at 22dp, tinted white. Its content description comes from
 * the cd_notifications resource, so accessibility services can announce the icon.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

internal object NotificationsIconLambda {
    @Composable
    operator fun invoke(scope: BoxScope) {
        val imageVector = Icons.Outlined.Notifications
        // Resolved through overridableStringResource on each composition, the same lookup the home
        // section titles use, rather than a fixed string.
        val contentDescription = overridableStringResource(R.string.cd_notifications)
        val tint = ThemeColors.white
        Icon(
            imageVector,
            contentDescription = contentDescription,
            modifier = Modifier.size(22.dp),
            tint = tint,
        )
    }
}
