/*
 * Fetches the live, movie and series category lists from the Xtream player API and turns each
 * entry into a Category. Each id carries a kind prefix ("xui-live-", "xui-vod-", "xui-series-").
 * The content-by-category block matches these prefixes with startsWith and strips them to get back
 * the server's category id, so both places must use the same strings. Every built category is also
 * stored in categoryCache under its prefixed id.
 */
package com.alsario.phone.data.repository

import com.alsario.phone.R
import com.alsario.phone.domain.model.Category
import app.xtream.XtreamUrlBuilder
import xui.requireXuiList

/**
 * categoryCache is written only after all three lists are built. If any of the three sequential
 * requests throws, the cache is left untouched.
 */
internal suspend fun XtreamContentRepository.getCategoriesBlock(k: XtreamUrlBuilder): List<Category> {
    // Live slugs use "xui-tv-" while live ids use "xui-live-". A name that slugifies to blank
    // becomes "category", so two unnamed live categories share the slug "xui-tv-category" even
    // though their ids differ.
    val liveCats = xtreamApi()
        .getCategories(k.playerApiUrl(), k.username, k.password, action = "get_live_categories")
        .requireXuiList()
        .mapIndexed { _, dto ->
            Category(
                id = "xui-live-${dto.categoryId}",
                name = dto.categoryName ?: context.getString(R.string.live_tv),
                slug = "xui-tv-${slugify(dto.categoryName).ifBlank { "category" }}",
                null,
                null,
                0
            )
        }
    val vodCats = xtreamApi()
        .getCategories(k.playerApiUrl(), k.username, k.password, action = "get_vod_categories")
        .requireXuiList()
        .mapIndexed { _, dto ->
            Category(
                id = "xui-vod-${dto.categoryId}",
                name = dto.categoryName ?: context.getString(R.string.movies),
                slug = "xui-vod-${slugify(dto.categoryName).ifBlank { "category" }}",
                null,
                null,
                0
            )
        }
    val seriesCats = xtreamApi()
        .getCategories(k.playerApiUrl(), k.username, k.password, action = "get_series_categories")
        .requireXuiList()
        .mapIndexed { _, dto ->
            Category(
                id = "xui-series-${dto.categoryId}",
                name = dto.categoryName ?: context.getString(R.string.series),
                slug = "xui-series-${slugify(dto.categoryName).ifBlank { "category" }}",
                null,
                null,
                0
            )
        }
    // The returned order is series, then movies, then live. If two entries share an id, the later
    // one overwrites the earlier in categoryCache.
    val result = seriesCats + vodCats + liveCats
    result.forEach { categoryCache[it.id] = it }
    return result
}
