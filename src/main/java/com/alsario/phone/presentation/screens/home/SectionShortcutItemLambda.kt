/*
 * Draws one section shortcut as a compact rounded chip showing the section title and its item
 * count. The section is chosen by index from sections, and tapping the chip runs a
 * CategoryClickAction built from itemContent and that section, so the caller decides what a tap
 * opens.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.presentation.theme.ThemeColors

private class SectionShortcutItemLambda(
    private val sections: List<ContentSection>,
    private val itemContent: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val section = sections[index]
        // Modifier order matters: clip comes first so the translucent background and the press
        // ripple are cut to the 16 dp corners, the border reuses the same shape, and clickable
        // sits before padding so the padded area is part of the touch target.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color.White.copy(alpha = 0.07f))
                .border(
                    width = 0.5.dp,
                    color = Color.White.copy(alpha = 0.1f),
                    shape = RoundedCornerShape(16.dp)
                )
                .clickable(onClick = CategoryClickAction(itemContent, section, 2))
                .padding(horizontal = 10.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(5.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The title is limited to one line and ends with an ellipsis when it is too long.
            Text(
                text = section.title,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.1.sp
                ),
                color = ThemeColors.white,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            // The count is the raw list size, so a section with 24 items shows "24" in smaller,
            // bold, dimmed text beside the title.
            Text(
                text = section.items.size.toString(),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 9.sp,
                    fontWeight = FontWeight.Bold
                ),
                color = ThemeColors.lightGray.copy(alpha = 0.6f)
            )
        }
    }
}
