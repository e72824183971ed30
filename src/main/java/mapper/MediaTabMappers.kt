/*
 * Maps a media tab to the catalog: the content type whose categories it lists, and the category
 * among those that best matches the tab's names (see CategoryMatchKt for the ranking).
 */
package mapper

import app.util.indexOfCategoryMatch
import app.util.matchesAnyCategory
import com.alsario.phone.domain.model.Category
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.presentation.screens.media.MediaTab

/**
 * The content type whose categories hold this tab's titles; kids titles are typed as movies and
 * anime as series, as the catalog's type inference does.
 */
fun MediaTab.toContentType(): ContentType = when (this) {
    MediaTab.MOVIES -> ContentType.MOVIE
    MediaTab.SERIES -> ContentType.SERIES
    MediaTab.KIDS -> ContentType.MOVIE
    MediaTab.ANIME -> ContentType.SERIES
}

/** Lower-case names a category of [tab] goes by, as slug or display name. */
private fun categoryNamesFor(tab: MediaTab): List<String> = when (tab) {
    MediaTab.MOVIES -> listOf("movies", "movie", "films", "film", "vod")
    MediaTab.SERIES -> listOf("series", "tv_series", "tv-series", "tv series", "shows", "tvshow")
    MediaTab.KIDS -> listOf("kids", "children")
    MediaTab.ANIME -> listOf("anime")
}

/**
 * The category of [categories] that matches [tab]'s names best (exact slug, exact name, slug
 * containing, name containing; the first listed wins a tie), or null when none matches.
 */
fun findCategoryForTab(tab: MediaTab, categories: List<Category>): Category? {
    val names = categoryNamesFor(tab)
    return categories
        .filter { it.matchesAnyCategory(names) }
        .minByOrNull { it.indexOfCategoryMatch(names) }
}
