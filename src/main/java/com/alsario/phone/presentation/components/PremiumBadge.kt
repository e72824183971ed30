/*
 * Draws a small premium tag: a filled row with rounded corners that holds a white lock icon and a
 * short bold white label. The label text comes from the app's overridable string resource rather
 * than a fixed literal.
 */
package com.alsario.phone.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

/** Badge premium amb cadenat: icona de 9 dp i text de 8 sp. */
@Composable
fun PremiumLockBadge(modifier: Modifier = Modifier) {
    // Background is applied before padding, so the 4 dp rounded fill also covers the 4 dp
    // horizontal and 2 dp vertical inset around the icon and label.
    Row(
        modifier = modifier
            .background(Color(0xE6B8860B), RoundedCornerShape(4.dp))
            .padding(horizontal = 4.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The icon is decorative: its contentDescription is null, so accessibility services read
        // only the label that follows.
        Icon(
            imageVector = Icons.Filled.Lock,
            contentDescription = null,
            tint = Color.White,
            modifier = Modifier.size(9.dp)
        )
        Spacer(modifier = Modifier.width(2.dp))
        // The explicit 8 sp size and bold weight take precedence over the matching values in
        // labelSmall, which still supplies the remaining text attributes such as line height and
        // letter spacing.
        Text(
            text = overridableStringResource(R.string.premium_badge),
            color = Color.White,
            fontSize = 8.sp,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.labelSmall
        )
    }
}
