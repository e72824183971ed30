/*
 * A titled horizontal rail of poster cards, as the section screen lays out its hero and rails:
 * the title (when not blank) over a row of 2:3 cards; a tap hands the tapped title to onClick.
 */
package com.alsario.phone.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.presentation.screens.category.ContentCard
import com.alsario.phone.presentation.theme.ThemeColors

/** A rail titled [title] of [items]' posters; [onClick] receives the tapped item. */
@Composable
fun posterRail(title: String, items: List<ContentItem>, onClick: (ContentItem) -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        if (title.isNotBlank()) {
            Text(
                text = title,
                color = ThemeColors.white,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(start = 16.dp, bottom = 8.dp)
            )
        }
        LazyRow(
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            items(items) { item ->
                ContentCard(content = item, onClick = { onClick(item) }, modifier = Modifier.width(110.dp))
            }
        }
    }
}
