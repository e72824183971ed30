/*
 * The kids screen's pieces over the shared ContentCard: one kids group's row (its title, a see-all
 * button and a rail of its posters) and the poster cards of an open group's grid.
 */
package com.alsario.phone.presentation.screens.kids

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.KidsGroup
import com.alsario.phone.presentation.components.posterRail
import com.alsario.phone.presentation.screens.category.ContentCard
import com.alsario.phone.presentation.theme.ThemeColors

/**
 * One kids group: its title (kidsGroupTitle) with a see-all button that calls [onOpenGroup], over
 * a rail of its posters; a tapped poster hands its id to [onContentClick].
 */
@Composable
fun KidsCatalogGroup(group: KidsGroup, onContentClick: (String) -> Unit, onOpenGroup: () -> Unit) {
    Column(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = kidsGroupTitle(group.id),
                color = ThemeColors.white,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = onOpenGroup) { Text(R.string.see_all.overridableStringResource()) }
        }
        // A blank title leaves the rail without its own heading: the row above is the heading.
        posterRail(title = "", items = group.items, onClick = { onContentClick(it.id) })
    }
}

/** A poster of an open kids group's grid. */
@Composable
fun MetaPosterCard(meta: ContentItem, onClick: () -> Unit) {
    ContentCard(content = meta, onClick = onClick)
}

/** A poster cell of KidsGroupGridContent's grid. */
@Composable
fun KidsContentCard(item: ContentItem, onClick: () -> Unit) {
    ContentCard(content = item, onClick = onClick)
}
