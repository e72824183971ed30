/*
 * Lays out the body of a track picker card: a padded column with a white semibold title above a
 * lazily built list. Each TrackOption becomes a TrackOptionItem that gets the same onSelected
 * callback, so choosing a row is reported straight back to the caller.
 */
package com.alsario.phone.presentation.screens.player

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.presentation.theme.ThemeColors
import java.util.ArrayList

@Composable
fun ColumnScope.TrackSelectorCardContent(
    title: String,
    items: ArrayList<TrackOption>,
    onSelected: (TrackOption) -> Unit,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp),
            color = ThemeColors.white,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // Rows are composed lazily, only as they scroll into view, and an empty items list leaves
        // the card showing just the title.
        LazyColumn { items(items) { option -> TrackOptionItem(option = option, onSelected = onSelected) } }
    }
}
