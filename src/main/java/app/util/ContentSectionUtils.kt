/*
 * The weight a home section is ordered by (SortComparator modes 5 to 8, heaviest first): the
 * creation time of its newest item, so rows with the freshest titles lead, as the items inside a
 * row are ordered newest first.
 */
@file:JvmName("ContentSectionUtils")
package app.util

import com.alsario.phone.domain.model.ContentSection

/** The epoch milliseconds of [section]'s newest item (0 when it has none or no dates parse). */
fun sortWeight(section: ContentSection): Long =
    section.items.maxOfOrNull { DateTimeParser.toEpochMillis(it.createdAt) } ?: 0L
