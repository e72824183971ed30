/*
 * Draws the inside of a favorite toggle button as a row of three parts: an icon, a 6 dp gap and a
 * label. When selected is true the icon is a check; otherwise it is a plus. The icon and its
 * content description change with selected, but the label text is the same in both states. All
 * strings go through overridableStringResource.
 */
package com.alsario.phone.presentation.screens.detail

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

public class FavoriteButtonContent(
    @JvmField public val selected: Boolean,
)
{
    /**
     * It is an extension on RowScope, so it can only be called with a Row receiver in scope.
     */
    @Composable public operator fun RowScope.invoke() {
        // The description names what a tap would do: remove when already selected, add otherwise.
        Icon(if (selected) Icons.Filled.Check else Icons.Filled.Add, contentDescription = if (selected) overridableStringResource(R.string.remove_from_favorites)
                            else overridableStringResource(R.string.add_to_favorites), modifier = Modifier.size(18.dp))
        Spacer(modifier = Modifier.width(width = 6.dp))
        Text(text = overridableStringResource(R.string.detail_my_list), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelLarge)
    }
}
