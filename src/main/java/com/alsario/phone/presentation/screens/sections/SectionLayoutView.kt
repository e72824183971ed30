/*
 * The lazy-list content of a loaded section: its hero titles as the first rail, then one poster
 * rail per rail of the layout, known rail kinds under their localised titles, others under their
 * title or genre. Also the navigation a poster tap in a section leads to.
 */
package com.alsario.phone.presentation.screens.sections

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.alsario.phone.AppResources
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.domain.model.SectionLayout
import com.alsario.phone.domain.model.SectionRail
import com.alsario.phone.presentation.components.posterRail
import com.alsario.phone.presentation.navigation.navigateToDetail
import com.alsario.phone.presentation.navigation.navigateToSeries

/** Adds [section]'s hero rail (when it has one) and its rails; a tapped poster goes to [onPosterClick]. */
internal fun LazyListScope.SectionLayoutView(section: SectionLayout, onPosterClick: (ContentItem) -> Unit) {
    if (section.hero.isNotEmpty()) {
        item(key = "hero") { posterRail("", section.hero, onPosterClick) }
    }
    items(section.rails, key = { it.id }) { rail -> posterRail(railTitle(rail), rail.items, onPosterClick) }
}

/** A rail's shown title: localised for recently_added and continue_watching, else its title, else its genre. */
@Composable
internal fun railTitle(rail: SectionRail): String = when (rail.kind) {
    "recently_added" -> overridableStringResource(AppResources.string.section_rail_recently_added)
    "continue_watching" -> overridableStringResource(AppResources.string.section_rail_continue_watching)
    else -> rail.title.takeUnless { it.isBlank() } ?: rail.genre.orEmpty()
}

/** Opens a section's title: a series on its series page, anything else on its detail page. */
internal fun NavHostController.openDetail(type: ContentType, id: String) {
    if (type == ContentType.SERIES) navigateToSeries(id, null) else navigateToDetail(id)
}
