/*
 * The media tabs a content source can fill: the app's own catalog has all of them, while an XUI
 * panel lists only movie and series categories.
 */
package util

import com.alsario.phone.domain.model.ContentSource
import com.alsario.phone.presentation.screens.media.MediaTab

/** The media tabs offered for this content source, in display order. */
fun ContentSource.tabsForSource(): List<MediaTab> = when (this) {
    ContentSource.XUI -> listOf(MediaTab.MOVIES, MediaTab.SERIES)
    ContentSource.INTERNAL -> MediaTab.entries
}
