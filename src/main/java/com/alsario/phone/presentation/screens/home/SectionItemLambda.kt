/*
 * Renders one home-screen section in a lazy list: it picks the section by index, decides from its
 * title whether it is the continue-watching row, derives an accent color from its item types, then
 * draws either a wide row or a standard row with the same title, items, click handler, hint and
 * padding.
 */
package com.alsario.phone.presentation.screens.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentSection
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.presentation.theme.ThemeColors
import app.home.compose.ContentRow
import app.home.compose.ContentRowWide

private class SectionItemLambda(
    private val sections: List<ContentSection>,
    private val onItemClick: (String) -> Unit,
    private val onSectionClick: (String) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val section = sections[index]
        val continueTitle = overridableStringResource(R.string.nav_continue)
        val continueWatchingTitle = overridableStringResource(R.string.continue_watching)
        // Sections titled like "continue watching" use the wide row layout
        val isContinueWatching = section.title.equals(continueTitle, ignoreCase = true) ||
            section.title.equals(continueWatchingTitle, ignoreCase = true) ||
            section.title.equals("Watch", ignoreCase = true)

        // The first matching branch wins, so a section holding both a live TV item and a series
        // item takes the fixed live TV color; a null items list makes both checks false, because
        // null == true is false, and falls through to cyan.
        val sectionColor = when {
            section.items?.any { it.type == ContentType.LIVE_TV } == true -> Color(0xFFFF4F7A)
            section.items?.any { it.type == ContentType.SERIES } == true -> ThemeColors.pinkState.value
            else -> ThemeColors.cyan
        }

        // Matching is exact but ignores case, so a title of "WATCH" takes this branch; the wide
        // row also hides watch-provider logos and its header.
        if (isContinueWatching) {
            ContentRowWide(
                title = section.title,
                items = section.items,
                onItemClick = onItemClick,
                onSeeAllClick = CategoryClickAction(onSectionClick, section, 0),
                modifier = Modifier.padding(vertical = 12.dp),
                includeWatchProviderLogos = false,
                showHeader = false,
                hint = sectionHint(section),
                accentColor = sectionColor
            )
        } else {
            // Every other section uses the standard row, which also hides its header; apart from
            // the wide-row flags, only the see-all action differs between the branches.
            ContentRow(
                title = section.title,
                items = section.items,
                onItemClick = onItemClick,
                onSeeAllClick = CategoryClickAction(onSectionClick, section, 1),
                modifier = Modifier.padding(vertical = 12.dp),
                showHeader = false,
                hint = sectionHint(section),
                accentColor = sectionColor
            )
        }
    }
}
