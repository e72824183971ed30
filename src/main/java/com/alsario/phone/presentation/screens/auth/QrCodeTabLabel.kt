/*
 * Draws the label for the QR-code login tab inside a Row, using the RowScope receiver: an 18dp
 * icon, a 6dp gap, then one line of bold text from an overridable string resource.
 */
package com.alsario.phone.presentation.screens.auth

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

@Composable
internal fun RowScope.QrCodeTabLabel() {
    // The content description is null because the text beside the icon already names the tab.
    Icon(
        imageVector    = Icons.Default.QrCode2,
        contentDescription = null,
        modifier       = Modifier.size(18.dp),
    )
    Spacer(Modifier.width(6.dp))
    // The text stays on one line and is cut off, not ellipsized, when the tab is too narrow.
    Text(
        text       = overridableStringResource(R.string.login_tab_code),
        fontWeight = FontWeight.Bold,
        overflow   = TextOverflow.Clip,
        maxLines   = 1,
    )
}
