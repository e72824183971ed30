/*
 * Draws the icon and label inside a caller's Row for the favorite toggle, switching on isFavorite.
 * When it is true, it shows a check icon with the "added" label, and otherwise a plus icon with
 * the "my list" label. The flag is a val fixed at construction, so the caller builds a new
 * instance to show a changed state.
 */
package com.alsario.phone.presentation.screens.series

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource

class FavoriteButtonContent(@JvmField val isFavorite: Boolean) {

    @Composable
    operator fun RowScope.invoke() {
        Icon(
            imageVector = if (isFavorite) Icons.Filled.Check else Icons.Filled.Add,
            contentDescription = if (isFavorite) "Remove from favorites" else "Add to favorites",
            modifier = Modifier.size(18.dp)
        )
        Spacer(modifier = Modifier.width(5.dp))
        Text(
            text = overridableStringResource(
                if (isFavorite) R.string.detail_added
                else R.string.detail_my_list
            ),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelMedium
        )
    }
}
