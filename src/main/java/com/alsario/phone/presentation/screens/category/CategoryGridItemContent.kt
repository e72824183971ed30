/*
 * Builds the lazy-grid cell for one index. It looks up the item, assembles a subtitle, and renders
 * a ContentCard that reports clicks with the item itself.
 */
package com.alsario.phone.presentation.screens.category

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import com.alsario.phone.R
import com.alsario.phone.core.apptext.overridableStringResource
import com.alsario.phone.domain.model.ContentItem
import com.alsario.phone.domain.model.ContentType
import com.alsario.phone.presentation.components.ContentCard

private fun CategoryGridItemContent(items: List<ContentItem>, wide: Boolean, onItemClick: (ContentItem) -> Unit): @Composable LazyGridItemScope.(Int) -> Unit = { index ->
    val item = items[index]
    val subtitle = buildList {
        item.year?.let { add(it.toString()) }
        when (item.type) {
            ContentType.MOVIE -> add(overridableStringResource(R.string.movies))
            // Series are split further by isDrama, so drama series get their own label instead of
            // the series one.
            ContentType.SERIES -> add(overridableStringResource(if (item.isDrama) R.string.drama else R.string.series))
            ContentType.LIVE_TV -> add(overridableStringResource(R.string.live_tv))
            ContentType.EPISODE -> add(overridableStringResource(R.string.episode))
        }
    }.ifEmpty { null }?.joinToString(" • ")
    ContentCard(
        imageUrl = item.imageUrl,
        title = item.title,
        subtitle = subtitle,
        aspectRatio = if (wide) 9f / 16f else 2f / 3f,
        onClick = { onItemClick(item) },
        lockedPremium = item.isPremiumLocked,
    )
}
