/*
 * Draws one rounded tab of a lazy row, taking its MediaTab from the list by index. Comparing that
 * index with the selected index fixed at construction drives the animated background and text
 * colours, the icon variant and the label weight. A tap reports the index back through the
 * callback.
 */
package com.alsario.phone.presentation.screens.media

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.presentation.theme.ThemeColors

class MediaTabItem(
    private val selectedIndex: Int,
    private val onTabSelected: (Int) -> Unit,
    private val tabs: List<MediaTab>,
) {

    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        val tab = tabs[index]
        val isSelected = selectedIndex == index
        // A selected tab fills with the first of its colours, an unselected one with faint
        // translucent white. Both colours animate over 200 ms when selection changes.
        val bg by animateColorAsState(
            if (isSelected) tab.colors[0] else Color.White.copy(alpha = 0.06f),
            tween(200),
            label = "tab_bg",
        )
        val fg by animateColorAsState(
            if (isSelected) Color.White else ThemeColors.lightGray,
            tween(200),
            label = "tab_text",
        )
        // Clip comes before background and clickable, so the fill and the press feedback both
        // follow the rounded corners. Padding comes last, so it lies inside the clickable area.
        Row(
            modifier = Modifier
                .clip(RoundedCornerShape(10.dp))
                .background(bg)
                .clickable { onTabSelected(index) }
                .padding(horizontal = 12.dp, vertical = 7.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center,
        ) {
            // A null content description leaves the icon unannounced, because the label text
            // beside it names the tab.
            Icon(
                if (isSelected) tab.selectedIcon else tab.unselectedIcon,
                null,
                modifier = Modifier.size(16.dp),
                tint = fg,
            )
            Spacer(Modifier.width(5.dp))
            Text(
                tab.labelRes.overridableStringResource(),
                color = fg,
                style = MaterialTheme.typography.labelSmall,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
            )
        }
    }
}
